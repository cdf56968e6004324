/*
 * Shows the details screen for one gift card. The activity registers ActivityInjector as a
 * context-available listener. In onCreate it inflates the layout, checks that every required child
 * view exists, and wraps those views in a CardDetailsBinding before making the root the content
 * view. The buy, redeem and back buttons all use CardDetailsClickListener, each with its own
 * integer. The presenter field is handed to the PresenterActivity base through createPresenter,
 * and the Hilt component manager is built lazily on first request and then reused.
 */
package io.jalroren.ui.profile.gift_cards.my_card_details

import app.base.BasePresenter
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.binding.CardDetailsBinding
import components.ComponentManagerHolder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.giftcard.CardDetailsClickListener
import app.giftcard.CardDetailsView
import app.giftcard.ScreenPresenter
import app.inject.ActivityInjector
import app.ui3.PresenterActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import utils.ViewUtils as ViewLookup
import com.google.android.material.card.MaterialCardView

class MyCardDetailsActivity : PresenterActivity<ScreenPresenter>(), CardDetailsView, ComponentManagerHolder {

    /**
     * Volatile so that a thread which skips the lock still sees a manager that another thread has
     * fully published.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null
    /**
     * Monitor that guards the one-time creation of the manager in generatedComponent.
     */
    val componentManagerLock = Any()
    var injected = false
    var binding: CardDetailsBinding? = null
    /**
     * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException, and
     * createPresenter would surface that.
     */
    lateinit var presenter: ScreenPresenter

    init {
        // ComponentActivity dispatches context-available listeners inside super.onCreate, so this
        // runs before the layout below is built.
        this.addOnContextAvailableListener(ActivityInjector(this, 7))
    }

    /**
     * Returns the same instance held in the field, so the field must already be assigned when the
     * base class asks.
     */
    override fun createPresenter(): BasePresenter<*> {
        return presenter
    }

    /**
     * Wraps the default factory with Hilt's activity factory, so ViewModels requested from this
     * activity can be built by Hilt.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Example: two threads both see null at the first check. Only the first to take the lock
     * creates the manager, and the second finds it set at the inner check, so both share one
     * instance.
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
        // Cannot be null here, because every null path assigns the field before leaving the lock.
        return componentManager!!.generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and attachToRoot false, so the view is attached only by
        // setContentView later.
        val view = layoutInflater.inflate(2131558448, null, false)

        // Returns Nothing, so each elvis below either yields a non-null view or aborts onCreate
        // with the view's resource name in the message.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The cast is to a nullable type, so a view of the wrong class throws ClassCastException
        // instead of reaching missingView.
        val backbutton = ViewLookup.findChildViewById(2131361998, view) as AppCompatImageButton?
            ?: missingView(2131361998)
        val textView1 = ViewLookup.findChildViewById(2131362057, view) as AppCompatTextView?
            ?: missingView(2131362057)
        val btnRedeem = ViewLookup.findChildViewById(2131362058, view) as AppCompatTextView?
            ?: missingView(2131362058)
        val textView2 = ViewLookup.findChildViewById(2131362059, view) as AppCompatTextView?
            ?: missingView(2131362059)
        val btnBuy = ViewLookup.findChildViewById(2131362060, view) as AppCompatTextView?
            ?: missingView(2131362060)
        val textView3 = ViewLookup.findChildViewById(2131362061, view) as AppCompatTextView?
            ?: missingView(2131362061)
        val imageView = ViewLookup.findChildViewById(2131362064, view) as ImageView?
            ?: missingView(2131362064)
        val textView4 = ViewLookup.findChildViewById(2131362068, view) as AppCompatTextView?
            ?: missingView(2131362068)
        val textView5 = ViewLookup.findChildViewById(2131362070, view) as AppCompatTextView?
            ?: missingView(2131362070)
        val linearLayout = ViewLookup.findChildViewById(2131362071, view) as LinearLayout?
            ?: missingView(2131362071)
        val textView6 = ViewLookup.findChildViewById(2131362072, view) as AppCompatTextView?
            ?: missingView(2131362072)
        val textView7 = ViewLookup.findChildViewById(2131362400, view) as AppCompatTextView?
            ?: missingView(2131362400)
        val textView8 = ViewLookup.findChildViewById(2131362401, view) as AppCompatTextView?
            ?: missingView(2131362401)
        // The result is not kept; this lookup only makes onCreate fail if the view is absent from
        // the layout.
        ViewLookup.findChildViewById(2131362543, view) as MaterialCardView?
            ?: missingView(2131362543)
        val progressBar = ViewLookup.findChildViewById(2131363046, view) as ProgressBar?
            ?: missingView(2131363046)
        ViewLookup.findChildViewById(2131363428, view) as AppCompatTextView?
            ?: missingView(2131363428)
        ViewLookup.findChildViewById(2131363429, view) as AppCompatTextView?
            ?: missingView(2131363429)
        val textView9 = ViewLookup.findChildViewById(2131363463, view) as AppCompatTextView?
            ?: missingView(2131363463)
        // The inflated root itself must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout

        // Arguments must follow the binding constructor's order; views that are only checked for
        // presence are not passed.
        binding = CardDetailsBinding(
            root, backbutton, textView1, btnRedeem, textView2, btnBuy, textView3, imageView,
            textView4, textView5, linearLayout, textView6, textView7, textView8, progressBar, textView9
        )
        // Called only after every required view has been verified, so an incomplete layout never
        // becomes the content.
        setContentView(root)

        (binding!!.btnBuy as AppCompatTextView).setOnClickListener(CardDetailsClickListener(this, 0))
        (binding!!.btnRedeem as AppCompatTextView).setOnClickListener(CardDetailsClickListener(this, 1))
        (binding!!.backbutton as AppCompatImageButton).setOnClickListener(CardDetailsClickListener(this, 2))
    }
}
