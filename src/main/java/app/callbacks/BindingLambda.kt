/*
 * Fills in list rows for several profile screens and applies task filters, with the integer kind
 * choosing which one runs. The row kinds take (position, item, holder). They cast the holder's
 * binding to the matching binding class and write text, images, backgrounds and click listeners
 * taken from the item. They use the captured activity or fragment for strings, drawables and
 * presenter state. Kind 12 instead takes three nullable filter lists and stores them on the tasks
 * container presenter. It then reloads the completed-tasks page with those filters and swaps the
 * filter icon. A caller that passes the wrong types for a kind gets a ClassCastException from the
 * first failing cast.
 */
package app.callbacks

import app.ui3.CardViewHolder as BindingViewHolder
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import app.giftcard.model.CardVariant as CardPrice
import app.giftcards3.GiftCardsView as GiftCard
import app.giftcards3.CardHistoryView as MyCard
import app.certificate.ui.CertificateItemClickListener as CertificateClickListener
import com.squareup.picasso.Picasso
import app.binding.CertificateItemBinding
import app.binding.ExperienceBinding as EducationItemBinding
import app.binding.ExperienceItemBinding
import app.databinding.ItemJobBinding as FavJobItemBinding
import app.binding.TextOnlyBinding as ItemCardPriceBinding
import app.binding.ItemCardBinding as ItemGiftCardBinding
import app.binding.ImageTextBinding as ItemMyCardBinding
import app.binding.ThreeTextBinding as ItemWarningBinding
import io.jalroren.base.model.tasks.JobStatusView
import io.jalroren.base.model.tasks.ReasonView
import io.jalroren.ui.profile.certificate.CertificateActivity
import io.jalroren.ui.profile.education.my_educations.MyEducationsActivity
import io.jalroren.ui.profile.experience.MyExperiencesActivity
import io.jalroren.ui.profile.fav_jobs.FavJobsActivity
import io.jalroren.ui.profile.gift_cards.details.GiftCardDetailsActivity
import io.jalroren.ui.profile.gift_cards.search.SearchCardsActivity
import io.jalroren.ui.tasks.container.TasksContainerFragment
import app.hiring.model.CertificateEntity as Certificate
import app.hiring.model.FavJobEntity as FavJob
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Lambda
import app.login.DispatchClickListener as ItemClickListener
import app.giftcards2.CardsFragment as MyCardsFragment
import app.model.MyEducationView as Education
import app.model.ExperienceView as Experience
import app.model.WarningView as Warning
import app.tasks4.TasksFragment
import app.errors.DateFormatter as DateUtils
import utils.ViewUtils
import app.points2.PointsFragment as WarningsFragment

/**
 * Three-argument lambda shared by several call sites; [kind] selects which body runs
 * and [captured] is the object the body works on.
 */
