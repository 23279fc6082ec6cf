// Stand-in for AndroidX Activity's OnBackPressedDispatcher: the app's app.callbacks.OnBackPressedDispatcher.
package androidx.activity

typealias OnBackPressedDispatcher = app.callbacks.OnBackPressedDispatcher
