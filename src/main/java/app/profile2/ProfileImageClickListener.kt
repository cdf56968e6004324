/*
 * Handles clicks on the profile image screen, with the id fixed at construction choosing the
 * action: finish the activity, request gallery read permission, or upload the chosen image. The
 * permission request goes to the activity's captureImageLauncher. The upload uses the path the
 * presenter stored earlier and sends its outcomes to ProfileImageHandler callbacks bound to the
 * same presenter.
 */
package app.profile2

import android.os.Build
import android.view.View
import app.gateway.LambdaDispatcher
import app.registration2.RegistrationInfoPresenter
import app.profile.mapper.RankingTasksMapper
import app.profile7.ProfileImageRequestFactory
import io.jalroren.network.CompletableRequestSubscriber
import io.jalroren.ui.profile.profile_image.ProfileImageActivity

class ProfileImageClickListener(@JvmField val `$this`: ProfileImageActivity, @JvmField val `$id`: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val activity = `$this`
        when (`$id`) {
            // Id 0 finishes the activity; the DEFAULT_VALUE read is discarded.
            0 -> ProfileImageActivity.DEFAULT_VALUE.also { activity.finish() }
            1 -> {
                val i = ProfileImageActivity.DEFAULT_VALUE
                // Android 13 (API 33) split media access, so images need READ_MEDIA_IMAGES there
                // and READ_EXTERNAL_STORAGE on older releases.
                val strArr = if (Build.VERSION.SDK_INT >= 33) {
                    arrayOf("android.permission.READ_MEDIA_IMAGES")
                } else {
                    arrayOf("android.permission.READ_EXTERNAL_STORAGE")
                }
                activity.captureImageLauncher.launch(strArr)
            }
            else -> {
                val i = ProfileImageActivity.DEFAULT_VALUE
                val presenter: RegistrationInfoPresenter = activity.presenter
                // Nothing is sent until a picked image has set a non-empty imagePath; a null or
                // empty path makes the click a no-op.
                if (!(presenter.imagePath as String?).isNullOrEmpty()) {
                    val imageFilePath = presenter.imagePath as String
                    val mapper = presenter.rankingTasksMapper as RankingTasksMapper
                    mapper.javaClass
                    val repository: ProfileImageRequestFactory = mapper.repository
                    repository.javaClass
                    val uploadImage = ProfileImageRequestFactory.createImagePart(imageFilePath, "profile_image")
                    // The request runs on the presenter's subscribe scheduler and reports on its
                    // observe scheduler; handler 7 falls into ProfileImageHandler's else branch,
                    // which adds the subscription's Disposable to the presenter's eventMapper.
                    repository.api.updateUserImage(uploadImage)
                        .subscribeOn(presenter.subscribeScheduler)
                        .observeOn(presenter.observeScheduler)
                        .subscribe(
                            CompletableRequestSubscriber(
                                LambdaDispatcher(presenter, 10),
                                // on app error
                                ProfileImageHandler(presenter, 4),
                                // on request error
                                ProfileImageHandler(presenter, 5),
                                // on loading change
                                ProfileImageHandler(presenter, 6),
                                ProfileImageHandler(presenter, 7)
                            )
                        )
                }
            }
        }
    }
}
