// Stand-in for Material's single-date selector watcher: its input layout, its selector and the
// selection listener.
package com.google.android.material.datepicker

import com.google.android.material.textfield.TextInputLayout
import java.text.DateFormat

class SingleDateTextWatcher(
    layout: TextInputLayout,
    format: DateFormat,
    @JvmField val inputLayout: TextInputLayout,
    @JvmField val selector: SingleDateSelector,
    @JvmField val listener: OnSelectionChangedListener,
) : DateFormatTextWatcher(layout, format)
