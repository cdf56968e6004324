/*
 * Robolectric tests walk the gift-card screens against a stub server: catalogue, card details,
 * payment, my cards, a bought card's details and search. Each test seeds the server with
 * categories, channels, issued cards and payments. No screen here launches another by itself. Each
 * helper waits for the intent the current activity started, pops it and builds the next activity
 * from it, so openCatalogue, openDetails, openMyCards and pay chain into one path, and started
 * intents must be consumed in the order they were started. The payment activity's answer reaches
 * the details screen only when a test passes its result code and intent to receiveResult.
 */
package io.jalroren.ui.profile.gift_cards

import io.jalroren.waitFor
import io.jalroren.StubServerTest
import io.jalroren.addCompleteAccount
import io.jalroren.storeSession
import io.jalroren.setupPicasso
import io.jalroren.texts
import io.jalroren.dialogTexts
import io.jalroren.openHome
import io.jalroren.pickTab
import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.jalroren.R
import io.jalroren.stubserver.StubServer
import io.jalroren.ui.profile.ProfileFragment
import io.jalroren.ui.profile.gift_cards.cards.GiftCardsActivity
import io.jalroren.ui.profile.gift_cards.details.GiftCardDetailsActivity
import io.jalroren.ui.profile.gift_cards.my_cards.activity.MyCardsActivity
import io.jalroren.ui.profile.payment.PaymentActivity
import io.jalroren.ui.profile.gift_cards.search.SearchCardsActivity
import io.jalroren.ui.profile.gift_cards.my_card_details.MyCardDetailsActivity
import io.jalroren.base.model.giftcards.CardPaymentInfoView
import app.giftcards2.CardsFragment
import com.google.android.material.tabs.TabLayout
import java.time.LocalDate
import com.beldedor.android.sdk.PaymentResult
import com.beldedor.android.sdk.PaymentSheet
import com.beldedor.android.sdk.payment.models.Payment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GiftCardsTest : StubServerTest() {
    /**
     * Set in setUp before every test; seeding calls such as issue and checks such as paymentsOf
     * take it, so they concern the same account the screens run as.
     */
    private lateinit var account: StubServer.Account

    @Before
    fun setUp() {
        // The account is complete and named before its session is stored, and setupPicasso runs
        // before any screen is built, since every test opens its first screen straight after
        // setUp.
        account = server.addCompleteAccount("female")
        account.firstName = "Sara"; account.lastName = "Ali"
        server.storeSession(account)
        setupPicasso()
    }

    /**
     * Waits until the activity has started another one, then pops that intent; because it is
     * popped, a second call waits for the next start instead of returning the same intent again.
     */
    private fun started(from: Activity): Intent {
        waitFor(50) { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    private fun rows(list: RecyclerView): List<View> {
        // A RecyclerView creates its row views during layout, so the list is measured and laid out
        // at an exact 1080 by 1920 px first. Only attached children come back: rows beyond 1920 px
        // are missing, which is why the paging tests count adapter items instead.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The user drags [list], shown 400 px high, up to its end. */
    private fun dragToEnd(list: RecyclerView) {
        // The 400 px height leaves most rows below the fold. The press lands at y 390, and forty
        // moves 20 ms apart each lift the finger 100 px more, down to 390 - 40 × 100 = -3610,
        // where it is released; a 4000 px drag reaches the last row, which the paging tests need
        // to ask for the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 400)
        // All events share the down time t, so the list reads them as one gesture.
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500f, 390f, 0))
        for (i in 1..40) list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, MotionEvent.ACTION_MOVE, 500f, 390f - i * 100, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 500f, -3610f, 0))
    }

    /** The logged-in user starts the program, picks the profile tab and its gift-cards button. */
    private fun openCatalogue(): GiftCardsActivity {
        val main = openHome()
        val tab = main.pickTab(R.id.profile) as ProfileFragment
        // A click before the fragment has attached its listener would start nothing, so the test
        // waits for hasOnClickListeners first.
        waitFor(50) { tab.binding?.actionButton?.hasOnClickListeners() == true }
        tab.binding!!.actionButton.performClick()
        val open = started(main)
        // Checking the target class before building makes a wrong button fail here; the catalogue
        // is built from the real intent so its extras reach it.
        assertEquals(GiftCardsActivity::class.java.name, open.component!!.className)
        return Robolectric.buildActivity(GiftCardsActivity::class.java, open).setup().get()
    }

    @Test
    fun theCatalogueShowsTheFirstCategorysCardsAndAnotherOnAChip() {
        // Categories are added in this order and the chips are expected in the same order; at
        // first only Food's single channel is expected in the card list.
        val food = server.giftCards.addCategory("Food")
        val games = server.giftCards.addCategory("Games")
        server.giftCards.addChannel(food, "Coffee House", 50.0, 100.0)
        server.giftCards.addChannel(games, "Game Store", 200.0)
        val catalogue = openCatalogue()
        val binding = catalogue.binding!!
        waitFor(50) { rows(binding.cardsList).isNotEmpty() }
        assertEquals(listOf("Food", "Games"), rows(binding.filterList).map { texts(it).first() })
        val shown = texts(rows(binding.cardsList).single())
        assertTrue(shown.toString(), shown.contains("Coffee House"))
        // The second chip selects Games; the wait also checks the first row's text, because Food's
        // row can still be laid out until the new cards replace it.
        rows(binding.filterList)[1].performClick()
        waitFor(50) { rows(binding.cardsList).isNotEmpty() && texts(rows(binding.cardsList)[0]).contains("Game Store") }
        assertTrue(texts(rows(binding.cardsList)[0]).toString(), texts(rows(binding.cardsList)[0]).contains("Game Store"))
        // A card row opens its details through an intent, so only the target class is checked.
        rows(binding.cardsList)[0].performClick()
        val details = started(catalogue)
        assertEquals(GiftCardDetailsActivity::class.java.name, details.component!!.className)
    }

    /** From the catalogue, the user opens the card of [title]. */
    private fun openDetails(title: String): GiftCardDetailsActivity {
        val catalogue = openCatalogue()
        // The matching row is waited for and clicked by its text, so it need not be the first row.
        waitFor(50) { rows(catalogue.binding!!.cardsList).any { texts(it).contains(title) } }
        rows(catalogue.binding!!.cardsList).first { texts(it).contains(title) }.performClick()
        // Prices load after setup, so the details screen is returned only once pricesList has
        // rows.
        val details = Robolectric.buildActivity(GiftCardDetailsActivity::class.java, started(catalogue)).setup().get()
        waitFor(50) { rows(details.binding!!.pricesList).isNotEmpty() }
        return details
    }

    /** Picks the price shown as [price] and pays: the payment screen opens for the result. */
    private fun pay(details: GiftCardDetailsActivity, price: String): Intent {
        // Pops any earlier for-result starts so the request read at the end is the one this
        // purchase made; calling pay a second time on the same screen relies on this.
        while (shadowOf(details).nextStartedActivityForResult != null) Unit
        // The price row is matched on its exact shown text, such as "50.0 SAR".
        rows(details.binding!!.pricesList).first { (it as TextView).text.toString() == price }.performClick()
        details.binding!!.buyButton.performClick()
        // Peeking does not pop, so the request is still there for the last line.
        waitFor(50) { shadowOf(details).peekNextStartedActivityForResult() != null }
        // Empties the plain started-activity queue so later checks on it, such as the one after a
        // cancelled payment, see only activities started after this call.
        while (shadowOf(details).nextStartedActivity != null) Unit
        return shadowOf(details).nextStartedActivityForResult.intent
    }

    @Test
    fun aCardsDetailsShowItsPricesAndPayingOpensThePaymentForTheChosenOne() {
        val food = server.giftCards.addCategory("Food")
        val coffee = server.giftCards.addChannel(food, "Coffee House", 50.0, 100.0)
        // The description holds HTML markup; the details are expected to show only its text,
        // "Fresh coffee".
        coffee.description = "<b>Fresh</b> coffee"
        val details = openDetails("Coffee House")
        assertEquals("Coffee House", details.binding!!.name.text.toString())
        assertEquals("Fresh coffee", details.binding!!.description.text.toString())
        // Each variant shows as its amount followed by " SAR", in the order the channel was given
        // them.
        assertEquals(listOf("50.0 SAR", "100.0 SAR"), rows(details.binding!!.pricesList).map { (it as TextView).text.toString() })
        val payment = pay(details, "100.0 SAR")
        assertEquals(PaymentActivity::class.java.name, payment.component!!.className)
        assertEquals(100.0, payment.getDoubleExtra("amount", 0.0), 0.0)
        // Opening the payment made exactly one server payment, and it points at variants[1], the
        // 100.0 price.
        val opened = server.giftCards.paymentsOf(account).single()
        assertEquals(coffee.variants[1], opened.variant)
    }

    @Test
    fun thePaymentSheetAnswersUnpaidSoNothingIsBoughtAndAPaidCardAppearsInMyCards() {
        val food = server.giftCards.addCategory("Food")
        server.giftCards.addChannel(food, "Coffee House", 50.0)
        val details = openDetails("Coffee House")
        // the sheet answers cancelled: the screen hands that back, the details stay, nothing is bought
        var request = pay(details, "50.0 SAR")
        // With no answer preset by answerNextWith, the sheet's cancelled answer lets the payment
        // activity finish once the main looper has run.
        var sheet = Robolectric.buildActivity(PaymentActivity::class.java, request).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(sheet.isFinishing)
        // The finished sheet's code and intent are handed back by hand; the check that nothing
        // started afterwards relies on pay having emptied the started queue.
        shadowOf(details).receiveResult(request, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
        assertFalse(details.isFinishing)
        assertEquals(null, shadowOf(details).peekNextStartedActivity())
        // a paid answer (the test's own) shows the success with the amount
        request = pay(details, "50.0 SAR")
        PaymentSheet.answerNextWith(PaymentResult.Completed(Payment("p1", "paid", 5000, "SAR", emptyMap())))
        // answerNextWith is called before this build, so the sheet opened here uses the preset
        // paid answer.
        sheet = Robolectric.buildActivity(PaymentActivity::class.java, request).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, sheet.binding.layoutSuccess.visibility)
        assertEquals("50.0 SAR", sheet.binding.tvSuccessMessage.text.toString())
        // the payment provider tells the server the payment the metadata names was paid
        val paid = request.getParcelableExtra<CardPaymentInfoView>("payment_info")!!.giftCardPaymentId
        // The payment_info id must be the newest server payment, since the cancelled attempt made
        // one too; paymentPaid then marks it paid, as the provider would.
        assertEquals(server.giftCards.paymentsOf(account).last().id, paid)
        server.giftCards.paymentPaid(paid)
        // the success button leads to my cards, where the card is listed
        sheet.binding.payButton.performClick()
        shadowOf(details).receiveResult(request, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
        // This time the result closes the details screen, and the activity it started next is my
        // cards, built from that intent.
        assertTrue(details.isFinishing)
        val cards = Robolectric.buildActivity(MyCardsActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        // Tab titles carry the counts and fill in after loading, so they are polled; the paid card
        // counts as active.
        waitFor(50) { tabs(cards) == listOf("Active (1)", "Expired (0) ") }
        assertEquals(listOf("Active (1)", "Expired (0) "), tabs(cards))
        assertTrue(texts(rows(page(cards, 0)!!.binding!!.recyclerView as RecyclerView).single()).contains("50.0"))
    }

    /** The catalogue's my-cards button opens my cards. */
    private fun openMyCards(): MyCardsActivity {
        val catalogue = openCatalogue()
        catalogue.binding!!.addButton.performClick()
        return Robolectric.buildActivity(MyCardsActivity::class.java, started(catalogue)).setup().get()
    }

    /**
     * Finds a my-cards page by its CardsFragment's card_type argument: position 0 matches
     * "ACTIVE", any other position "EXPIRED". It returns null until that fragment exists, which is
     * why waits reach it through ?. chains.
     */
    private fun page(cards: MyCardsActivity, position: Int): CardsFragment? =
        cards.supportFragmentManager.fragments.filterIsInstance<CardsFragment>()
            .firstOrNull { it.arguments?.getSerializable("card_type").toString() == if (position == 0) "ACTIVE" else "EXPIRED" }

    private fun tabs(cards: MyCardsActivity): List<String> {
        // The TabLayout is looked up by this numeric id, and the !! fails the test if no such view
        // exists; titles come back in tab order.
        val tabs = cards.findViewById<TabLayout>(2131363405)!!
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    @Test
    fun myCardsListTheActiveAndTheExpiredCardsWithTheirCounts() {
        val food = server.giftCards.addCategory("Food")
        val coffee = server.giftCards.addChannel(food, "Coffee House", 50.0, 100.0)
        // One card expires 30 days from today and one expired three days ago, so each tab should
        // count one.
        server.giftCards.issue(account, coffee, coffee.variants[1], LocalDate.now().plusDays(30))
        server.giftCards.issue(account, coffee, coffee.variants[0], LocalDate.now().minusDays(3))
        val cards = openMyCards()
        waitFor(50) { tabs(cards) == listOf("Active (1)", "Expired (1) ") }
        assertEquals(listOf("Active (1)", "Expired (1) "), tabs(cards))
        val active = rows(page(cards, 0)!!.binding!!.recyclerView as RecyclerView).single()
        // The active row shows its price, 100.0, and the 30 days to its expiry; the expired row
        // shows "Expired" in its place.
        assertTrue(texts(active).toString(), texts(active).containsAll(listOf("100.0", "30 days left")))
        val expired = rows(page(cards, 1)!!.binding!!.recyclerView as RecyclerView).single()
        assertTrue(texts(expired).toString(), texts(expired).containsAll(listOf("50.0", "Expired")))
        active.performClick()
        val open = started(cards)
        assertEquals(MyCardDetailsActivity::class.java.name, open.component!!.className)
    }

    @Test
    fun aBoughtCardShowsItsCodePinExpiryAndInstructionsInSectionsThatOpenAndClose() {
        val food = server.giftCards.addCategory("Food")
        val coffee = server.giftCards.addChannel(food, "Coffee House", 100.0)
        coffee.description = "A coffee card"; coffee.instructions = "Show the code at the till"
        val card = server.giftCards.issue(account, coffee, coffee.variants[0], LocalDate.now().plusDays(30))
        val cards = openMyCards()
        // The page fragment, its binding and its rows appear at different times, so each link of
        // the chain may still be null while waiting.
        waitFor(50) { page(cards, 0)?.binding?.let { rows(it.recyclerView as RecyclerView).isNotEmpty() } == true }
        rows(page(cards, 0)!!.binding!!.recyclerView as RecyclerView).single().performClick()
        val details = Robolectric.buildActivity(MyCardDetailsActivity::class.java, started(cards)).setup().get()
        val b = details.binding!!
        // The details load after setup, so the title is polled before any field is checked.
        waitFor(50) { b.titleText.text.isNotEmpty() }
        assertEquals("Coffee House", b.titleText.text.toString())
        assertEquals(card.redemptionId, b.redemptionIdText.text.toString())
        assertEquals(View.VISIBLE, b.pinLayout.visibility)
        assertEquals(card.pin, b.pinText.text.toString())
        assertEquals(card.expires.toString(), b.expirationDateText.text.toString())
        assertEquals("100.0 SAR", b.priceText.text.toString())
        assertEquals("Show the code at the till", b.instructionsText.text.toString())
        // The section's start state is not assumed: one header click must change it and a second
        // must bring it back.
        val shown = b.instructionsText.visibility
        b.instructionsHeader.performClick()
        assertTrue(b.instructionsText.visibility != shown)
        b.instructionsHeader.performClick()
        assertEquals(shown, b.instructionsText.visibility)
        val description = b.descriptionText.visibility
        b.descriptionHeader.performClick()
        assertTrue(b.descriptionText.visibility != description)
    }

    @Test
    fun typedTextSearchesTheCardsAfterAPauseAndAResultOpensItsDetails() {
        val food = server.giftCards.addCategory("Food")
        server.giftCards.addChannel(food, "Coffee House", 50.0)
        server.giftCards.addChannel(food, "Burger Place", 40.0)
        val catalogue = openCatalogue()
        catalogue.binding!!.searchButton.performClick()
        val search = Robolectric.buildActivity(SearchCardsActivity::class.java, started(catalogue)).setup().get()
        val b = search.binding!!
        (b.etSearch as TextView).text = "burger"
        // "burger" should match "Burger Place" despite the case; results come after a pause, so
        // rows are polled instead of read at once.
        val list = b.cardsList as RecyclerView
        waitFor(50) { rows(list).isNotEmpty() }
        val found = rows(list).single()
        assertTrue(texts(found).toString(), texts(found).contains("Burger Place"))
        // The count line reads "1 results" for a single match.
        assertEquals("1 results", (b.countText as TextView).text.toString())
        found.performClick()
        val open = started(search)
        assertEquals(GiftCardDetailsActivity::class.java.name, open.component!!.className)
    }

    @Test
    fun theCatalogueLoadsTheNextPageWhenTheUserScrollsToTheEnd() {
        val food = server.giftCards.addCategory("Food")
        // Twelve channels priced 10.0 to 120.0; the first page holds ten, leaving two for the
        // second.
        for (i in 1..12) server.giftCards.addChannel(food, "Card $i", 10.0 * i)
        val catalogue = openCatalogue()
        val list = catalogue.binding!!.cardsList
        waitFor(50) { list.adapter!!.itemCount == 10 }
        assertEquals(10, list.adapter!!.itemCount)
        dragToEnd(list)
        waitFor(50) { list.adapter!!.itemCount == 12 }
        assertEquals(12, list.adapter!!.itemCount)
        // Once the second page brings the count to 12, the catalogue's pagination must report its
        // last page.
        assertTrue(catalogue.pagination.isLastPage)
    }

    @Test
    fun myCardsLoadTheNextPageWhenTheUserScrollsToTheEnd() {
        val coffee = server.giftCards.addChannel(server.giftCards.addCategory("Food"), "Coffee House", 50.0)
        // Twelve active cards, so the first page of ten leaves two for the second.
        repeat(12) { server.giftCards.issue(account, coffee, coffee.variants[0], LocalDate.now().plusDays(30)) }
        val cards = openMyCards()
        waitFor(50) { (page(cards, 0)?.binding?.recyclerView as RecyclerView?)?.adapter?.itemCount == 10 }
        val list = page(cards, 0)!!.binding!!.recyclerView as RecyclerView
        // the list is told of the new cards, or it lays out only the first page until something else moves it
        var inserted = 0
        // Registered only after the first page is in, so it counts the second page's inserts
        // alone, which must be 2.
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += itemCount }
        })
        dragToEnd(list)
        waitFor(50) { list.adapter!!.itemCount == 12 && inserted == 2 }
        assertEquals(12 to 2, list.adapter!!.itemCount to inserted)
    }

    @Test
    fun aNewSearchWordPagesAfreshAndOneWithNoMatchShowsNoOldRows() {
        val food = server.giftCards.addCategory("Food")
        server.giftCards.addChannel(food, "Burger Place", 40.0)
        // "Burger Place" matches only the first word and the twelve "Coffee" cards only the
        // second.
        for (i in 1..12) server.giftCards.addChannel(food, "Coffee $i", 10.0 * i)
        val catalogue = openCatalogue()
        catalogue.binding!!.searchButton.performClick()
        val search = Robolectric.buildActivity(SearchCardsActivity::class.java, started(catalogue)).setup().get()
        val b = search.binding!!
        val list = b.cardsList as RecyclerView
        (b.etSearch as TextView).text = "burger"
        waitFor(50) { list.adapter!!.itemCount == 1 }
        // one page for the first word; the next word has two
        (b.etSearch as TextView).text = "coffee"
        // Exactly ten rows after the new word means the burger row is gone and paging restarted
        // from the first page.
        waitFor(50) { list.adapter!!.itemCount == 10 }
        dragToEnd(list)
        waitFor(50) { list.adapter!!.itemCount == 12 }
        assertEquals(12, list.adapter!!.itemCount)
        (b.etSearch as TextView).text = "pizza"
        // A word matching nothing shows the empty layout, and the list must no longer be shown, so
        // no coffee rows remain visible.
        waitFor(50) { (b.emptyLayout as View).visibility == View.VISIBLE }
        assertFalse(list.isShown)
    }

    @Test
    fun payingNeedsAnAvailablePriceChosen() {
        val food = server.giftCards.addCategory("Food")
        val coffee = server.giftCards.addChannel(food, "Coffee House", 50.0, 100.0)
        // Only the second price is made unavailable; the first stays on sale.
        coffee.variants[1].available = false
        val details = openDetails("Coffee House")
        // Buying with no price picked shows the select_card_price toast.
        details.binding!!.buyButton.performClick()
        assertEquals(details.getString(R.string.select_card_price), ShadowToast.getTextOfLatestToast())
        // Picking the unavailable price and buying must create no server payment and leave the
        // presenter's giftCardInfo null.
        rows(details.binding!!.pricesList)[1].performClick()
        details.binding!!.buyButton.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(server.giftCards.paymentsOf(account).isEmpty())
        assertEquals(null, details.presenter.giftCardInfo)
    }

    @Test
    fun aFailedPaymentOffersToTryAgainAndAnSdkErrorIsShown() {
        val food = server.giftCards.addCategory("Food")
        server.giftCards.addChannel(food, "Coffee House", 50.0)
        val details = openDetails("Coffee House")
        var request = pay(details, "50.0 SAR")
        // The preset answer completes with a "failed" status and a message, so the sheet shows its
        // failure layout and hides the success one.
        PaymentSheet.answerNextWith(PaymentResult.Completed(Payment("p1", "failed", 5000, "SAR", mapOf("message" to "Declined"))))
        var sheet = Robolectric.buildActivity(PaymentActivity::class.java, request).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, sheet.binding.layoutFailure.visibility)
        assertEquals(View.GONE, sheet.binding.layoutSuccess.visibility)
        // try again goes back and pays once more: a new payment opens
        sheet.binding.cancelButton.performClick()
        // Handing back the result makes the details screen pay again without another price pick: a
        // second server payment and a new payment request appear.
        shadowOf(details).receiveResult(request, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
        waitFor(50) { server.giftCards.paymentsOf(account).size == 2 }
        waitFor(50) { shadowOf(details).peekNextStartedActivityForResult() != null }
        request = shadowOf(details).nextStartedActivityForResult.intent
        assertEquals(PaymentActivity::class.java.name, request.component!!.className)
        // the SDK failing shows its error
        PaymentSheet.answerNextWith(PaymentResult.Failed(IllegalStateException("No connection")))
        // With the SDK failing, its exception message appears in a dialog and no server payment is
        // marked paid.
        sheet = Robolectric.buildActivity(PaymentActivity::class.java, request).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(dialogTexts().contains("No connection"))
        assertTrue(server.giftCards.paymentsOf(account).none { it.paid })
    }

    @Test
    fun emptyListsSayNothingIsThereAndAWithdrawnCardShowsTheServersMessage() {
        val food = server.giftCards.addCategory("Food")
        val coffee = server.giftCards.addChannel(food, "Coffee House", 50.0)
        // no bought cards: both tabs show their empty view
        val cards = openMyCards()
        // With nothing bought both counts are zero, and the active page shows its empty view in
        // place of the list.
        waitFor(50) { tabs(cards) == listOf("Active (0)", "Expired (0) ") }
        assertEquals(View.VISIBLE, page(cards, 0)!!.binding!!.emptyView.visibility)
        assertEquals(View.GONE, page(cards, 0)!!.binding!!.recyclerView.visibility)
        // a search that finds nothing shows the empty layout
        val catalogue = openCatalogue()
        catalogue.binding!!.searchButton.performClick()
        val search = Robolectric.buildActivity(SearchCardsActivity::class.java, started(catalogue)).setup().get()
        (search.binding!!.etSearch as TextView).text = "pizza"
        waitFor(50) { (search.binding!!.emptyLayout as View).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, (search.binding!!.emptyLayout as View).visibility)
        // a card withdrawn while the catalogue showed it: its details show the server's message
        waitFor(50) { rows(catalogue.binding!!.cardsList).isNotEmpty() }
        // The row is clicked while the card is still listed, but withdraw runs before the details
        // are built, so their load finds no card and shows the server's "Gift card not found" in a
        // dialog.
        rows(catalogue.binding!!.cardsList)[0].performClick()
        server.giftCards.withdraw(coffee)
        Robolectric.buildActivity(GiftCardDetailsActivity::class.java, started(catalogue)).setup()
        waitFor(50) { ShadowDialog.getLatestDialog() != null && dialogTexts().contains("Gift card not found") }
        assertTrue(dialogTexts().contains("Gift card not found"))
    }
}
