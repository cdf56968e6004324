package certificate

import app.hiring.model.CertificateEntity
import app.hiring.model.NameEntry

/**
 * The certificate screens as their presenter and callbacks reach them: the list (CertificateActivity)
 * and the form (CertificateInfoActivity) share the presenter and its callbacks. The calls that only
 * one of them answers do nothing on the other.
 */
interface CertificateView {
    fun showError(errorMessage: String)

    /** The loading flag of a request; the form shows it as its progress. */
    fun showLoading(loading: Boolean) = showProgress(loading)

    // the list
    fun showEducations(items: ArrayList<CertificateEntity>?) {}
    fun showCertificateInfo(name: String, expireDate: String, certificateImage: String?) {}
    fun showNames(names: List<String?>) {}
    fun onRetryClick() {}
    fun onShareClick() {}
    fun onDownloadClick() {}
    fun onBackClick() {}
    fun downloadCertificate(certificateUrl: String?) {}

    // the form
    fun showStatus(text: String?) {}
    fun showLabel() {}
    fun showList(listId: ArrayList<String>?) {}
    fun setSpinnerItems(names: List<NameEntry>) {}
    fun onUpdateSuccess() {}
    fun onDeleteSuccess() {}
    fun showCertificate(name: String, expireDate: String, imageUrl: String?) {}
    fun showProgress(isLoading: Boolean) {}

    // the save and delete results, as the presenter's callbacks name them; the form has one
    // saved-dialog for adding and updating
    fun onCertificateCreated() = onUpdateSuccess()
    fun onCertificateUpdated() = onUpdateSuccess()
    fun onCertificateDeleted() = onDeleteSuccess()
}
