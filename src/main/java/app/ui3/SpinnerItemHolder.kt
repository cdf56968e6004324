/*
 * Caches the text1 TextView of a spinner row so rebinds skip findViewById.
 */
package app.ui3

import android.view.View
import android.widget.TextView

class SpinnerItemHolder(view: View) {
    val titleView: TextView

    init {
        titleView = view.findViewById<View>(android.R.id.text1) as TextView
    }
}
