// Stand-in for the analytics/ads SDK's shake detector (obfuscated name f_2): its on-shake listener.
package kb

class f_2 {
    fun interface a_2 {
        fun d()
    }
}
