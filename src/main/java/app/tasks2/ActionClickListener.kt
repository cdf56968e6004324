/*
 * Handles clicks on the accept-task screen, with kind choosing the action: 0 checks the checkboxes
 * and asks the presenter to complete the jobs, 1 opens a full-screen preview of a bundled image,
 * and any other value restarts MainActivity on its tasks tab in a fresh task.
 */
package app.tasks2

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import app.gallery.ImagePreviewFragment
import io.jalroren.ui.home.MainActivity

class ActionClickListener(val owner: AcceptTaskFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The double negation reduces to all three checkboxes being ticked.
                val task1 = !(!(owner.binding!!.termsCheckBox as AppCompatCheckBox).isChecked || !(owner.binding!!.exampleImageCheckBox as AppCompatCheckBox).isChecked || !(owner.binding!!.deductionPoliciesCheckBox as AppCompatCheckBox).isChecked)
                if (task1) {
                    // A taskId of 0 counts as no task and shows an error; otherwise ids, when set,
                    // is completed as a batch, else the single taskId is wrapped in an array.
                    if (owner.acceptTaskPresenter.taskId != 0) {
                        (owner.acceptTaskPresenter.ids as IntArray?)?.let { owner.acceptTaskPresenter.completeJobs(it) } ?: owner.acceptTaskPresenter.completeJobs(intArrayOf(owner.acceptTaskPresenter.taskId))
                    } else {
                        (owner.acceptTaskPresenter.view as AcceptTaskFragment?)?.showError(owner.acceptTaskPresenter.stringProvider.getStringResource(2132017403))
                    }
                } else {
                    // Not every checkbox is ticked
                    (owner.acceptTaskPresenter.view as AcceptTaskFragment?)?.showError(owner.acceptTaskPresenter.stringProvider.getStringResource(2132017185))
                }
            }
            1 -> {
                val image = ImagePreviewFragment()
                val bundle = Bundle()
                bundle.putInt("ImageUri", 2131230930)
                image.arguments = bundle
                image.show(owner.childFragmentManager, "FullScreenImageFragment")
            }
            else -> {
                val intent = Intent(owner.activityContext, MainActivity::class.java)
                intent.putExtra("OpenMyTasksTab", true)
                // NEW_TASK with CLEAR_TASK drops the existing back stack, so Back does not return
                // to this screen.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                owner.activityContext.startActivity(intent)
            }
        }
    }
}
