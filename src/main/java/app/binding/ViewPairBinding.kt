package app.binding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A row of two views, a leading view and a title: the favourite-job rows (19), the job image rows
 * (17) and the checkable job rows (20). kind is the row's layout.
 */
class ViewPairBinding(val rootView: View, val startView: View, val title: View, val kind: Int) : ViewBinding {
    override fun getRoot(): View = rootView
}
