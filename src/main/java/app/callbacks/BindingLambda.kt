package app.callbacks

import A.D0_2
import A.K_2
import A.e0_2
import A.l0_2
import A.w0_2
import S.T1_2
import U.U0_2
import adapter.BindingViewHolder
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import cards.CardPrice
import cards.GiftCard
import cards.MyCard
import certificates.CertificateClickListener
import databinding.CertificateItemBinding
import databinding.EducationItemBinding
import databinding.ExperienceItemBinding
import databinding.FavJobItemBinding
import databinding.ItemCardPriceBinding
import databinding.ItemGiftCardBinding
import databinding.ItemMyCardBinding
import databinding.ItemTextBinding
import databinding.ItemWarningBinding
import io.jalroren.base.model.tasks.JobStatusView
import io.jalroren.base.model.tasks.ReasonView
import io.jalroren.ui.profile.certificate.CertificateActivity
import io.jalroren.ui.profile.education.my_educations.MyEducationsActivity
import io.jalroren.ui.profile.experience.MyExperiencesActivity
import io.jalroren.ui.profile.fav_jobs.FavJobsActivity
import io.jalroren.ui.profile.gift_cards.details.GiftCardDetailsActivity
import io.jalroren.ui.profile.gift_cards.search.SearchCardsActivity
import io.jalroren.ui.tasks.container.TasksContainerFragment
import items.Certificate
import items.FavJob
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Lambda
import listeners.ItemClickListener
import mycards.MyCardsFragment
import records.Education
import records.Experience
import records.Warning
import taskslist.TasksFragment
import texts.TextListScreen
import utils.DateUtils
import warnings.WarningsFragment

/**
 * Three-argument lambda shared by several call sites; [kind] selects which body runs
 * and [captured] is the object the body works on.
 */
