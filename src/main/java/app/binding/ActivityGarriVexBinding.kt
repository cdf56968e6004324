package app.binding

import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding

/**
 * The health certificate screen's layout (activity_garrivex, 2131558442): the close button and
 * the container its two fragments go into. kind is the R8 merge selector the caller passes (0).
 */
class ActivityGarriVexBinding(
    private val rootView: ConstraintLayout,
    @JvmField val closeButton: AppCompatImageButton,
    @JvmField val fragmentContainer: FragmentContainerView,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
