/*
 * Handles clicks on SearchCardsActivity. Kind 0 clears the search input through the presenter's
 * view and does nothing when that view is null; any other kind leaves via popBackStackOrFinish.
 */
package app.text.watch

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import io.jalroren.ui.profile.gift_cards.search.SearchCardsActivity

class CardSearchClickListener(
    private val activity: SearchCardsActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                activity.presenter.view?.let {
                    ((it as SearchCardsActivity).binding!!.searchInput as AppCompatEditText).setText("")
                }
            }
            else -> {
                activity.popBackStackOrFinish()
            }
        }
    }
}
