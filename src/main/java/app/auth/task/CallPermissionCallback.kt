package app.auth.task

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCallback

/**
 * The answer to the CALL_PHONE request of the code sheet's call icon (ClickHandler kind 0): once
 * granted, the supervisor's number from the arguments is called, as the supervisor section does
 * (MultiDispatchCallback's phone call branch). Without a number nothing happens.
 */
class CallPermissionCallback(private val owner: TaskAuthenticationFragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (result) {
            val mobile = owner.taskAuthenticationPresenter.supervisorMobile
            if (mobile != null) {
                val intent = Intent("android.intent.action.CALL")
                intent.data = Uri.parse("tel:$mobile")
                owner.startActivity(intent)
            }
        }
    }
}
