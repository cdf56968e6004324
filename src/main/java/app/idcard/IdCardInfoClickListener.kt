/*
 * Handles clicks on the ID card info screen. 0 closes it, and 1 opens AddEditIdCardInfoActivity,
 * forwarding the is_completed extra (default false) and the sub_title extra. Any other value asks
 * the view to download the card file held in presenter state.
 */
package app.idcard

import android.content.Intent
import android.view.View
import io.jalroren.ui.profile.id_card.AddEditIdCardInfoActivity
import io.jalroren.ui.profile.id_card.IdCardInfoActivity

class IdCardInfoClickListener(private val activity: IdCardInfoActivity, private val actionType: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> activity.finish()

            1 -> {
                val intent = Intent(activity, AddEditIdCardInfoActivity::class.java).apply {
                    putExtra("is_completed", activity.intent.getBooleanExtra("is_completed", false))
                    putExtra("sub_title", activity.intent.getStringExtra("sub_title"))
                }
                activity.startActivity(intent)
            }

            else -> {
                val presenter = activity.presenter
                val idCardData = presenter.state
                val idCardFile = idCardData?.idCardFile

                // If the state has not been set or has no file, the click does nothing. If no
                // IdCardView is attached, nothing happens either.
                if (idCardFile != null) {
                    (presenter.view as IdCardView?)?.downloadFile(idCardFile)
                }
            }
        }
    }
}
