/*
 * Makes replies.ReplyAdapter reachable under the app.channel package by the same name.
 */
package app.channel

typealias ReplyAdapter = replies.ReplyAdapter
