// Stand-in for Material's date selection listener: told when the selection is incomplete.
package com.google.android.material.datepicker

fun interface OnSelectionChangedListener {
    fun onIncompleteSelectionChanged()
}
