/*
 * Handles clicks on the reject sheet in two modes. Kind 0 checks the chosen reasons or typed text
 * and submits them through the presenter. Any other kind restarts the main screen on its
 * previous-tasks tab. The presenter puts kind 0 on the confirm button and uses kind 1 after a
 * successful submit.
 */
package app.reject

import android.content.Intent
import android.view.View
import android.widget.Toast
import io.jalroren.R
import io.jalroren.ui.home.MainActivity

class RejectTaskClickListener(
    private val fragment: RejectTaskFragment,
    private val kind: Int = 0
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val selectedReasons = fragment.rejectTaskReasonsAdapter.extra as ArrayList<Int>
                // A submit needs at least one checked reason or some typed text; with neither, a
                // toast shows and nothing is sent.
                if(selectedReasons.size==0){
                    if(fragment.binding!!.reasonInput.text==null || fragment.binding!!.reasonInput.text!!.isEmpty()){
                        Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.error_accept_task), Toast.LENGTH_SHORT).show()
                        return
                    }
                }

                // Typed text is sent only when non-empty, so blank input goes as null.
                var reason:String?=null
                if(fragment.binding!!.reasonInput.text!=null && !fragment.binding!!.reasonInput.text!!.isEmpty()){
                    reason = fragment.binding!!.reasonInput.text.toString()
                }

                fragment.rejectTaskPresenter.confirm(selectedReasons.toIntArray(), reason)
            }
            else -> {
                val intent = Intent(fragment.activityContext, MainActivity::class.java)
                intent.putExtra("OpenPreviousTasksTab", true)
                // These flags start MainActivity as the root of a fresh task and clear the
                // activities already in it.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                fragment.activityContext.startActivity(intent)
            }
        }

    }
}