class BindingLambda(
    private val captured: Any?,
    private val kind: Int
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Every branch returns Unit. A kind with no matching branch, such as 3 or 7, falls through to
     * the experience branch at the end.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        // Read once so each branch can cast it to the screen it expects.
        val target = captured
        when (kind) {

            // Favourite-job row: the title comes from the job category and the second line from
            // the item's lastMonthJobCountMessage. The activity is cast but not otherwise touched.
            1 -> {
                (first as Number).toInt()
                val item = second as FavJob
                val holder = third as BindingViewHolder
                target as FavJobsActivity
                val binding = holder.binding as FavJobItemBinding
                val title = item.jobCategory.title
                binding.titleText.text = title
                binding.dateText.text = item.lastMonthJobCountMessage
                return Unit
            }

            // Gift card price row: the label shows the price through a string resource, and the
            // background reflects whether this price is selected or available.
            2 -> {
                (first as Number).toInt()
                val args = arrayOfNulls<Any>(1)
                val price = second as CardPrice
                val holder = third as BindingViewHolder
                val activity = target as GiftCardDetailsActivity
                val binding = holder.binding as ItemCardPriceBinding
                args[0] = price.value.toString()
                // The price value is passed as a string into the single format argument of the
                // resource.
                val string = activity.getString(2132018508, *args)
                val view = binding.textView
                view.text = string
                val selected = activity.presenter.giftCardInfo
                // The checks run in priority order, so a selected price gets the first drawable
                // even when it is unavailable. With no selection, an unavailable price gets the
                // second drawable and an available one the third.
                if (selected != null && selected.id == price.id) {
                    view.background = ContextCompat.getDrawable(activity, 2131230879)
                } else if (!price.available) {
                    view.background = ContextCompat.getDrawable(activity, 2131230883)
                } else {
                    view.background = ContextCompat.getDrawable(activity, 2131230884)
                }
                return Unit
            }

            // Owned card row: it shows the photo, amount, expiry day and remaining-days badge,
            // with the badge coloured by the card's colour field.
            4 -> {
                (first as Number).toInt()
                val card = second as MyCard
                val holder = third as BindingViewHolder
                val fragment = target as MyCardsFragment
                val binding = holder.binding as ItemMyCardBinding
                // Picasso loads the image asynchronously into the icon view, so the row is bound
                // before the photo appears.
                Picasso.get().load(card.photo).into(binding.iconImage)
                val amount = card.price.toString()
                binding.titleText.text = amount
                val locale = Locale.US
                // The pattern expects a zone offset after the seconds, and parse throws
                // ParseException on any other shape. The date is re-formatted in the device's
                // default time zone, so the day shown can differ from the day in the source text.
                val date: Date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale).parse(card.expirationDate)
                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", locale)
                binding.subtitleText.text = format.format(date)
                // parseInt throws NumberFormatException if remainingDays is not an integer string.
                val days = Integer.parseInt(card.remainingDays)
                val view = binding.valueText
                // Positive counts use a plurals resource, with the count as both the quantity and
                // the format argument. Zero or negative counts show a fixed string.
                if (days > 0) {
                    view.text = fragment.requireActivity().getResources()
                        .getQuantityString(2131886083, days, days.toString())
                } else {
                    view.text = fragment.getString(2132017473)
                }
                // The comparison is case-sensitive. Any value other than these three leaves the
                // badge's text colour and background as they were.
                val status = card.color
                if (status == "GREEN") {
                    view.setTextColor(ContextCompat.getColor(fragment.requireContext(), 2131099791))
                    view.background = ContextCompat.getDrawable(fragment.requireContext(), 2131230877)
                } else if (status == "RED") {
                    view.setTextColor(ContextCompat.getColor(fragment.requireContext(), 2131100911))
                    view.background = ContextCompat.getDrawable(fragment.requireContext(), 2131230878)
                } else if (status == "GRAY") {
                    view.setTextColor(ContextCompat.getColor(fragment.requireContext(), 2131099720))
                    view.background = ContextCompat.getDrawable(fragment.requireContext(), 2131230876)
                }
                return Unit
            }

            // Gift card search row: it shows the title, the starting price, an optional end price
            // with its companion view, and the photo.
            5 -> {
                (first as Number).toInt()
                val args = arrayOfNulls<Any>(1)
                val card = second as GiftCard
                val holder = third as BindingViewHolder
                val context = target as SearchCardsActivity
                val binding = holder.binding as ItemGiftCardBinding
                binding.titleText.text = card.title
                args[0] = card.beginPrice.toString()
                val string = context.getString(2132018509, *args)
                binding.subtitleText.text = string
                val oldPrice = card.endPrice
                val line = binding.actionText
                val oldPriceView = binding.valueText
                // Visibility 0 is VISIBLE and 4 is INVISIBLE. INVISIBLE keeps the row's layout
                // space, unlike GONE, so rows with and without an end price keep the same height.
                if (oldPrice != null) {
                    oldPriceView.visibility = 0
                    line.visibility = 0
                    oldPriceView.text = context.getString(2132018509, oldPrice.toString())
                } else {
                    oldPriceView.visibility = 4
                    line.visibility = 4
                }
                Picasso.get().load(card.photo).into(binding.iconImage)
                return Unit
            }

            // Warning row: it shows the date, the reason, and a label that appears only for
            // cancelled warnings.
            11 -> {
                (first as Number).toInt()
                val warning = second as Warning
                val holder = third as BindingViewHolder
                val fragment = target as WarningsFragment
                val binding = holder.binding as ItemWarningBinding
                val date = warning.warningDatetime
                // With a null datetime the subtitle is not written, so it keeps whatever text it
                // already had.
                if (date != null) {
                    val activity = fragment.requireActivity()
                    val formatted = DateUtils.formatDate(date, "yyyy-MM-dd'T'HH:mm:ss", activity, "dd yyyy MMM")
                    binding.subtitleText.text = formatted
                }
                binding.titleText.text = warning.warningReason
                // The match is exact, because ignoreCase is false, so "canceled" in lower case
                // does not show the label.
                val canceled = warning.status.equals("CANCELED", false)
                val view = binding.valueText
                if (canceled) {
                    ViewUtils.setVisible(view, true)
                    view.text = fragment.getResources().getString(2132017267)
                } else {
                    ViewUtils.setVisible(view, false)
                }
                return Unit
            }

            // Filter callback for the tasks container. The first argument holds the reasons, the
            // second the dates and the third the statuses. Each may be null.
            12 -> {
                val reasons = first as List<*>?
                val dates = second as List<*>?
                val statuses = third as List<*>?
                val fragment = target as TasksContainerFragment
                // The lists are stored on the presenter first. The reason ids below are then read
                // back from the presenter rather than from the argument.
                fragment.tasksContainerPresenter.dateFilters = dates
                fragment.tasksContainerPresenter.completedStatuses = statuses
                fragment.tasksContainerPresenter.jobCategories = reasons
                // Position 2 is the same page that is fetched from adapter.fragments below and
                // reloaded as the COMPLETED list.
                fragment.tasksViewPagerAdapter.notifyItemChanged(2)
                val adapter = fragment.tasksViewPagerAdapter
                val selectedReasons = fragment.tasksContainerPresenter.jobCategories as List<*>?
                val reasonIds: IntArray?
                if (selectedReasons != null) {
                    val ids = ArrayList<Int>()
                    // The cast is unchecked, so an element that is not a ReasonView only fails
                    // during iteration.
                    for (reason in selectedReasons as List<ReasonView>) {
                        ids.add(reason.id)
                    }
                    reasonIds = ids.toIntArray()
                } else {
                    reasonIds = null
                }
                fragment.tasksContainerPresenter
                val formattedDates: ArrayList<String>?
                if (dates != null) {
                    val locale = Locale.US
                    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", locale)
                    formattedDates = ArrayList()
                    // Each Calendar becomes a yyyy-MM-dd string in US locale, so two selected days
                    // give a two-element list of day strings.
                    formattedDates.addAll((dates as List<Calendar>).map { format.format(it.time) })
                } else {
                    formattedDates = null
                }
                fragment.tasksContainerPresenter
                val statusKeys: ArrayList<String>?
                if (statuses != null) {
                    statusKeys = ArrayList()
                    // Statuses with a null key are dropped, so three statuses with one null key
                    // give two keys.
                    for (status in statuses as List<JobStatusView>) {
                        val key = status.key
                        if (key != null) {
                            statusKeys.add(key)
                        }
                    }
                } else {
                    statusKeys = null
                }
                // Clearing loading, finished and userScrolled lets the page request its first
                // batch again instead of treating the list as exhausted.
                val tasksFragment = adapter.fragments.get(2) as TasksFragment
                val paging = tasksFragment.pagination
                paging.loading = false
                paging.finished = false
                paging.userScrolled = false
                // The bundle tells the tasks presenter which list type to load and to discard the
                // data it already holds.
                val bundle = Bundle()
                bundle.putString("TasksListTypeKey", "COMPLETED")
                bundle.putBoolean("ResetTasksData", true)
                // The formatted dates go to plannedStart, the status keys to actualTimes and the
                // reason ids to plannedTimes. onCreate then reloads with these values, so they
                // have to be set before that call.
                tasksFragment.tasksPresenter.plannedStart = formattedDates
                tasksFragment.tasksPresenter.actualTimes = statusKeys
                tasksFragment.tasksPresenter.plannedTimes = reasonIds
                tasksFragment.tasksPresenter.onCreate(bundle)
                val presenter = fragment.tasksContainerPresenter
                val reasonCollection = reasons as Collection<*>?
                if (reasonCollection == null || reasonCollection.isEmpty()) {
                    val dateCollection = dates as Collection<*>?
                    if (dateCollection == null || dateCollection.isEmpty()) {
                        val statusCollection = statuses as Collection<*>?
                        if (statusCollection == null || statusCollection.isEmpty()) {
                            // No filter selected: show the plain filter icon.
                            val view = presenter.view as TasksContainerFragment?
                            if (view != null) {
                                // The `!!` throws NullPointerException if the fragment's binding
                                // has already been cleared while its view is still attached to the
                                // presenter.
                                val binding = view.binding!!
                                (binding.filterButton as AppCompatImageButton).setImageResource(2131231147)
                            }
                            return Unit
                        }
                    }
                }
                // Reached when at least one filter list has items.
                val view = presenter.view as TasksContainerFragment?
                if (view != null) {
                    val binding = view.binding!!
                    (binding.filterButton as AppCompatImageButton).setImageResource(2131231148)
                }
                return Unit
            }

            // Certificate row: it shows the name, the expiry day, and open and delete buttons.
            14 -> {
                (first as Number).toInt()
                val certificate = second as Certificate
                val holder = third as BindingViewHolder
                val activity = target as CertificateActivity
                val binding = holder.binding as CertificateItemBinding
                val name = certificate.name.value
                binding.nameText.text = name
                // substringBefore keeps the text before the first "T". A string without "T" is
                // shown whole.
                val date = certificate.expirationDate.substringBefore("T")
                binding.dateText.text = date
                // Both buttons share the listener class, with the integer 0 or 1 telling them
                // apart. Each gets its own instance bound to this certificate, so a recycled row
                // never keeps the previous item.
                val openListener = CertificateClickListener(activity, certificate, 0)
                binding.openButton.setOnClickListener(openListener)
                val deleteListener = CertificateClickListener(activity, certificate, 1)
                binding.deleteButton.setOnClickListener(deleteListener)
                return Unit
            }

            // Education row: it shows the institution, field, degree, period and an edit button.
            16 -> {
                (first as Number).toInt()
                val education = second as Education
                val holder = third as BindingViewHolder
                val activity = target as MyEducationsActivity
                val binding = holder.binding as EducationItemBinding
                val institution = education.university.title
                binding.institutionText.text = institution
                binding.majorText.text = education.field
                val degree = education.degreeDetails.title
                binding.degreeText.text = degree
                // The duration parts are joined with " - ". Two parts a and b give "a - b", one
                // part appears with no dash, and an empty duration gives an empty string.
                val period = (education.actualDuration as Iterable<*>).joinToString(" - ")
                binding.periodText.text = period
                // A new listener carrying this education item is attached on every bind, which
                // replaces the one from the row's previous item.
                val listener = ItemClickListener(14, activity, education)
                binding.editButton.setOnClickListener(listener)
                return Unit
            }

            else -> {
                (first as Number).toInt()
                // Experience row, the fallback for every unmatched kind: it shows the job category
                // name, location and period.
                val experience = second as Experience
                val holder = third as BindingViewHolder
                target as MyExperiencesActivity
                val binding = holder.binding as ExperienceItemBinding
                binding.titleText.text = experience.jobCategoryName
                binding.companyText.text = experience.location
                // Joined the same way as the education period, giving "start - end" for a two-part
                // duration.
                val period = (experience.actualDuration as Iterable<*>).joinToString(" - ")
                binding.periodText.text = period
                return Unit
            }
        }
    }
}
