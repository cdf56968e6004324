/*
 * Routes the results of a personal-info request to the profile screen. The id fixed at
 * construction decides which kind of result an instance handles. Id 0 maps a PersonalInfo and
 * writes its fields into the included layout's text views. Ids 1 and 2 turn an AppExceptions or a
 * RequestException into a message shown in the default dialog. Any other id reads a Boolean that
 * drives the progress bar. Every branch drops the result when the presenter's view is null, and
 * each casts obj unchecked, so an instance must only get the type its id expects.
 */
package app.profile

import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import app.errors.StringProvider
import app.hiring.model.PersonalInfo
import app.mapper.FieldMapper
import app.model.PersonalInfoItemView
import app.model.PersonalInfoObjectView
import app.personalinfo.ProfilePersonalInfoPresenter
import infobinding.InfoContentBinding as FrmCarouselItemBinding
import infoscreen.PersonalInfoView
import app.model.PersonalInfoValueView
import app.ui3.BaseActivity
import utils.ViewUtils
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import io.jalroren.ui.profile.personal_info.PersonalInfoActivity

/**
 * Ids other than 0, 1 and 2 all fall through to the loading branch, so id 3, for example, also
 * toggles the progress bar.
 */
class PersonalInfoCallback(
    val id: Int,
    val presenter: ProfilePersonalInfoPresenter
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (id) {
            0 -> {
                val personalInfo = obj as PersonalInfo
                val personalInfoView = presenter.view as PersonalInfoView?
                if (personalInfoView != null) {
                    // fullName, mobile, dateOfBirth and gender go through FieldMapper, and only
                    // each mapped value is shown. City and nationality take their title straight
                    // from the nested value.
                    val fullName = FieldMapper.map(personalInfo.fullName)
                    val mobile = FieldMapper.map(personalInfo.mobile)
                    val dateOfBirth = FieldMapper.map(personalInfo.dateOfBirth)
                    val city = personalInfo.city
                    val cityValue = city.value
                    val cityId = cityValue.id
                    val cityTitle = cityValue.title
                    val cityItemView = PersonalInfoValueView(cityId, cityTitle)
                    PersonalInfoObjectView(city.updatable, cityItemView)
                    val nationality = personalInfo.nationality
                    val nationalityValue = nationality.value
                    val nationalityId = nationalityValue.id
                    val nationalityTitle = nationalityValue.title
                    val nationalityItemView = PersonalInfoValueView(nationalityId, nationalityTitle)
                    PersonalInfoObjectView(nationality.updatable, nationalityItemView)
                    val gender = FieldMapper.map(personalInfo.gender)
                    // The view is cast down to PersonalInfoActivity to reach its binding, and the
                    // !! throws if that binding is still null.
                    val binding = (personalInfoView as PersonalInfoActivity).binding!!
                    val includeLayout = binding.includeLayout as FrmCarouselItemBinding
                    (includeLayout.fullName as AppCompatTextView).setText(fullName.value)
                    (includeLayout.gender as AppCompatTextView).setText(gender.value)
                    (includeLayout.dateOfBirth as AppCompatTextView).setText(dateOfBirth.value)
                    (includeLayout.nationality as AppCompatTextView).setText(nationalityTitle)
                    (includeLayout.city as AppCompatTextView).setText(cityTitle)
                    (includeLayout.mobile as AppCompatTextView).setText(mobile.value)
                }
            }
            1 -> {
                val exceptions = obj as AppExceptions
                val personalInfoView = presenter.view as PersonalInfoView?
                if (personalInfoView != null) {
                    // The exception's own message is used first, and ErrorHandler with the
                    // presenter's string provider is asked only when that message is null.
                    var message = exceptions.message
                    if (message == null) {
                        message = ErrorHandler.getErrorMessage(exceptions, presenter.stringProvider as StringProvider)
                    }
                    val activity = personalInfoView as PersonalInfoActivity
                    // R.string.error
                    val string = activity.resources.getString(2132017400)
                    BaseActivity.showDefaultDialog(activity, string, message, null)
                }
            }
            2 -> {
                val requestException = obj as RequestException
                val personalInfoView = presenter.view as PersonalInfoView?
                if (personalInfoView != null) {
                    // Unlike the AppExceptions branch, this text always comes from ErrorHandler,
                    // with no check of the exception's own message.
                    val errorMessage = ErrorHandler.getErrorMessage(requestException, presenter.stringProvider as StringProvider)
                    val activity = personalInfoView as PersonalInfoActivity
                    // R.string.error
                    val string = activity.resources.getString(2132017400)
                    BaseActivity.showDefaultDialog(activity, string, errorMessage, null)
                }
            }
            else -> {
                // The flag is passed straight to ViewUtils.setVisible for the progress bar.
                val booleanValue = obj as Boolean
                val personalInfoView = presenter.view as PersonalInfoView?
                if (personalInfoView != null) {
                    val binding = (personalInfoView as PersonalInfoActivity).binding!!
                    val progressBar = binding.progressBar as ProgressBar
                    ViewUtils.setVisible(progressBar, booleanValue)
                }
            }
        }
    }
}
