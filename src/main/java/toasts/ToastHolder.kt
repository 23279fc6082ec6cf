package toasts

import android.widget.Toast

/** Holds the toast a delayed step shows, once one has been made. */
class ToastHolder {
    var toast: Toast? = null
}
