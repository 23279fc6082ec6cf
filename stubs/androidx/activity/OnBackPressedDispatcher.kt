// Stand-in for AndroidX Activity's OnBackPressedDispatcher: the app's app.callbacks.OnBackPressedDispatcher (JOINS R41).
package androidx.activity

typealias OnBackPressedDispatcher = app.callbacks.OnBackPressedDispatcher
