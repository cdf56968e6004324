/*
 * Holds the task authentication screen's state. The constructor supplies three TaskMapper
 * repositories, the ui and io schedulers and a StringProvider, and onCreate copies the remaining
 * fields from the argument bundle. ClickHandler, CodeTextWatcher and the callbacks read these
 * fields. They also read the countdown timer, which onCreate starts and ClickHandler cancels and
 * replaces.
 */
package app.auth.task

import app.base.BasePresenter
import io.reactivex.Scheduler
import android.os.Bundle
import android.os.CountDownTimer
import androidx.appcompat.widget.AppCompatTextView
import app.errors.StringProvider
import app.otp.CodeCountdownTimer
import app.tasks.mapper.TaskMapper as LocationRepository
import app.tasks.mapper.TaskMapper as TaskRepository
import app.resources.AndroidResourceProvider

class VerificationPresenter(
	otpRepository: TaskRepository,
	taskRepository: TaskRepository,
	locationRepository: LocationRepository,
	uiThread: Scheduler,
	ioThread: Scheduler,
	stringProvider: StringProvider,
) : BasePresenter<Any>(2) {

	val otpRepository = otpRepository
	val taskRepository = taskRepository
	val locationRepository = locationRepository
	val uiThread = uiThread
	val ioThread = ioThread
	val stringProvider = stringProvider

	var countDownTimer: CountDownTimer? = null
	var authenticationType: String? = null
	var taskId: Int = 0
	var hours: Int = 0
	var minutes: Int = 0
	var supervisorMobile: String? = null
	var data: Bundle? = null

	override fun onCreate(bundle: Bundle?) {
		// A null bundle leaves every field at its default, with taskId 0 and the other fields
		// null, and starts no timer.
		if (bundle == null) return
		data = bundle
		val supervisorName = bundle.getString("SUPERVISOR_NAME")
		supervisorMobile = bundle.getString("SUPERVISOR_MOBILE")
		hours = bundle.getInt("HOURS")
		minutes = bundle.getInt("MINUTES")
		taskId = bundle.getInt("TASK_ID")
		authenticationType = bundle.getString("AuthenticationType")

		// The subtitle resource depends on whether authenticationType equals "start", ignoring
		// case.
		val provider = stringProvider as AndroidResourceProvider
		val label: String
		if (authenticationType.equals("start", true)) {
			label = provider.getStringResource(2132018358)
		} else {
			label = provider.getStringResource(2132018357)
		}

		val fragment = view as TaskAuthenticationFragment?
		if (fragment != null) {
			val binding = fragment.binding!!
			binding.subtitleView.text = label
			val button = binding.cancelButton as AppCompatTextView
			button.text = supervisorName
		}
		// The timer is stored so that ClickHandler can cancel it before starting a new one.
		countDownTimer = CodeCountdownTimer(this).apply { start() }
	}
}
