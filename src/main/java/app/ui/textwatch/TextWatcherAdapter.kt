/*
 * TextWatcher that forwards changes by kind. Kind 0 passes the current text from onTextChanged to
 * target, which must then be a one-argument function. All other callbacks and kinds do nothing.
 */
package app.ui.textwatch

import android.text.Editable
import android.text.TextWatcher

class TextWatcherAdapter(
    val target: Any?,
    val kind: Int,
) : TextWatcher {
    private fun beforeChanged(start: Int, count: Int, after: Int, text: CharSequence?) {
    }

    private fun onChanged(start: Int, before: Int, count: Int, text: CharSequence?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> (target as (CharSequence?) -> Any?).invoke(s)
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
            }
        }
    }
}
