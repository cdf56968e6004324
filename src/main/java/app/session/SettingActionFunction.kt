/*
 * Runs the confirmed logout or account-deletion request off the main thread and delivers the
 * result on the UI thread. Each branch takes a request from one of the presenter's holders,
 * subscribes it on ioScheduler and observes it on uiScheduler. It then hands
 * CompletableRequestSubscriber a completion action and two PresenterCallback instances, each built
 * with its own code.
 */
package app.session

import app.gateway.LambdaDispatcher as PresenterAction
import com.afollestad.materialdialogs.MaterialDialog
import app.session.SettingFragmentCallback as PresenterCallback
import io.jalroren.network.CompletableRequestSubscriber
import io.jalroren.ui.setting.SettingFragment

/**
 * Runs a confirmed action. Code 0 logs out and any other code deletes the account; the MaterialDialog
 * argument is unused.
 */
class SettingActionFunction(
    val fragment: SettingFragment,
    val constraintSet: Int
) : Function1<MaterialDialog, Unit> {

    /**
     * Needs settingPresenter already set, which BaseInjectedFragment.inject does on attach.
     */
    override operator fun invoke(tvBuilder: MaterialDialog) {

        when (constraintSet) {
            0 -> {
                val presenter = fragment.settingPresenter
                // requireActivity throws IllegalStateException if the fragment is detached when
                // the action runs. The activity, application and application context are captured
                // before the request starts.
                val activity = fragment.requireActivity()
                val application = fragment.requireActivity().application
                val applicationContext = fragment.requireActivity().applicationContext
                val tasksRepository = presenter.tasksRepository
                // Logout goes through tasksRepository, while deletion goes through
                // favoriteJobsPointsMapper; both holders were built in inject.
                tasksRepository.repository.api.logout()
                    .subscribeOn(presenter.ioScheduler)
                    .observeOn(presenter.uiScheduler)
                    .subscribe(
                        CompletableRequestSubscriber(
                            LogoutAction(presenter, activity, application, applicationContext),
                            PresenterCallback(presenter, 3),
                            PresenterCallback(presenter, 4)
                        )
                    )
            }
            else -> {
                val presenter = fragment.settingPresenter
                val pointsMapper = presenter.favoriteJobsPointsMapper
                pointsMapper.repository.api.requestAccountDeletion()
                    .subscribeOn(presenter.ioScheduler)
                    .observeOn(presenter.uiScheduler)
                    .subscribe(
                        CompletableRequestSubscriber(
                            PresenterAction(presenter, 23),
                            PresenterCallback(presenter, 8),
                            PresenterCallback(presenter, 9)
                        )
                    )
            }
        }
    }
}
