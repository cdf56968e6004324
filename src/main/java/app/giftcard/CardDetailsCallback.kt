/*
 * Fills the gift card details screen from a card, shows an error dialog, or shows and hides the
 * progress bar, depending on the integer type given at construction. Each call casts the incoming
 * value to the type that its branch expects, then reaches the MyCardDetailsActivity through
 * holder.view. If that view is null, nothing happens. The caller must pair the type with a value
 * of the matching class, or the cast throws ClassCastException.
 */
package app.giftcard

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import app.giftcard.model.CardHistory
import app.errors.StringProvider as ResourceProvider
import app.ui3.BaseActivity
import utils.ViewUtils
import app.wrapper.CardMapper
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import io.jalroren.ui.profile.gift_cards.my_card_details.MyCardDetailsActivity
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The type picks the branch: 0 takes a CardHistory, 1 an AppExceptions, 2 a RequestException, and
 * any other number a Boolean for the progress bar.
 */
class CardDetailsCallback(val type: Int, val holder: AnswerHolder) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // This cast runs before the null check on the view, so a wrong value type throws
                // even when no activity is attached.
                val cardHistory = value as CardHistory
                (holder.view as ActivityRef?)?.let {
                    // This one-slot array is spread into getString below as the format arguments
                    // for the price text.
                    var args = arrayOfNulls<Any>(1)
                    val cardView = CardMapper.map(cardHistory)

                    val activity = it as MyCardDetailsActivity
                    val binding = activity.binding!!
                    (binding.titleText as AppCompatTextView).text = cardView.title
                    com.squareup.picasso.Picasso.get().load(cardView.photo).into(binding.photoImage as ImageView)
                    // The parse throws ParseException if expirationDate does not match this
                    // pattern. The output keeps only year, month and day, formatted in the JVM
                    // default time zone.
                    val date = SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ssZ", Locale.US
                    ).parse(cardView.expirationDate)
                    var dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    (binding.expirationDateText as AppCompatTextView).text = dateFormat.format(date)
                    args[0] = cardView.price.toString()
                    var string = activity.getString(2132018508, *args)
                    (binding.priceText as AppCompatTextView).text = string
                    var charSequence = cardView.cardId.toString()
                    (binding.cardIdText as AppCompatTextView).text = charSequence
                    (binding.redemptionIdText as AppCompatTextView).text = cardView.redemptionId
                    (binding.descriptionText as AppCompatTextView).text = cardView.description
                    (binding.instructionsText as AppCompatTextView).text = cardView.instructions
                    var pin = cardView.pin
                    // The pin row is only ever made visible here and never hidden, so a card with
                    // an empty pin leaves the layout's own visibility as it was.
                    if (pin.length > 0) {
                        (binding.pinLayout as LinearLayout).visibility = android.view.View.VISIBLE
                        (binding.pinText as AppCompatTextView).text = pin
                    }
                    // A positive count goes through a plural resource, where it both selects the
                    // plural form and fills the text. For example, 3 gives quantity 3 and argument
                    // "3". Zero or a negative count shows a fixed string instead.
                    val remainingDays = cardView.remainingDays.toInt()
                    var view = binding.remainingDaysText as AppCompatTextView
                    if (remainingDays > 0) {
                        view.text = activity.resources.getQuantityString(
                            2131886083,
                            remainingDays,
                            remainingDays.toString()
                        )
                    } else {
                        view.setText(activity.getString(2132017473))
                    }
                    val color = cardView.color
                    // The color is matched as an exact, case-sensitive string. Any other value
                    // leaves the text color and background as they were.
                    if (color == "GREEN") {
                        view.setTextColor(androidx.core.content.ContextCompat.getColor(activity, 2131099791))
                        view.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, 2131230877))
                    } else if (color == "RED") {
                        view.setTextColor(androidx.core.content.ContextCompat.getColor(activity, 2131100911))
                        view.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, 2131230878))
                    } else if (color == "GRAY") {
                        view.setTextColor(androidx.core.content.ContextCompat.getColor(activity, 2131099720))
                        view.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, 2131230876))
                    }
                }
            }
            1 -> {
                val exception = value as AppExceptions
                (holder.view as ActivityRef?)?.let {
                    // The exception's own message is preferred, and ErrorHandler builds one from
                    // the provider only when that message is null.
                    val fetchFailed =
                        exception.message ?: ErrorHandler.getErrorMessage(
                            exception,
                            holder.provider as ResourceProvider
                        )
                    val activity = it as MyCardDetailsActivity
                    var resources = activity.resources
                    BaseActivity.showDefaultDialog(
                        activity, resources.getString(2132017400), fetchFailed, null
                    )
                }
            }
            2 -> {
                val exception = value as RequestException
                (holder.view as ActivityRef?)?.let {
                    // Unlike the AppExceptions branch, this one always takes the message from
                    // ErrorHandler and ignores exception.message.
                    var resources: String = ErrorHandler.getErrorMessage(
                        exception,
                        holder.provider as ResourceProvider
                    )
                    val activity = it as MyCardDetailsActivity
                    var resources2 = activity.resources
                    BaseActivity.showDefaultDialog(
                        activity, resources2.getString(2132017400), resources, null
                    )
                }
            }
            else -> {
                val visible = value as Boolean
                (holder.view as ActivityRef?)?.let {
                    // The `!!` throws if the activity's binding is not set yet.
                    var bar = (it as MyCardDetailsActivity).binding!!.progressBar as ProgressBar
                    ViewUtils.setVisible(bar, visible)
                }
            }
        }
    }
}
