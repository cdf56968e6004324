package app.idcard

import app.model.IdCardInfoView

/** The ID card screens (view and edit) as the profile presenter's callbacks see them. */
interface IdCardView {
    fun showIdCardInfo(idCardInfoView: IdCardInfoView)
    fun showProgress(visible: Boolean)
    fun showError(errorMessage: String)
    fun downloadFile(url: String)
    /** Only the view screen reacts to a finished action; the edit screen does nothing. */
    fun onActionCompleted() {}
}
