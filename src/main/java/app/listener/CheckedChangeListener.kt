package app.listener

import android.widget.CompoundButton
import app.session.EmptyAction
import app.session.SettingFragmentCallback
import io.jalroren.network.CompletableRequestSubscriber
import io.jalroren.ui.setting.SettingFragment

/**
 * A checked-change listener whose behaviour is picked by [kind] (R8 merged several listeners into
 * this class). Kind 2 is the settings tab's push-notification switch: it sends the new state to
 * the server (PUT settings/notification); errors go to the screen's error dialog through
 * SettingFragmentCallback 12 and 13. Also named chip.CheckedChangeListener.
 */
class CheckedChangeListener(val target: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            2 -> {
                val presenter = (target as SettingFragment).settingPresenter
                presenter.profileRepository.repository.api.updateNotification(isChecked)
                    .subscribeOn(presenter.ioThread)
                    .observeOn(presenter.uiThread)
                    .subscribe(
                        CompletableRequestSubscriber(
                            EmptyAction.completeAction,
                            SettingFragmentCallback(presenter, 12),
                            SettingFragmentCallback(presenter, 13)
                        )
                    )
            }
            // Kind 4 (edu_cards_pay): the education form's "still studying" box: the presenter keeps
            // it for the save (no end date needed), and the end date hides while it is checked.
            4 -> {
                val activity = target as io.jalroren.ui.profile.education.education_info.EducationInfoActivity
                activity.presenter.stillStudy = isChecked
                utils.ViewUtils.setVisible(activity.binding!!.toDate, !isChecked)
            }
            3 -> {
                // Kind 3 (taskdetails): the reject sheet's "other reason" check box shows or hides
                // the text field for the reason.
                val fragment = target as app.reject.RejectTaskFragment
                utils.ViewUtils.setVisible(fragment.binding!!.reasonInput, isChecked)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
