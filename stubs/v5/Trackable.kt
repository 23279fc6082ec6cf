// Stand-in name: the media library's Consumer, home callbacks.ListenerAction.
package v5

typealias Trackable = callbacks.ListenerAction
