/*
 * Routes one value from a certificate request into the presenter's CertificateView, with the
 * action code choosing how to read it. The codes repeat a few roles. App errors are shown by their
 * own message or, if that is null, by ErrorHandler's text. Request errors become text through
 * ErrorHandler, and Boolean flags drive loading. Code 6 carries spinner items and code 10 a paged
 * certificate list. Each branch casts p1 directly, so callers must pair each code with its value
 * type, and a null view means nothing is shown.
 */
package app.certificate.ui

import app.hiring.model.CertificateEntity
import app.profile.pagination.PaginationAPI as PaginationModel
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException

class CertificatePresenterCallback(
    private val presenter: CertificateInfoPresenter,
    private val action: Int
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (action) {
            0 -> {
                val appException = p1 as AppExceptions
                (presenter.view as CertificateView?)?.showError(
                    appException.message ?: ErrorHandler.getErrorMessage(appException, presenter.stringProvider)
                )
            }
            // Codes 1 and 4 always use ErrorHandler's text, while code 8 below first tries the
            // exception's own message.
            1 -> {
                val requestException = p1 as RequestException
                (presenter.view as CertificateView?)?.showError(
                    ErrorHandler.getErrorMessage(requestException, presenter.stringProvider)
                )
            }
            // p1 must be a Boolean, which showLoading receives unchanged.
            2 -> {
                (presenter.view as CertificateView?)?.showLoading(p1 as Boolean)
            }
            3 -> {
                val appException = p1 as AppExceptions
                (presenter.view as CertificateView?)?.showError(
                    appException.message ?: ErrorHandler.getErrorMessage(appException, presenter.stringProvider)
                )
            }
            4 -> {
                val requestException = p1 as RequestException
                (presenter.view as CertificateView?)?.showError(
                    ErrorHandler.getErrorMessage(requestException, presenter.stringProvider)
                )
            }
            5 -> {
                (presenter.view as CertificateView?)?.showLoading(p1 as Boolean)
            }
            // The element type is not checked at runtime, so a wrong item type would only fail
            // where the view uses the items.
            6 -> {
                (presenter.view as CertificateView?)?.setSpinnerItems(p1 as List<app.hiring.model.NameEntry>)
            }
            7 -> {
                val appException = p1 as AppExceptions
                (presenter.view as CertificateView?)?.showError(
                    appException.message ?: ErrorHandler.getErrorMessage(appException, presenter.stringProvider)
                )
            }
            8 -> {
                val requestException = p1 as RequestException
                (presenter.view as CertificateView?)?.showError(
                    requestException.message ?: ErrorHandler.getErrorMessage(requestException, presenter.stringProvider)
                )
            }
            9 -> {
                (presenter.view as CertificateView?)?.showLoading(p1 as Boolean)
            }
            10 -> {
                // The page's list is copied into a new ArrayList, so the view holds its own list
                // rather than the page's.
                val certificates = p1 as PaginationModel
                (presenter.view as CertificateView?)?.showEducations(ArrayList(certificates.list) as ArrayList<CertificateEntity>)
            }
            11 -> {
                val appException = p1 as AppExceptions
                (presenter.view as CertificateView?)?.showError(
                    appException.message ?: ErrorHandler.getErrorMessage(appException, presenter.stringProvider)
                )
            }
            else -> {
                (presenter.view as CertificateView?)?.showLoading(p1 as Boolean)
            }
        }
    }
}
