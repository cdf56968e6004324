/*
 * Runs one presenter callback, chosen by the integer code given at construction, against the bank
 * info screen. Codes 0, 2, 3, 4 and 6 cast the argument to the type they expect and skip all work
 * when the presenter's view is null. Otherwise they cast that view to BankInfoActivity, so any
 * other view type throws. Codes 0 and 2 fill the form with saved details and the bank list, and
 * codes 3, 4 and 6 turn an error into a shown message. Any other code changes nothing.
 */
package app.profile6

import app.hiring.model.Bank
import app.hiring.model.BankEntity as BankEntity2
import app.model.BankView
import app.model.SpinnerItemView
import app.bankinfo.BankInfoView as JobListFragment
import app.task.start.StartTaskPresenter
import app.ui3.SpinnerAdapter2
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import io.jalroren.ui.profile.bank_info.BankInfoActivity

class BankInfoCallback(
    private val owner: StartTaskPresenter,
    private val mapper: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mapper) {
            // Fills both the view-mode texts and the edit inputs from the saved entity.
            // shortNameInput is set twice, so it ends up holding bankingShortName, not the bank
            // title.
            0 -> {
                val o = p1 as BankEntity2
                val view = owner.view as JobListFragment?
                if (view != null) {
                    val bankInfoView: BankInfoActivity = view as BankInfoActivity
                    bankInfoView.binding!!.ibanText.text = o.bankIban
                    bankInfoView.binding!!.ibanInput.setText(o.bankIban)
                    bankInfoView.binding!!.bankTitleText.text = o.bank.title
                    bankInfoView.binding!!.shortNameInput.setText(o.bank.title)
                    bankInfoView.binding!!.bankingShortNameText.text = o.bankingShortName
                    bankInfoView.binding!!.shortNameInput.setText(o.bankingShortName)
                }
            }
            6 -> {
                val e = p1 as RequestException
                val view = owner.view as JobListFragment?
                if (view != null) {
                    // Prefers the exception's own message and falls back to ErrorHandler only when
                    // that message is null.
                    val errMsg: String =
                        if (e.message != null) {
                            e.message!!
                        } else {
                            ErrorHandler.getErrorMessage(e, owner.stringProvider)
                        }
                    val bankInfoView: BankInfoActivity = view as BankInfoActivity
                    bankInfoView.showError(errMsg)
                }
            }
            // Builds spinner items from the bank list, keeping each bank's id and title. The
            // spinner gets a mode 0 listener that writes the chosen id back to selectedIndex.
            2 -> {
                val o = p1 as List<Bank>
                val view = owner.view as JobListFragment?
                if (view != null) {
                    // enabled is carried into BankView but is dropped when the spinner items are
                    // built.
                    val list2: List<BankView> = o.map {
                        BankView(
                            enabled = it.enabled,
                            id = it.id,
                            title = it.title
                        )
                    }
                    val bankInfoView: BankInfoActivity = view as BankInfoActivity

                    val items = list2.map { bank ->
                        SpinnerItemView(
                            id = bank.id,
                            label = bank.title, stringId = null
                        )
                    }
                    val spinnerAdapter = SpinnerAdapter2(bankInfoView, items)
                    bankInfoView.binding!!.bankSpinner.adapter = spinnerAdapter
                    bankInfoView.binding!!.bankSpinner.onItemSelectedListener =
                        SpinnerItemSelectedListener(owner = bankInfoView, 0)
                    // Preselects by id, not by position: findPositionById locates the item whose
                    // id equals the current selectedIndex.
                    bankInfoView.binding!!.bankSpinner.setSelection(
                        (bankInfoView.binding!!.bankSpinner.adapter as SpinnerAdapter2).findPositionById(
                            bankInfoView.selectedIndex
                        )
                    )
                }
            }
            // Same message rule as code 6, applied to AppExceptions.
            3 -> {
                val exc = p1 as AppExceptions
                val view = owner.view as JobListFragment?
                if (view != null) {
                    val errMsg: String =
                        if (exc.message != null) {
                            exc.message!!
                        } else {
                            ErrorHandler.getErrorMessage(exc, owner.stringProvider)
                        }
                    val bankInfoView: BankInfoActivity = view as BankInfoActivity
                    bankInfoView.showError(errMsg)
                }
            }
            // Unlike code 6, this always uses ErrorHandler's message and ignores the exception's
            // own text.
            4 -> {
                val e = p1 as RequestException
                val view = owner.view as JobListFragment?
                if (view != null) {
                    val errMsg: String = ErrorHandler.getErrorMessage(e, owner.stringProvider)
                    val bankInfoView: BankInfoActivity = view as BankInfoActivity
                    bankInfoView.showError(errMsg)
                }
            }
            else -> {
                // Loading-state callbacks: the value and the view are read but not used.
                p1 as Boolean
                owner.view as JobListFragment?
            }
        }
    }
}
