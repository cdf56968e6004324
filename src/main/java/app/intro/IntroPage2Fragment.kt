/*
 * Shows a second static intro page by inflating a fixed layout without attaching it; no other
 * behaviour is added to BaseDialogFragment.
 */
package app.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui3.JobListFragment as BaseDialogFragment

class IntroPage2Fragment : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(2131558580, container, false)
    }
}
