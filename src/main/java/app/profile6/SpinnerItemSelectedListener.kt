/*
 * Writes a spinner selection back to one of several profile screens, picking the target field by
 * the code given at construction. Each branch reads the SpinnerItemView at the selected position
 * and casts owner to the activity that code expects, so a mismatch throws ClassCastException.
 */
package app.profile6

import android.view.View
import android.widget.AdapterView
import app.model.SpinnerItemView
import app.ui3.PresenterActivity
import io.jalroren.ui.profile.bank_info.BankInfoActivity
import io.jalroren.ui.profile.bankdetails.BankAndNationalIDActivity
import io.jalroren.ui.profile.certificate.CertificateInfoActivity
import io.jalroren.ui.profile.education.education_info.EducationInfoActivity
import io.jalroren.ui.profile.experience.ExperienceInfoActivity

class SpinnerItemSelectedListener(
    private val owner: app.ui3.BaseActivity,
    private val mapper: Int
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (mapper) {
            // Codes 0 and 1 convert the item id to Int and skip the update entirely when the id is
            // null.
            0 -> (parent?.getItemAtPosition(position) as SpinnerItemView).id?.let {
                (owner as BankInfoActivity).selectedIndex = it.toInt()
            }
            1 -> (parent?.getItemAtPosition(position) as SpinnerItemView).id?.let {
                (owner as BankAndNationalIDActivity).selectedBankId = it.toInt()
            }
            // Code 2 stores stringId, or an empty string when it is null. Codes 3 and above store
            // the raw id, null included.
            2 -> (owner as CertificateInfoActivity).presenter.name =
                (parent?.getItemAtPosition(position) as SpinnerItemView).stringId ?: ""
            3 -> (owner as EducationInfoActivity).presenter.universityId =
                (parent?.getItemAtPosition(position) as SpinnerItemView).id
            else -> (owner as ExperienceInfoActivity).presenter.jobCategoryId =
                (parent?.getItemAtPosition(position) as SpinnerItemView).id
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        //nothing
    }
}
