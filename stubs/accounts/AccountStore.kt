// Stand-in for Play services sign-in's account storage (the sign-in service is not rebuilt): the
// account that sign-in saved in the app's preferences.
package accounts

import android.content.Context

class AccountStore private constructor(private val context: Context) {
    /** The saved account's id, null while no account has signed in. */
    fun getSavedAccount(): String? = prefs().getString("defaultGoogleSignInAccount", null)

    /** Saves the signed-in account; null forgets it. */
    fun save(account: String?) = prefs().edit().putString("defaultGoogleSignInAccount", account).apply()

    private fun prefs() = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE)

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = AccountStore(context.applicationContext)
    }
}
