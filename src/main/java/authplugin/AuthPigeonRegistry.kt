package authplugin

/** firebase_auth under its other package name: one plugin, one assertion store (JOINS R12, S4). */
typealias AuthPigeonRegistry = auth.AuthPigeonRegistry
