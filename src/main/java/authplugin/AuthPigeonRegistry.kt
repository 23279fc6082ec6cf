package authplugin

/** firebase_auth under its other package name: one plugin, one assertion store. */
typealias AuthPigeonRegistry = auth.AuthPigeonRegistry
