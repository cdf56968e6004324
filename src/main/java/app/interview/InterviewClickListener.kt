/*
 * Handles clicks on InterviewActivity: kind 0 finishes the activity, and any other kind launches
 * photoPickerLauncher with a permission name, READ_MEDIA_VIDEO on API 33 and above and
 * READ_EXTERNAL_STORAGE below it.
 */
package app.interview

import android.os.Build
import android.view.View
import io.jalroren.ui.profile.interview.InterviewActivity

class InterviewClickListener(val activity: InterviewActivity, val kind: Int) : View.OnClickListener {


    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                activity.finish()
            }

            else -> {
                val launcher = activity.photoPickerLauncher
                if (Build.VERSION.SDK_INT >= 33) {
                    launcher
                        .launch("android.permission.READ_MEDIA_VIDEO")
                } else {
                    launcher
                        .launch("android.permission.READ_EXTERNAL_STORAGE")
                }
            }

        }


    }


}
