/*
 * Runs one of several fixed actions, chosen by the int i, against obj. Each branch casts obj to
 * the type that action needs, so i and obj must be chosen as a pair; a mismatch throws
 * ClassCastException at the cast. Most branches end a loading state or start a load on a
 * presenter's view or screen and return Unit. Branch 6 returns a pixel size, and branch 9 returns
 * obj itself.
 */
package app.inject

import android.content.Context
import android.content.Intent
import android.widget.ProgressBar
import android.widget.Toast
import app.giftcards2.CardsFragment
import app.giftcards2.GiftCardSearchPresenter as CardsPresenter
import app.giftcard.ScreenPresenter as CheckoutPresenter
import com.afollestad.materialdialogs.internal.message.DialogContentLayout
import app.garrivex.ui.GarriVexFragment as CompletionFragment
import app.idcard.IdCardView as DetailsView
import utils.setVisible
import app.giftcards.GiftCardsViewModel as GiftCardsPresenter
import giftcards.GiftCardsView
import io.jalroren.ui.home.MainActivity
import io.jalroren.ui.profile.gift_cards.cards.GiftCardsActivity
import io.jalroren.ui.profile.gift_cards.search.SearchCardsActivity
import kotlin.jvm.internal.Lambda
import app.text.watch.SearchCardsView
import app.registration2.RegistrationInfoPresenter as SuccessPresenter
import app.registration2.RegistrationInfoView as SuccessView

/**
 * The class is used only through invoke(), with no arguments; i is fixed at construction and picks
 * the branch every time.
 */
class ActionFunction(val obj: Any?, val i: Int) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        // Any i not listed, such as 1, 4 or 5, falls to the else branch, which expects a
        // ProfilePresenter whose view is an IdCardView.
        when (i) {
            0 -> {
                // The presenter's view is null when no view is attached, and the safe call then
                // skips the callback.
                val view = (obj as ProfilePresenter).view as PaginatedView?
                view?.onLoadFinished()
                return Unit
            }
            2 -> {
                (obj as GiftCardsActivity).presenter.loadGiftCards()
                return Unit
            }
            3 -> {
                // The view is checked for null and then cast to the concrete GiftCardsActivity, so
                // the attached GiftCardsView must be that activity.
                val view = (obj as GiftCardsPresenter).view as GiftCardsView?
                if (view != null) {
                    (view as GiftCardsActivity).setLoading(false)
                }
                return Unit
            }
            // Returns a boxed Int read from the layout's resources instead of Unit.
            6 -> return (obj as DialogContentLayout).resources.getDimensionPixelSize(2131165857)
            8 -> {
                val view = (obj as SuccessPresenter).view as SuccessView?
                view?.onSuccess()
                return Unit
            }
            // Returns obj unchanged, so this instance acts as a supplier of the value it was built
            // with.
            9 -> return obj
            15 -> {
                (obj as CardsFragment).presenter.loadCardHistory()
                return Unit
            }
            16 -> {
                val fragment = (obj as CardsPresenter).view as CardsFragment?
                if (fragment != null) {
                    // binding must be set while the fragment is attached; !! throws
                    // NullPointerException otherwise.
                    val binding = fragment.binding!!
                    val bar = binding.progressBar as ProgressBar
                    bar.setVisible(false)
                    fragment.pagination.isLoading = false
                }
                return Unit
            }
            20 -> {
                // Uses the same presenter type as branch 16, but here the view is expected to be
                // SearchCardsActivity rather than CardsFragment; the branch must match the screen
                // attached.
                val view = (obj as CardsPresenter).view as SearchCardsView?
                if (view != null) {
                    val activity = view as SearchCardsActivity
                    val binding = activity.binding!!
                    val bar = binding.loadingProgressBar as ProgressBar
                    bar.setVisible(false)
                    activity.pagination.isLoading = false
                }
                return Unit
            }
            21 -> {
                (obj as SearchCardsActivity).presenter.searchGiftCards(null)
                return Unit
            }
            28 -> {
                // Does nothing when the view is detached. Otherwise it shows a toast, then starts
                // MainActivity with OpenProfileBottomTab set to true. The same activity serves as
                // the toast's context and the launching context.
                val fragment = (obj as CheckoutPresenter).view as CompletionFragment?
                if (fragment != null) {
                    Toast.makeText(fragment.requireActivity(), fragment.resources.getString(2132017353), 0).show()
                    val context: Context = fragment.requireActivity()
                    val intent = Intent(fragment.requireActivity(), MainActivity::class.java)
                    intent.flags = 268468224
                    intent.putExtra("OpenProfileBottomTab", true)
                    context.startActivity(intent)
                }
                return Unit
            }
            else -> {
                // The else branch, reached by every i not listed above.
                val view = (obj as ProfilePresenter).view as DetailsView?
                view?.onActionCompleted()
                return Unit
            }
        }
    }
}
