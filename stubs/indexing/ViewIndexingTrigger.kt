// Stand-in for the analytics/ads SDK's shake detector (ViewIndexingTrigger): its on-shake listener.
package indexing

class ViewIndexingTrigger {
    fun interface OnShakeListener {
        fun onShake()
    }
}
