/*
 * Routes a click to one of three actions chosen by the kind fixed at construction: kind 0 opens
 * MyCardsActivity, kind 1 opens SearchCardsActivity, and any other value navigates back.
 */
package app.giftcards

import android.content.Intent
import android.view.View
import io.jalroren.ui.profile.gift_cards.cards.GiftCardsActivity
import io.jalroren.ui.profile.gift_cards.my_cards.activity.MyCardsActivity
import io.jalroren.ui.profile.gift_cards.search.SearchCardsActivity

class GiftCardsClickListener(
    val activity: GiftCardsActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val activity = this.activity

        when (this.kind) {
            0 -> {
                val intent = Intent(activity, MyCardsActivity::class.java)
                activity.startActivity(intent)
            }
            1 -> {
                val intent = Intent(activity, SearchCardsActivity::class.java)
                activity.startActivity(intent)
            }
            else -> {
                // Going through the dispatcher lets registered back callbacks handle the press
                // before the activity's default back behavior.
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
