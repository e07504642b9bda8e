/*
 * Rewrites the watched EditText after each edit and moves the cursor to the end.
 */
package com.mivarex.sharkman.helper

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Keeps a phone number field to digits, at most eleven. */
class PhoneTextWatcherHelper(private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: return
        val digits = text.filter { it.isDigit() }.take(11)
        // setText fires this watcher again, and that second pass finds the text unchanged and
        // stops. Example: 138-0013 becomes 1380013.
        if (digits != text) {
            editText.setText(digits)
            editText.setSelection(digits.length)
        }
    }
}
