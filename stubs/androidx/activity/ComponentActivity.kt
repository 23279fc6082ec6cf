// Stand-in for AndroidX's ComponentActivity: the same class as the app's app.callbacks.ComponentActivity (JOINS R41).
package androidx.activity

open class ComponentActivity : app.callbacks.ComponentActivity()
