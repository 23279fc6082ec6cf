package app.callbacks

import android.content.Context
import android.view.View

/** The owner view whose state changes run on its own thread through MainThreadRunner. */
open class ViewHolderTarget(context: Context) : View(context) {
    @JvmField
    val onChangedExecutor = MainThreadRunner(this)
}
