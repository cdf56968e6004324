/*
 * Runs a gift card search screen with a paged result list. onCreate inflates and verifies the
 * layout, builds the binding, and wires the send and back buttons to CardSearchClickListener. It
 * also attaches a LambdaRecyclerAdapter with a LinearLayoutManager to the card list. The
 * pagination scroll listener watches that list; its load-more callback is set here, and the
 * listener itself must already exist when onCreate runs. The component manager is built lazily
 * under a lock, and the presenter reaches the base class through createPresenter and
 * requirePresenter.
 */
package io.jalroren.ui.profile.gift_cards.search

import app.base.BasePresenter
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ActionLambda
import app.callbacks.BindingLambda
import components.ComponentManagerHolder
import app.errors.PaginationScrollListener
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.giftcards2.GiftCardSearchPresenter
import app.inject.ActionFunction
import app.inject.ActivityInjector
import app.binding.ActivityExperienceInfoBinding
import app.text.watch.CardSearchClickListener
import app.text.watch.CardViewHolderFactory
import app.text.watch.SearchCardsView
import app.ui3.LambdaRecyclerAdapter
import app.ui3.PresenterActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import utils.ViewUtils as ViewLookup

class SearchCardsActivity : PresenterActivity<GiftCardSearchPresenter>(), SearchCardsView, ComponentManagerHolder {

    @Volatile
    var componentManager: ActivityComponentManager? = null
    /**
     * Monitor that guards the one-time creation of the manager in generatedComponent.
     */
    val componentManagerLock = Any()
    var injected = false
    var binding: ActivityExperienceInfoBinding? = null
    /**
     * lateinit; reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: GiftCardSearchPresenter
    /**
     * Assigned in onCreate before the list receives it.
     */
    lateinit var cardsAdapter: LambdaRecyclerAdapter
    /**
     * Not assigned in this class; it must be set before onCreate reaches the load-more wiring, or
     * the lateinit access throws.
     */
    lateinit var pagination: PaginationScrollListener

    init {
        // Runs during super.onCreate, before any view work in onCreate.
        this.addOnContextAvailableListener(ActivityInjector(this, 10))
    }

    override fun createPresenter(): BasePresenter<*> {
        // Goes through requirePresenter, so both paths read the same lateinit field.
        return requirePresenter()
    }

    /**
     * Throws UninitializedPropertyAccessException if presenter has not yet been set.
     */
    fun requirePresenter(): GiftCardSearchPresenter {
        return presenter
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * The volatile field plus the re-check inside the lock mean at most one manager is built, even
     * when first calls race.
     */
    override fun generatedComponent(): Any {
        // Double-checked lazy creation of the component manager
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent; setContentView attaches it after the binding is built.
        val view = layoutInflater.inflate(2131558433, null, false)

        // Returns Nothing, so each elvis below either yields a non-null view or aborts onCreate
        // with the resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val backButton = ViewLookup.findChildViewById(2131361998, view) as AppCompatImageButton?
            ?: missingView(2131361998)
        // Presence check only: the result is discarded, but a missing view still stops onCreate.
        ViewLookup.findChildViewById(2131362050, view) as AppCompatTextView?
            ?: missingView(2131362050)
        val recyclerView = ViewLookup.findChildViewById(2131362078, view) as RecyclerView?
            ?: missingView(2131362078)
        val sendButton = ViewLookup.findChildViewById(2131362129, view) as ImageView?
            ?: missingView(2131362129)
        val linearLayout1 = ViewLookup.findChildViewById(2131362320, view) as LinearLayout?
            ?: missingView(2131362320)
        ViewLookup.findChildViewById(2131362491, view) as AppCompatImageView?
            ?: missingView(2131362491)
        ViewLookup.findChildViewById(2131362671, view) as LinearLayoutCompat?
            ?: missingView(2131362671)
        val progressBar = ViewLookup.findChildViewById(2131362682, view) as ProgressBar?
            ?: missingView(2131362682)
        val linearLayout2 = ViewLookup.findChildViewById(2131363194, view) as LinearLayout?
            ?: missingView(2131363194)
        val textView = ViewLookup.findChildViewById(2131363195, view) as AppCompatTextView?
            ?: missingView(2131363195)
        val editText = ViewLookup.findChildViewById(2131363196, view) as AppCompatEditText?
            ?: missingView(2131363196)
        val linearLayout3 = ViewLookup.findChildViewById(2131363306, view) as LinearLayout?
            ?: missingView(2131363306)
        // The inflated root must itself be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout

        // Arguments must follow the binding constructor's order; views that are only checked for
        // presence are left out.
        binding = ActivityExperienceInfoBinding(
            root, backButton, recyclerView, sendButton, linearLayout1, progressBar,
            linearLayout2, textView, editText, linearLayout3, 2
        )
        // Called only after every required view has been verified.
        setContentView(root)

        (binding!!.btnSend as ImageView).setOnClickListener(CardSearchClickListener(this, 0))
        // The adapter combines the view holder factory with two callbacks bound to this activity,
        // each told apart by its integer.
        cardsAdapter = LambdaRecyclerAdapter(
            CardViewHolderFactory,
            ActionLambda(this, 6),
            BindingLambda(this, 5)
        )
        val cardsList: RecyclerView = binding!!.cardsList as RecyclerView
        cardsList.adapter = cardsAdapter

        // Built from the list's own context; this constructor lays items out vertically and not
        // reversed.
        val mLayoutManager = LinearLayoutManager(cardsList.context)
        cardsList.layoutManager = mLayoutManager

        // Set before the listener is registered, so the first scroll event it receives already has
        // a load-more action.
        pagination.onLoadMore = ActionFunction(this, 21)
        // Adds rather than replaces, so any other scroll listeners on the list keep receiving
        // events.
        cardsList.addOnScrollListener(pagination)
        (binding!!.btnBack as AppCompatImageButton).setOnClickListener(CardSearchClickListener(this, 1))
    }
}
