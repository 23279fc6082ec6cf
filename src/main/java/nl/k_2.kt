package nl

/** The video player's media source factory maker under its obfuscated name; b is createMediaSourceFactory. */
typealias k_2 = videoplayer.PlayerFactory
