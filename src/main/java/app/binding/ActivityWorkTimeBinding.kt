package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding

/**
 * Binding of activity_work_time (WorkTimeActivity, kind 1 of the merged binding its code names
 * app.binding.CertificateInfoBinding): the back button and the container of WorkTimeFragment.
 */
class ActivityWorkTimeBinding(
    private val rootView: ConstraintLayout,
    val button: AppCompatImageButton,
    val container: FragmentContainerView,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
