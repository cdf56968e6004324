/*
 * Handles taps on the bank-and-ID screen, with the constructor's branch number choosing the
 * action: 2 asks for permission to read images, 1 closes the activity, 0 validates the form and
 * uploads it as a multipart request, and any other value calls showLoading(false). The submit path
 * reads form state held on the activity (image path, expiry date, bank id and two text inputs), so
 * that state must be set before the tap. The upload's outcome is routed back to the activity's
 * presenter through BankDetailsLambda callbacks.
 */
package app.bankdetails.handlers

import android.Manifest
import android.os.Build
import okhttp3.MultipartBody
import android.view.View
import app.dispatch.SwitchFunction0
import io.jalroren.network.CompletableRequestSubscriber
import app.profile.mapper.RankingTasksMapper
import app.profile7.ProfileImageRequestFactory
import io.jalroren.ui.profile.bankdetails.BankAndNationalIDActivity

/**
 * 银行资料页面的点击处理
 * branch=0 → 校验并提交银行及身份证信息
 * branch=1 → 关闭页面
 * branch=2 → 申请读取图片权限
 * 其他     → showLoading(false)
 */
class BankClickListener(
    private val activity: BankAndNationalIDActivity,
    private val branch: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (branch == 2) {
            // Android 13 (TIRAMISU) and newer use READ_MEDIA_IMAGES instead of the broad storage
            // read permission, so which permission is requested depends on the running SDK level.
            val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
    
            activity.permissionState.launch(permissions)
        } else if (branch == 1) {
            activity.finish()
        } else if (branch == 0) {
            val presenter = activity.bankPresenter
            val imagePath = activity.imagePath
            val selectedDate = activity.expiryDate
            val idNumber = activity.binding!!.idNumberInput.text.toString()
            val bankId = activity.bankId
            val iban = activity.binding!!.ibanInput.text.toString()
    
            // All four fields are required, and a bankId of -1 counts as missing; the ID image is
            // optional, so a null imagePath sends no file part while the other four parts are
            // still sent.
            if (idNumber.isNotEmpty() && selectedDate != null && bankId != -1 && iban.isNotEmpty()) {
                val dataSource = (presenter.model as RankingTasksMapper).repository
                val idCardFile = if (imagePath != null) ProfileImageRequestFactory.createImagePart(imagePath, "id_card_file") else null
                val expiryPart = MultipartBody.Part.createFormData("id_card_expiry_datetime", selectedDate)
                val idNumberPart = MultipartBody.Part.createFormData("id_card_num", idNumber)
                // The bank id is sent as its decimal text, so bank 7 becomes the form value "7".
                val bankIdPart = MultipartBody.Part.createFormData("bank_id", bankId.toString())
                val ibanPart = MultipartBody.Part.createFormData("bank_iban", iban)
                // The request runs on the presenter's io scheduler, and callbacks run on its ui
                // scheduler; the last three callbacks are BankDetailsLambda branches 4, 5 and 6,
                // which show AppExceptions errors, show RequestException errors, and toggle the
                // progress bar.
                dataSource.api.updateBankIdentity(idCardFile, expiryPart, idNumberPart, bankIdPart, ibanPart)
                    .subscribeOn(presenter.ioScheduler)
                    .observeOn(presenter.uiScheduler)
                    .subscribe(
                        CompletableRequestSubscriber(
                            SwitchFunction0(presenter, 21),
                            BankDetailsLambda(presenter, 4),
                            BankDetailsLambda(presenter, 5),
                            BankDetailsLambda(presenter, 6)
                        )
                    )
            } else {
                (presenter.view as BankAndNationalIDActivity?)?.showError(presenter.stringProvider.getStringResource(2132017326))
            }
        } else {
            activity.showLoading(false)
        }
    }
}
