/*
 * Handles two kinds of click on the reason form, chosen by kind. Kind 0 switches to the free-text
 * reason: it checks the other radio button, shows the edit field, hides the static text and clears
 * the list's choices. Any other kind submits: it gathers the chosen reason IDs and the typed text
 * from the fragment, checks them, and posts them through the presenter's repository on the
 * presenter's schedulers.
 */
package app.melvitia

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import app.absence.SelectedReason
import app.dispatch.SwitchFunction0
import app.melvitia.mapper.MelviTiaRepository
import app.resources.AndroidResourceProvider
import app.wrapper.ComponentWrapper as TaggedHolder
import app.melvitia.JobResultCallback as PresenterCallback
import io.jalroren.data.features.melvitia.model.mapToEntity
import io.jalroren.network.CompletableRequestSubscriber
import utils.ViewUtils

/**
 * One class serves both buttons; kind picks the branch, and any value other than 0 submits.
 */
class MelviTiaClickListener(val fragment: MelviTiaFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Throws if the view has been destroyed, because onDestroyView sets binding back
                // to null.
                val binding = fragment.binding!!
                (binding.otherMelviTiaRadioButton as AppCompatRadioButton).setChecked(true)
                ViewUtils.setVisible(binding.otherMelviTiaEditText as AppCompatEditText, true)
                ViewUtils.setVisible(binding.otherMelviTiaText as AppCompatTextView, false)
                val adapter = fragment.reasonAdapter
                // Together, minus one and an empty items list mean that no list reason stays
                // chosen once the free-text option is picked.
                adapter.selectedPosition = -1
                adapter.items.clear()
                // The whole list is redrawn, so every row reflects the cleared selection.
                adapter.notifyDataSetChanged()
            }
            else -> {
                // items holds the chosen reason IDs, and the cast assumes it is an ArrayList of
                // Int.
                val selected = fragment.reasonAdapter.items as ArrayList<Int>
                val binding = fragment.binding!!
                val otherReasonText = (binding.otherMelviTiaEditText as AppCompatEditText).text.toString()
                val presenter = fragment.melviTiaPresenter
                val reasonIds = selected.toIntArray()
                val resourceProvider = presenter.resourceProvider as AndroidResourceProvider
                // At least one listed reason or some typed text is needed. For example, no chosen
                // rows and an empty field shows an error and sends nothing. Text made only of
                // spaces is not empty, so it passes.
                if (reasonIds.isEmpty() && otherReasonText.isEmpty()) {
                    (presenter.fragment as MelviTiaFragment?)?.showError(resourceProvider.getStringResource(2132017294))
                } else {
                    // With no target ID nothing is sent, and a different error message is shown
                    // instead.
                    val targetId = presenter.targetId as Int?
                    if (targetId != null) {
                        val selectedReason = SelectedReason(reasonIds, otherReasonText)
                        val holder = presenter.repositoryHolder as TaggedHolder
                        val repository = holder.target as MelviTiaRepository
                        // The request is subscribed on subscribeScheduler and its result observed
                        // on observeScheduler. Its outcome goes back to the presenter through four
                        // wrappers, each built with the presenter and its own number.
                        repository.api.postMelviTia(targetId, selectedReason.mapToEntity())
                            .subscribeOn(presenter.subscribeScheduler)
                            .observeOn(presenter.observeScheduler)
                            .subscribe(
                                CompletableRequestSubscriber(
                                    SwitchFunction0(presenter, 5),
                                    PresenterCallback(presenter, 8),
                                    PresenterCallback(presenter, 9),
                                    PresenterCallback(presenter, 10),
                                )
                            )
                    } else {
                        (presenter.fragment as MelviTiaFragment?)?.showError(resourceProvider.getStringResource(2132017403))
                    }
                }
            }
        }
    }
}
