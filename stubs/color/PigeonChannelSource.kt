// Stand-in name: Compose's colour transfer function for Java implementers, home app.channel.ChannelSource.
package color

interface PigeonChannelSource : app.channel.ChannelSource
