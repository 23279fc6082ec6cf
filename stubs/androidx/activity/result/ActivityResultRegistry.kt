// Stand-in for AndroidX Activity's ActivityResultRegistry, fields under the names the app reads: a request
// code -> key, b key -> request code, d launched keys, e callbacks, f results and g activity results
// (activityresult.ResultData) kept until a callback is registered.
package androidx.activity.result

import activityresult.ResultData
import android.content.Intent
import contract.ResultContract

abstract class ActivityResultRegistry {
    @JvmField val a = HashMap<Int, String>()
    @JvmField val b = HashMap<String, Int>()
    @JvmField val d = ArrayList<String>()
    @JvmField val e = HashMap<String, CallbackHolder?>()
    @JvmField val f = HashMap<String, Any?>()
    @JvmField val g = HashMap<String, ResultData>()

    abstract fun <I> onLaunch(requestCode: Int, contract: ResultContract<I, *>, input: I)

    @Suppress("UNCHECKED_CAST")
    fun <I, O> register(key: String, contract: ResultContract<I, O>, callback: ActivityResultCallback<O>): Launcher<I> {
        val requestCode = b.getOrPut(key) { 0x10000 + b.size }
        a[requestCode] = key
        e[key] = CallbackHolder(callback as ActivityResultCallback<Any?>, contract)
        if (f.containsKey(key)) callback.onActivityResult(f.remove(key) as O)
        g.remove(key)?.let { callback.onActivityResult(contract.parseResult(it.resultCode, it.data)) }
        return Launcher { input ->
            d.add(key)
            onLaunch(requestCode, contract, input)
        }
    }

    /** Drops the key's callback; its request code stays, and results come to the next one registered. */
    fun unregister(key: String) {
        e.remove(key)
    }

    /** Hands an activity result to the key's launched callback, or keeps it; false for an unknown code. */
    fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val key = a[requestCode] ?: return false
        val holder = e[key]
        if (holder?.a != null && d.remove(key)) {
            holder.a.onActivityResult(holder.b.parseResult(resultCode, data))
        } else {
            f.remove(key)
            g[key] = ResultData(resultCode, data)
        }
        return true
    }

    class CallbackHolder(@JvmField val a: ActivityResultCallback<Any?>?, @JvmField val b: ResultContract<*, *>)

    fun interface Launcher<I> {
        fun launch(input: I)
    }
}
