// Stand-in for AndroidX's ComponentActivity: the same class as the app's app.callbacks.ComponentActivity.
package androidx.activity

open class ComponentActivity : app.callbacks.ComponentActivity()
