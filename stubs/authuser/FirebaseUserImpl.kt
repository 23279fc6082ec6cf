// Stand-in for Firebase Auth's internal user implementation: the public user it stands for.
package authuser

class FirebaseUserImpl(@JvmField val user: com.google.firebase.auth.FirebaseUser) : authmodel.ClientProvider
