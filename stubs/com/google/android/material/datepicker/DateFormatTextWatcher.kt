// Stand-in for Material's date text watcher: its input layout and date format.
package com.google.android.material.datepicker

import com.google.android.material.textfield.TextInputLayout
import java.text.DateFormat

open class DateFormatTextWatcher(@JvmField val textInputLayout: TextInputLayout, @JvmField val dateFormat: DateFormat)
