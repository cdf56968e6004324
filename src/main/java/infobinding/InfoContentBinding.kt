package infobinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The values part of the personal info screen (the summary view included in activity_personal_info),
 * one text per field, in the order of their view ids. kind is the binding's variant (6).
 */
class InfoContentBinding(
    val rootLayout: ConstraintLayout,
    val city: AppCompatTextView,
    val dateOfBirth: AppCompatTextView,
    val gender: AppCompatTextView,
    val mobile: AppCompatTextView,
    val fullName: AppCompatTextView,
    val nationality: AppCompatTextView,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