class BindingLambda(
    private val captured: Any?,
    private val kind: Int
) : Lambda<Any?>(3), xc.e_2<Any?, Any?, Any?, Any?> {
    /**
     * Each kind expects its own argument types and a matching captured object; a mismatch throws
     * ClassCastException at the first cast. The list-binding kinds take a position as the first
     * argument, cast it to check it is a Number, and ignore it.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        val emptyValue = U.m_2.a
        val target = captured
        when (kind) {
            0 -> {
                val modifier = first as Modifier
                val composer = second as Composer
                (third as Number).toInt()
                val composerImpl = composer as U.q_2
                composerImpl.V(-1415685722)
                val source = target as D0_2
                val changed = composerImpl.g(source)
                var remembered = composerImpl.K()
                // The source is rebuilt only when g reports the source changed or nothing has been
                // stored yet. The identity check against emptyValue tells an unset slot apart from
                // a stored null.
                if (changed || remembered === emptyValue) {
                    remembered = e0_2(source)
                    composerImpl.f0(remembered)
                }
                val result = remembered as e0_2
                // This is the only exit after V was called above, so the two calls always stay
                // paired.
                composerImpl.r(false)
                return result
            }

            1 -> {
                (first as Number).toInt()
                val item = second as FavJob
                val holder = third as BindingViewHolder
                target as FavJobsActivity
                val binding = holder.binding as FavJobItemBinding
                val title = item.job.title
                binding.titleText.text = title
                binding.dateText.text = item.date
                return Unit
            }

            2 -> {
                (first as Number).toInt()
                val args = arrayOfNulls<Any>(1)
                val price = second as CardPrice
                val holder = third as BindingViewHolder
                val activity = target as GiftCardDetailsActivity
                val binding = holder.binding as ItemCardPriceBinding
                args[0] = price.value.toString()
                val string = activity.getString(2132018508, *args)
                val view = binding.priceText
                view.text = string
                val selected = activity.viewModel.selectedPrice
                // The selected price takes priority over availability: a selected, unavailable
                // price still gets the selected background. Every path sets a background, so a
                // recycled row never keeps an old one.
                if (selected != null && selected.id == price.id) {
                    view.background = r1.a_2.b(activity, 2131230879)
                } else if (!price.available) {
                    view.background = r1.a_2.b(activity, 2131230883)
                } else {
                    view.background = r1.a_2.b(activity, 2131230884)
                }
                return Unit
            }

            3 -> {
                val nodeComposer = (first as U.z0_2).a
                val composer = second as Composer
                (third as Number).toInt()
                val compositeKeyHash = (composer as U.q_2).P
                val modifier = g0.a_2.d(composer, target as Modifier)
                val composerImpl = nodeComposer as U.q_2
                composerImpl.W(509942095)
                U.d_2.X(composerImpl, modifier, F0.i_2.c)
                val setKeyHash = F0.i_2.f
                // The key hash is written only when O is set or the stored value differs from the
                // current hash.
                if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                    O4.e_2.r(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                composerImpl.r(false)
                return Unit
            }

            4 -> {
                (first as Number).toInt()
                val card = second as MyCard
                val holder = third as BindingViewHolder
                val fragment = target as MyCardsFragment
                val binding = holder.binding as ItemMyCardBinding
                J8.y_2.d().g(card.imageUrl).e(binding.cardImage)
                val amount = card.value.toString()
                binding.amountText.text = amount
                val locale = Locale.US
                // This throws ParseException if createdAt does not match the pattern. Z expects a
                // numeric offset such as +0300. The output uses the default time zone, so the
                // shown day can differ from the day in the source string near midnight.
                val date: Date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale).parse(card.createdAt)
                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", locale)
                binding.dateText.text = format.format(date)
                // This throws NumberFormatException when remainingDays is not an integer string.
                // Zero and negative values both show the fixed string instead of the plural.
                val days = Integer.parseInt(card.remainingDays)
                val view = binding.statusText
                if (days > 0) {
                    // days selects the plural form and is also passed as the format argument.
                    view.text = fragment.requireActivity().getResources()
                        .getQuantityString(2131886083, days, days.toString())
                } else {
                    view.text = fragment.getString(2132017473)
                }
                val status = card.statusColor
                // Any other status leaves the text colour and background as they were, including
                // values from an earlier item bound to this recycled view.
                if (status == "GREEN") {
                    view.setTextColor(r1.b_2.a(fragment.requireContext(), 2131099791))
                    view.background = r1.a_2.b(fragment.requireContext(), 2131230877)
                } else if (status == "RED") {
                    view.setTextColor(r1.b_2.a(fragment.requireContext(), 2131100911))
                    view.background = r1.a_2.b(fragment.requireContext(), 2131230878)
                } else if (status == "GRAY") {
                    view.setTextColor(r1.b_2.a(fragment.requireContext(), 2131099720))
                    view.background = r1.a_2.b(fragment.requireContext(), 2131230876)
                }
                return Unit
            }

            5 -> {
                (first as Number).toInt()
                val args = arrayOfNulls<Any>(1)
                val card = second as GiftCard
                val holder = third as BindingViewHolder
                val context = target as SearchCardsActivity
                val binding = holder.binding as ItemGiftCardBinding
                binding.nameText.text = card.name
                args[0] = card.price.toString()
                val string = context.getString(2132018509, *args)
                binding.priceText.text = string
                val oldPrice = card.oldPrice
                val line = binding.strikeLine
                val oldPriceView = binding.oldPriceText
                // Both branches set both views, so a recycled row never keeps the old-price state
                // of a previous card. 0 is View.VISIBLE and 4 is View.INVISIBLE; INVISIBLE keeps
                // the space the views take.
                if (oldPrice != null) {
                    oldPriceView.visibility = 0
                    line.visibility = 0
                    oldPriceView.text = context.getString(2132018509, oldPrice.toString())
                } else {
                    oldPriceView.visibility = 4
                    line.visibility = 4
                }
                J8.y_2.d().g(card.imageUrl).e(binding.cardImage)
                return Unit
            }

            6 -> {
                val scope = first as D0.L_2
                val measurable = second as D0.I_2
                val constraints = (third as a1.a_2).a
                // Packed size: upper 32 bits width, lower 32 bits height.
                val size = (target as H.J0_2).f
                val placeable = measurable.F(
                    a1.a_2.a(
                        constraints,
                        android.support.v4.media.session.b_2.Q(
                            (size shr 32).toInt(), a1.a_2.j(constraints), a1.a_2.h(constraints)
                        ), 0,
                        android.support.v4.media.session.b_2.Q(
                            (size and 0xffffffffL).toInt(), a1.a_2.i(constraints), a1.a_2.g(constraints)
                        ), 0,
                        10
                    )
                )
                return scope.m0(placeable.e, placeable.A, emptyMap(), K_2(placeable, 6))
            }

            7 -> {
                val modifier = first as Modifier
                val composer = second as Composer
                (third as Number).toInt()
                val composerImpl = composer as U.q_2
                composerImpl.V(1582736677)
                val density = composerImpl.l(G0.r0_2.f) as a1.b_2
                val fontResolver = composerImpl.l(G0.r0_2.i) as T0.d_2
                val layoutDirection = composerImpl.l(G0.r0_2.l) as a1.k_2
                val style = target as O0.I_2
                // There are three chained caches. The resolved style depends on the style and
                // layout direction. The typeface depends on the font resolver and the resolved
                // style. The size state depends on all of them.
                val styleChanged = composerImpl.g(style) or composerImpl.g(layoutDirection)
                var rememberedStyle = composerImpl.K()
                if (styleChanged || rememberedStyle === emptyValue) {
                    rememberedStyle = p5.b_2.B(style, layoutDirection)
                    composerImpl.f0(rememberedStyle)
                }
                val resolvedStyle = rememberedStyle as O0.I_2
                val fontChanged = composerImpl.g(fontResolver) or composerImpl.g(resolvedStyle)
                var rememberedTypeface = composerImpl.K()
                if (fontChanged || rememberedTypeface === emptyValue) {
                    val spanStyle = resolvedStyle.a
                    val fontFamily = spanStyle.f
                    val weight = spanStyle.c
                    // When the weight, style or synthesis is null, the defaults are T0.k_2.E, 0
                    // and 1.
                    val fontWeight = weight ?: T0.k_2.E
                    val fontStyle = spanStyle.d
                    val fontStyleValue = fontStyle?.a ?: 0
                    val synthesis = spanStyle.e
                    val synthesisValue = synthesis?.a ?: 1
                    rememberedTypeface = (fontResolver as T0.e_2).b(fontFamily, fontWeight, fontStyleValue, synthesisValue)
                    composerImpl.f0(rememberedTypeface)
                }
                val typeface = rememberedTypeface as U0_2
                var rememberedSize = composerImpl.K()
                // The size state is created once, then updated in place below instead of being
                // replaced.
                if (rememberedSize === emptyValue) {
                    val value = typeface.value
                    val sizeState = H.J0_2()
                    rememberedSize = sizeState
                    sizeState.a = layoutDirection
                    sizeState.b = density
                    sizeState.c = fontResolver
                    sizeState.d = style
                    sizeState.e = value
                    sizeState.f = H.u0_2.b(style, density, fontResolver)
                    composerImpl.f0(rememberedSize)
                }
                val sizeState = rememberedSize as H.J0_2
                val value = typeface.value
                // layoutDirection is compared by identity and the other inputs by equals. f is
                // recomputed only when one of them differs.
                if (layoutDirection !== sizeState.a || density != sizeState.b || fontResolver != sizeState.c ||
                    resolvedStyle != sizeState.d || value != sizeState.e
                ) {
                    sizeState.a = layoutDirection
                    sizeState.b = density
                    sizeState.c = fontResolver
                    sizeState.d = resolvedStyle
                    sizeState.e = value
                    sizeState.f = H.u0_2.b(resolvedStyle, density, fontResolver)
                }
                val companion = g0.m_2.e
                val sizeChanged = composerImpl.i(sizeState)
                var measureBlock = composerImpl.K()
                if (sizeChanged || measureBlock === emptyValue) {
                    // The kind-6 lambda captures the size state object itself, so later in-place
                    // changes reach it.
                    measureBlock = BindingLambda(sizeState, 6)
                    composerImpl.f0(measureBlock)
                }
                val result = androidx.compose.ui.layout.a_2.b(
                    companion,
                    measureBlock as xc.e_2<Any?, Any?, Any?, Any?>
                )
                composerImpl.r(false)
                return result
            }

            8 -> {
                val receiver = first as Pc.f_2
                val context = target as Jc.i_2
                // third is passed first here, ahead of context and receiver.
                return l0_2(third, context, receiver, 8)
            }

            9 -> {
                val modifier = first as Modifier
                val composer = second as Composer
                (third as Number).toInt()
                val composerImpl = composer as U.q_2
                composerImpl.V(1980580247)
                val density = composerImpl.l(G0.r0_2.f) as a1.b_2
                var rememberedSize = composerImpl.K()
                // The size state is created once and kept, and is shared by the provider and the
                // callback below.
                if (rememberedSize === emptyValue) {
                    rememberedSize = U.d_2.Q(a1.j(0L), U.S_2.E)
                    composerImpl.f0(rememberedSize)
                }
                val sizeState = rememberedSize as U.a0_2
                val manager = target as L.M_2
                val managerChanged = composerImpl.i(manager)
                var rememberedProvider = composerImpl.K()
                // The provider is rebuilt only when the manager changes. The callback below is
                // rebuilt only when the density changes.
                if (managerChanged || rememberedProvider === emptyValue) {
                    rememberedProvider = D.g_2(13, manager, sizeState)
                    composerImpl.f0(rememberedProvider)
                }
                val provider = rememberedProvider as xc.a_2<*>
                val densityChanged = composerImpl.g(density)
                var rememberedCallback = composerImpl.K()
                if (densityChanged || rememberedCallback === emptyValue) {
                    rememberedCallback = L.T_2(density, sizeState, 1)
                    composerImpl.f0(rememberedCallback)
                }
                val function = rememberedCallback as Function1<*, *>
                val key = L.E_2.a
                val result = g0.a_2.b(modifier, H.D0_2(provider, function))
                composerImpl.r(false)
                return result
            }

            10 -> {
                val scope = first as w0_2
                val composer = second as Composer
                // Skipping is considered only when bit 0x10 is set and bit 0x01 is clear, and then
                // only if A() returns true. For example, 16 may skip, while 17 always draws the
                // text.
                if (((third as Number).toInt() and 0x11) == 16) {
                    val composerImpl = composer as U.q_2
                    if (composerImpl.A()) {
                        composerImpl.P()
                        return Unit
                    }
                }
                T1_2.b(
                    target as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 0, 0, 131070
                )
                return Unit
            }

            11 -> {
                (first as Number).toInt()
                val warning = second as Warning
                val holder = third as BindingViewHolder
                val fragment = target as WarningsFragment
                val binding = holder.binding as ItemWarningBinding
                val date = warning.date
                // A null date leaves whatever text the recycled row already shows.
                if (date != null) {
                    val activity = fragment.requireActivity()
                    val formatted = DateUtils.formatDate(date, "yyyy-MM-dd'T'HH:mm:ss", activity, "dd yyyy MMM")
                    binding.dateText.text = formatted
                }
                binding.messageText.text = warning.message
                val canceled = Fc.n_2.Q(warning.status, "CANCELED", false)
                val view = binding.statusText
                // O is called on both paths, so a recycled row is always reset to the current
                // status.
                if (canceled) {
                    zc.a_2.O(view, true)
                    view.text = fragment.getResources().getString(2132017267)
                } else {
                    zc.a_2.O(view, false)
                }
                return Unit
            }

            12 -> {
                val reasons = first as List<*>?
                val dates = second as List<*>?
                val statuses = third as List<*>?
                val fragment = target as TasksContainerFragment
                // The presenter fields are assigned first because selectedReasons is read back
                // from the presenter below.
                fragment.presenter.selectedDates = dates
                fragment.presenter.selectedStatuses = statuses
                fragment.presenter.selectedReasons = reasons
                fragment.pagerAdapter.j(2)
                val adapter = fragment.pagerAdapter
                val selectedReasons = fragment.presenter.selectedReasons as List<*>?
                val reasonIds: IntArray?
                if (selectedReasons != null) {
                    val ids = ArrayList<Int>()
                    for (reason in selectedReasons as List<ReasonView>) {
                        ids.add(reason.id)
                    }
                    reasonIds = ids.toIntArray()
                } else {
                    reasonIds = null
                }
                fragment.presenter
                val formattedDates: ArrayList<String>?
                if (dates != null) {
                    val locale = Locale.US
                    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", locale)
                    formattedDates = ArrayList()
                    // Each Calendar is formatted as yyyy-MM-dd in the default time zone.
                    formattedDates.addAll((dates as List<Calendar>).map { format.format(it.time) })
                } else {
                    formattedDates = null
                }
                fragment.presenter
                val statusKeys: ArrayList<String>?
                if (statuses != null) {
                    statusKeys = ArrayList()
                    for (status in statuses as List<JobStatusView>) {
                        val key = status.key
                        // Statuses with a null key are dropped, so the key list can be shorter
                        // than the selection.
                        if (key != null) {
                            statusKeys.add(key)
                        }
                    }
                } else {
                    statusKeys = null
                }
                // Page 2 must hold a TasksFragment; j(2) is called on the adapter before this
                // lookup.
                val tasksFragment = adapter.fragments.get(2) as TasksFragment
                val paging = tasksFragment.pagingState
                // The three paging flags are cleared before loadTasks runs with ResetTasksData set
                // to true, for the COMPLETED list.
                paging.isLoading = false
                paging.isLastPage = false
                paging.isError = false
                val bundle = Bundle()
                bundle.putString("TasksListTypeKey", "COMPLETED")
                bundle.putBoolean("ResetTasksData", true)
                tasksFragment.viewModel.dateFilters = formattedDates
                tasksFragment.viewModel.statusFilters = statusKeys
                tasksFragment.viewModel.reasonFilters = reasonIds
                tasksFragment.viewModel.loadTasks(bundle)
                val presenter = fragment.presenter
                val reasonCollection = reasons as Collection<*>?
                if (reasonCollection == null || reasonCollection.isEmpty()) {
                    val dateCollection = dates as Collection<*>?
                    if (dateCollection == null || dateCollection.isEmpty()) {
                        val statusCollection = statuses as Collection<*>?
                        if (statusCollection == null || statusCollection.isEmpty()) {
                            // No filter selected: show the plain filter icon.
                            val view = presenter.view as TasksContainerFragment?
                            if (view != null) {
                                // The binding is forced non-null whenever the presenter still has
                                // a view attached.
                                val binding = view.binding!!
                                (binding.filterButton as AppCompatImageButton).setImageResource(2131231147)
                            }
                            return Unit
                        }
                    }
                }
                val view = presenter.view as TasksContainerFragment?
                if (view != null) {
                    val binding = view.binding!!
                    (binding.filterButton as AppCompatImageButton).setImageResource(2131231148)
                }
                return Unit
            }

            13 -> {
                val scope = first as D0.L_2
                // The child is measured with the incoming constraints unchanged, and the layout
                // reports the child's own size.
                val placeable = (second as D0.I_2).F((third as a1.a_2).a)
                val width = placeable.e
                val height = placeable.A
                val state = target as u.x_2
                return scope.m0(width, height, emptyMap(), U.h_2(17, placeable, state))
            }

            14 -> {
                (first as Number).toInt()
                val certificate = second as Certificate
                val holder = third as BindingViewHolder
                val activity = target as CertificateActivity
                val binding = holder.binding as CertificateItemBinding
                val name = certificate.details.name
                binding.nameText.text = name
                val date = Fc.g_2.F0(certificate.date, "T")
                binding.dateText.text = date
                // Tag 0 opens and tag 1 deletes. Each bind replaces the listeners, so clicks
                // always act on the certificate currently shown.
                val openListener = CertificateClickListener(activity, certificate, 0)
                binding.openButton.setOnClickListener(openListener)
                val deleteListener = CertificateClickListener(activity, certificate, 1)
                binding.deleteButton.setOnClickListener(deleteListener)
                return Unit
            }

            15 -> {
                (first as Number).toInt()
                val text = second as String
                val holder = third as BindingViewHolder
                target as TextListScreen
                (holder.binding as ItemTextBinding).textView.text = text
                return Unit
            }

            16 -> {
                (first as Number).toInt()
                val education = second as Education
                val holder = third as BindingViewHolder
                val activity = target as MyEducationsActivity
                val binding = holder.binding as EducationItemBinding
                val institution = education.institution.name
                binding.institutionText.text = institution
                binding.majorText.text = education.major
                val degree = education.degree.name
                binding.degreeText.text = degree
                // The period entries are joined with " - ", so ["A", "B"] becomes "A - B". A
                // single entry shows with no separator.
                val period = (education.period as Iterable<*>).joinToString(" - ")
                binding.periodText.text = period
                // A fresh listener is set on every bind, so edit always targets the education
                // shown in this row.
                val listener = ItemClickListener(14, activity, education)
                binding.editButton.setOnClickListener(listener)
                return Unit
            }

            else -> {
                (first as Number).toInt()
                val experience = second as Experience
                val holder = third as BindingViewHolder
                target as MyExperiencesActivity
                val binding = holder.binding as ExperienceItemBinding
                binding.titleText.text = experience.title
                binding.companyText.text = experience.company
                val period = (experience.period as Iterable<*>).joinToString(" - ")
                binding.periodText.text = period
                return Unit
            }
        }
    }
}
