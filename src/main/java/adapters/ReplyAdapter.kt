/*
 * Makes replies.ReplyAdapter usable under the adapters package by the same name.
 */
package adapters

typealias ReplyAdapter = replies.ReplyAdapter
