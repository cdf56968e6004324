/*
 * Handles taps on the bank info screen: action 0 closes the activity, and any other action either
 * saves the bank details or switches into edit mode. The presenter's permissionsGranted flag acts
 * as the mode. While it is false, a tap shows the edit layout, relabels the button as save and
 * sets the flag, so the next tap sends the IBAN, selected bank id and short name to the update
 * call.
 */
package app.profile6

import android.view.View
import app.dispatch.SwitchFunction0
import app.profile.mapper.RankingTasksMapper as BankRepositoryImpl
import io.jalroren.R
import io.jalroren.data.features.profile.model.request.BankRequest
import io.jalroren.network.CompletableRequestSubscriber
import io.jalroren.ui.profile.bank_info.BankInfoActivity

class ActionClickListener(
    private val activity: BankInfoActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            INFO_ANCHOR -> activity.finish()
            else -> {
                if (activity.requirePresenter().permissionsGranted) {
                    val presenter = activity.requirePresenter()
                    val iban = activity.binding!!.ibanInput.text.toString()
                    val bankId = activity.selectedIndex.toString()
                    val shortName = activity.binding!!.shortNameInput.text.toString()

                    // This cast assumes the presenter's repository is a BankRepositoryImpl; any
                    // other repository type throws ClassCastException here.
                    val dataSource = (presenter.repository as BankRepositoryImpl).dataSource
                    val request = BankRequest(iban, bankId.toInt(), shortName)
                    // The call runs on the presenter's IO scheduler and reports on its UI
                    // scheduler. BankInfoCallback code 6 shows a RequestException message, and
                    // code 7 only reads a Boolean.
                    dataSource.api.updateBanking(request)
                        .subscribeOn(presenter.ioScheduler)
                        .observeOn(presenter.uiScheduler)
                        .subscribe(
                            CompletableRequestSubscriber(
                                SwitchFunction0(presenter, 20),
                                ExceptionCheck.IT_EXCEPTION,
                                BankInfoCallback(presenter, 6),
                                BankInfoCallback(presenter, 7)
                            )
                        )
                } else {
                    activity.binding!!.actionButton.text =
                        activity.getString(R.string.save)
                    activity.binding!!.viewModeLayout.visibility = View.GONE
                    activity.binding!!.editModeLayout.visibility = View.VISIBLE
                    activity.requirePresenter().permissionsGranted = true
                }
            }
        }
    }

    companion object {
        private const val INFO_ANCHOR = 0
    }
}
