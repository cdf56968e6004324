package utils

import android.view.View

/** Shows the view, or removes it from the layout (ViewUtils.setVisible as an extension). */
fun View.setVisible(visible: Boolean) {
    ViewUtils.setVisible(this, visible)
}

