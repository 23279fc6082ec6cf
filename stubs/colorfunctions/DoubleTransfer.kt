// Stand-in: Compose graphics' Double-to-Double transfer function under another name.
package colorfunctions

typealias DoubleTransfer = app.channel.ChannelSource
