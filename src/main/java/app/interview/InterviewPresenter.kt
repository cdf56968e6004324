/*
 * Starts a video interview and then loads it, handing each request's outcome to InterviewCallbacks
 * objects that learn their step from an index. onCreate sets the screen title from the session
 * user and fires startVideoInterview, and the static loadInterview fires getVideoInterview for the
 * same presenter. Both requests run on the I/O scheduler and deliver on the UI scheduler, and the
 * alias properties give the callbacks the presenter's collaborators.
 */
package app.interview

import app.base.BasePresenter
import android.os.Bundle
import app.errors.StringProvider
import app.errors.UserSession
import app.profile.repository.AnalyticsUtil
import app.profile.repository.UserProfileRepository
import app.profile.repository.VideoRepository
import io.jalroren.network.SingleRequestSubscriber
import io.jalroren.ui.profile.interview.InterviewActivity
import app.errors.user
import events.EventMapper

class InterviewPresenter(val userRepository: UserProfileRepository,
                         val interviewRepository: UserProfileRepository,
                         val videoRepository: VideoRepository,
                         val analytics: AnalyticsUtil,
                         val configRepository: UserProfileRepository,
                         val session: UserSession,
                         val uiThread: io.reactivex.Scheduler,
                         val ioThread: io.reactivex.Scheduler,
                         val stringProvider: StringProvider) : BasePresenter<InterviewView>(2) {

	/** The presenter's string provider, schedulers and use cases under the names its callbacks use. */
	val context: StringProvider get() = stringProvider
	val ioScheduler: io.reactivex.Scheduler get() = ioThread
	val uiScheduler: io.reactivex.Scheduler get() = uiThread
	val mainScheduler: io.reactivex.Scheduler get() = uiThread
	val uploadUseCase: VideoRepository get() = videoRepository

	/** The subscriptions of the presenter's requests (their onSubscribed callbacks add to it). */
	val eventMapper: EventMapper get() = EventMapper(disposables)

	/**
	 * The title is set only while a view is attached, and that view must be an InterviewActivity
	 * with a bound layout; a user with no full name leaves only the fixed prefix.
	 */
	override fun onCreate(bundle: Bundle?) {
		view?.let {
			val name = session.user?.fullName ?: ""
			(it as InterviewActivity).binding!!.title.text = "فيديو المقابلة $name"
		}
		// Indices 0 to 3 go to this request and loadInterview uses 4 to 8, so the two requests
		// never share an index.
		userRepository.repository.api.startVideoInterview().subscribeOn(ioThread).observeOn(uiThread)
			.subscribe(SingleRequestSubscriber(InterviewCallbacks(this, 0), InterviewCallbacks(this, 1), InterviewCallbacks(this, 2), InterviewCallbacks(this, 3)))
	}

	companion object {

		@JvmStatic
		fun loadInterview(presenter: InterviewPresenter) {
			presenter.interviewRepository.repository.api.getVideoInterview().subscribeOn(presenter.ioThread).observeOn(presenter.uiThread)
				.subscribe(SingleRequestSubscriber(InterviewCallbacks(presenter, 4), InterviewCallbacks(presenter, 5), InterviewCallbacks(presenter, 6), InterviewCallbacks(presenter, 7), InterviewCallbacks(presenter, 8)))
		}
	}
}
