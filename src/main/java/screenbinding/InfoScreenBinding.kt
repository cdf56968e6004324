package screenbinding

import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.attendance.AttendanceRepository
import infobinding.InfoContentBinding

/** The personal info screen: its values part, progress bar and toolbar. kind is the variant (3). */
class InfoScreenBinding(
    val rootLayout: ConstraintLayout,
    val includeLayout: InfoContentBinding,
    val progressBar: ProgressBar,
    val toolbar: AttendanceRepository,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
