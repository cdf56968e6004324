/*
 * Shows a third static intro page: onCreateView inflates a fixed layout without attaching it, and
 * nothing else is overridden.
 */
package app.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui3.JobListFragment as BaseDialogFragment

class IntroPage3Fragment : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(2131558598, container, false)
    }
}
