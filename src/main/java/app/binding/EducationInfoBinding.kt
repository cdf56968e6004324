package app.binding

import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.attendance.AttendanceRepository

/**
 * Binding of the education form (layout activity_education_info), built by EducationInfoActivity
 * from its views in the order of their ids; R8's merged FormLayoutBinding (kind 1) held the same
 * views under untyped fields. The names are the ones the form and its listeners read: the start
 * date is headerView (fromDate), the end date ratingBar (toDate), the delete action titleView, the
 * four level buttons footerView (baccalaureate), cancelButton (diploma), submitButton (high
 * school) and contentLayout (higher studies), the university row universitiesLayout with its label
 * universityTextView, and extraField the toolbar.
 */
class EducationInfoBinding(
    val rootLayout: ConstraintLayout,
    val groupView: RadioGroup,
    val titleView: AppCompatTextView,
    val headerView: TextView,
    val placeOfStudyEditText: AppCompatEditText,
    val footerView: RadioButton,
    val cancelButton: RadioButton,
    val submitButton: RadioButton,
    val contentLayout: RadioButton,
    val saveButton: AppCompatButton,
    val specializationEditText: AppCompatEditText,
    val checkBox: CheckBox,
    val ratingBar: TextView,
    val extraField: AttendanceRepository,
    val universitiesLayout: RelativeLayout,
    val spinner: AppCompatSpinner,
    val universityTextView: AppCompatTextView
) : ViewBinding {
    val fromDate: TextView get() = headerView
    val toDate: TextView get() = ratingBar

    override fun getRoot(): ConstraintLayout = rootLayout
}
