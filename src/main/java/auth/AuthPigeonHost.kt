package auth

import appcore.AppInstance
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

/** firebase_auth's view of an app from the Dart side: its signed-in user. */
object AuthPigeonHost {
    @JvmStatic
    fun userFrom(app: authplugin.CredentialApi.AuthCredentialHolder?): FirebaseUser? =
        app?.let { FirebaseAuth.getInstance(AppInstance.forName(it.appName)).currentUser }

    @JvmStatic
    fun getUser(app: authplugin.CredentialApi.AuthCredentialHolder?) = userFrom(app)
}
