/*
 * Implements the presenter-side callbacks for the bank-and-ID screen as one function class whose
 * branch number decides what to do with the untyped result. Depending on the branch, it fills the
 * bank spinner from a list of banks, shows an error from one of two exception types, or shows or
 * hides the progress bar from a Boolean. Every branch first reads the presenter's current view and
 * does nothing when it is null, so a result arriving with no view attached is dropped. The caller
 * must pass the result type matching the branch, because each branch casts it directly.
 */
package app.bankdetails.handlers

import app.hiring.model.Bank
import app.model.BankView as BankItem
import app.model.SpinnerItemView as SpinnerItem
import app.inject.ProfilePresenter as BankDetailsPresenter
import app.profile6.SpinnerItemSelectedListener as ItemSelectedListener
import utils.ViewUtils
import io.jalroren.base.SpinnerAdapter
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import io.jalroren.ui.profile.bankdetails.BankAndNationalIDActivity

/**
 * 银行资料 Presenter 的回调合集
 * branch=0      → 银行列表加载完成，填充下拉框并选中当前银行
 * branch=1, 4   → AppExceptions 错误提示
 * branch=2, 5   → RequestException 错误提示
 * branch=3, 其他 → 进度条显示/隐藏
 */
class BankDetailsLambda(private val host: BankDetailsPresenter, private val branch: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (branch) {
            0 -> {
                val list = result as List<Bank>
                val view = host.view as BankAndNationalIDActivity?
                if (view != null) {
                    // Each bank becomes a BankItem and then a SpinnerItem that keeps only its id
                    // and title, which lets the adapter find positions by bank id.
                    val items = list.map { domain -> BankItem(domain.enabled, domain.id, domain.title) }
                    val spinnerItems = items.map { SpinnerItem(it.id, it.title, null) }
                    val adapter = SpinnerAdapter(view, spinnerItems)
                    val spinner = view.binding!!.bankSpinner
                    spinner.adapter = adapter
                    spinner.onItemSelectedListener = ItemSelectedListener(view, 1)
                    val binding = view.binding!!
                    // Selects the entry whose id equals the activity's current bankId, so an
                    // already chosen bank shows again after the list loads.
                    val position = (view.binding!!.bankSpinner.adapter as SpinnerAdapter).getPositionById(view.bankId)
                    binding.bankSpinner.setSelection(position)
                }
            }
            1, 4 -> {
                val exception = result as AppExceptions
                val view = host.view as BankAndNationalIDActivity?
                if (view != null) {
                    // The exception's own message is preferred, and ErrorHandler builds one only
                    // when that message is null.
                    val message = exception.message ?: ErrorHandler.getErrorMessage(exception, host.stringProvider)
                    view.showError(message)
                }
            }
            2, 5 -> {
                val exception = result as RequestException
                val view = host.view as BankAndNationalIDActivity?
                if (view != null) {
                    val errorMessage = ErrorHandler.getErrorMessage(exception, host.stringProvider)
                    view.showError(errorMessage)
                }
            }
            else -> {
                // Branch 3 and every unlisted branch, including 6 from the submit request, land
                // here and expect a Boolean.
                val isLoading = result as Boolean
                val view = host.view as BankAndNationalIDActivity?
                if (view != null) {
                    val bar = view.binding!!.progressBar
                    ViewUtils.setVisible(bar, isLoading)
                }
            }
        }
    }
}
