package base

import app.ui3.BaseActivity
import com.afollestad.materialdialogs.MaterialDialog

/** The activity's default dialog (BaseActivity.showDefaultDialog) under the parameter names some screens call it with. */
fun showDefaultDialog(context: BaseActivity, title: String?, message: String, callback: ((MaterialDialog) -> Unit)? = null) {
    BaseActivity.showDefaultDialog(context, title, message, callback)
}
