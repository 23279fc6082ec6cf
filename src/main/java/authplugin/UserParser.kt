package authplugin

import com.google.firebase.auth.FirebaseUser

/** firebase_auth's user details: read off a signed-in user, then encoded in the Pigeon list form. */
object UserParser {
    class Details(@JvmField val uid: String, @JvmField val providers: List<String>)

    @JvmStatic
    fun parseUser(user: FirebaseUser) = Details(user.uid, ArrayList(user.providers))

    @JvmStatic
    fun encode(details: Details): List<Any?> = arrayListOf(details.uid, details.providers)
}
