// Stand-in for AndroidX Fragment's FragmentActivity: a ComponentActivity that can host fragments.
package androidx.fragment.app

open class FragmentActivity : androidx.activity.ComponentActivity()
