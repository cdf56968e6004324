package io.jalroren.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding

/** View binding of a screen that only hosts one fragment (the tasks search screen, kind 4). */
class FragmentContainerScreenBinding(
    val kind: Int,
    val rootView: ConstraintLayout,
    val fragmentContainer: FragmentContainerView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
