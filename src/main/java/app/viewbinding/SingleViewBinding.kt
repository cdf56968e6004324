package app.viewbinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** A row whose binding keeps one view, its label (kind 5: the job-name rows). */
class SingleViewBinding(val kind: Int, val rootView: View, val label: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
