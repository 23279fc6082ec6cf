// Stand-in names for Firebase Auth's instance and credential (the sign-in service is not rebuilt).
package authsdk

typealias AuthClient = com.google.firebase.auth.FirebaseAuth
typealias FirebaseCredential = com.google.firebase.auth.AuthCredential
