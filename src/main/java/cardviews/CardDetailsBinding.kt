package cardviews

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView

/**
 * The warnings card of the profile tab (included in fragment_profile2): its icon and text turn red
 * for a blocked profile, the layout shows while warnings are active, and the button opens the points
 * and warnings screen. kind is the binding's variant (16 here).
 */
class CardDetailsBinding(
    val rootCard: MaterialCardView,
    val warningsIcon: AppCompatImageView,
    val warningsText: AppCompatTextView,
    val activeWarningsLayout: LinearLayout,
    val profileButton: AppCompatImageView,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootCard
}
