// Stand-in for Material's single-date selector: the error its text field shows.
package com.google.android.material.datepicker

class SingleDateSelector {
    @JvmField
    var error: CharSequence? = null
}
