// Stand-in for the Android keystore helper. Robolectric has no "AndroidKeyStore" JCA provider, so the handle
// keeps its keys in an in-memory PKCS12 key store.
package keystore

import android.content.Context
import java.security.KeyStore

interface KeyStoreHandle {
    val keyStore: KeyStore
}

fun interface KeyStoreProvider {
    fun createKeyStore(context: Context): KeyStoreHandle
}

class AndroidKeyStore(val context: Context) : KeyStoreHandle {
    override val keyStore: KeyStore = KeyStore.getInstance("PKCS12").apply { load(null) }
}
