// Stand-in for AndroidX Activity's ActivityResultRegistry, fields the app reads: rcToKey request
// code -> key, keyToRc key -> request code, launchedKeys, keyToCallback callbacks, parsedPendingResults results
// and pendingResults activity results (activityresult.ResultData) kept until a callback is registered.
package androidx.activity.result

import activityresult.ResultData
import android.content.Intent
import contract.ResultContract

abstract class ActivityResultRegistry {
    @JvmField val rcToKey = HashMap<Int, String>()
    @JvmField val keyToRc = HashMap<String, Int>()
    @JvmField val launchedKeys = ArrayList<String>()
    @JvmField val keyToCallback = HashMap<String, CallbackHolder?>()
    @JvmField val parsedPendingResults = HashMap<String, Any?>()
    @JvmField val pendingResults = HashMap<String, ResultData>()

    abstract fun <I> onLaunch(requestCode: Int, contract: ResultContract<I, *>, input: I)

    @Suppress("UNCHECKED_CAST")
    fun <I, O> register(key: String, contract: ResultContract<I, O>, callback: ActivityResultCallback<O>): Launcher<I> {
        val requestCode = keyToRc.getOrPut(key) { 0x10000 + keyToRc.size }
        rcToKey[requestCode] = key
        keyToCallback[key] = CallbackHolder(callback as ActivityResultCallback<Any?>, contract)
        if (parsedPendingResults.containsKey(key)) callback.onActivityResult(parsedPendingResults.remove(key) as O)
        pendingResults.remove(key)?.let { callback.onActivityResult(contract.parseResult(it.resultCode, it.data)) }
        return Launcher { input ->
            launchedKeys.add(key)
            onLaunch(requestCode, contract, input)
        }
    }

    /** Drops the key's callback; its request code stays, and results come to the next one registered. */
    fun unregister(key: String) {
        keyToCallback.remove(key)
    }

    /** Hands an activity result to the key's launched callback, or keeps it; false for an unknown code. */
    fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val key = rcToKey[requestCode] ?: return false
        val holder = keyToCallback[key]
        if (holder?.callback != null && launchedKeys.remove(key)) {
            holder.callback.onActivityResult(holder.contract.parseResult(resultCode, data))
        } else {
            parsedPendingResults.remove(key)
            pendingResults[key] = ResultData(resultCode, data)
        }
        return true
    }

    class CallbackHolder(@JvmField val callback: ActivityResultCallback<Any?>?, @JvmField val contract: ResultContract<*, *>)

    fun interface Launcher<I> {
        fun launch(input: I)
    }
}
