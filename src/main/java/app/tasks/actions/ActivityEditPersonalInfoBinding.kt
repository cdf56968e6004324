package app.tasks.actions

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The required-info activity (layout 0x7f0d0044, activity_update_personal_info): its root is the
 * container of the form's pages (fragmentContainer). kind is the binding's variant (4).
 */
class ActivityEditPersonalInfoBinding(val kind: Int, val rootView: View, val fragmentContainer: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
