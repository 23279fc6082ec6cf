// Stand-in name: Firebase Auth's FirebaseUser under its obfuscated name (n0 is reload).
package dh

typealias t_2 = com.google.firebase.auth.FirebaseUser
