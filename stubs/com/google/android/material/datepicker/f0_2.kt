// Stand-in for Material's single-date selector watcher (obfuscated name): its layout h, its
// selector A and the selection listener g.
package com.google.android.material.datepicker

import com.google.android.material.textfield.TextInputLayout
import java.text.DateFormat

class f0_2(
    layout: TextInputLayout,
    format: DateFormat,
    @JvmField val h: TextInputLayout,
    @JvmField val A: SingleDateSelector,
    @JvmField val g: OnSelectionChangedListener,
) : e_2(layout, format)
