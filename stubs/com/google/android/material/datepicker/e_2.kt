// Stand-in for Material's date text watcher (obfuscated name): its input layout and date format.
package com.google.android.material.datepicker

import com.google.android.material.textfield.TextInputLayout
import java.text.DateFormat

open class e_2(@JvmField val a: TextInputLayout, @JvmField val b: DateFormat)
