package utils

import android.view.View

/** Shows the view, or removes it from the layout (ViewUtils.setVisible as an extension). */
fun View.setVisible(visible: Boolean) {
    ViewUtils.setVisible(this, visible)
}

/** ViewUtils.setVisible under its top-level name, as screens that import utils.setVisible call it. */
fun setVisible(view: View, visible: Boolean) {
    ViewUtils.setVisible(view, visible)
}
