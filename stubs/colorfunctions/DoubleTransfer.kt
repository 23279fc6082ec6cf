// Stand-in: Compose graphics' Double-to-Double transfer function under another name (JOINS R33).
package colorfunctions

typealias DoubleTransfer = app.channel.ChannelSource
