/*
 * Callbacks for the screen's requests, chosen by branch. Each branch casts its value to the type
 * it expects and updates the MelviTiaFragment held as controller.view, skipping view work when
 * that view is null. Branch 0 takes a list of AbsentJob, fills the header from the first job, then
 * starts the reasons request, whose results reach branches 4 to 7. Branches 1, 5 and 8 show an
 * AppExceptions message and 2, 6 and 9 show a RequestException message. Branches 3 and 7, and
 * every unlisted branch, toggle the loading bar.
 */
package app.melvitia

import io.jalroren.R
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.ProgressBar
import com.google.android.material.imageview.ShapeableImageView
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import io.jalroren.network.SingleRequestSubscriber
import app.absence.AbsentJob
import app.absence.Reason
import app.actions.FragmentAction
import app.errors.DateFormatter
import app.errors.StringProvider
import com.squareup.picasso.Picasso
import app.image2.CropCircleTransformation
import app.model.reason.ReasonView2
import app.melvitia.mapper.ListMapper
import app.melvitia.mapper.MelviTiaRepository
import app.wrapper.ComponentWrapper
import app.melvitia.MelviTiaClickListener as FragmentClickListener
import app.registration2.RegistrationInfoPresenter
import utils.ViewUtils

/**
 * The callbacks for one request are separate instances that differ only in branch, and the value
 * types must match what each branch casts to.
 */
class JobResultCallback(val controller: RegistrationInfoPresenter, val branch: Int) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                val list = value as List<AbsentJob>
                // An empty list stops here: jobId is not set, no header is filled and reasons are
                // not requested. A non-empty list requests reasons even when the view is null.
                if (list.isNotEmpty()) {
                    // Only the first job is used, and later entries are ignored.
                    controller.jobId = list[0].jobId
                    val fragment = controller.view as MelviTiaFragment?
                    if (fragment != null) {
                        val job = list[0]
                        // binding!! throws if the fragment is still the view but its binding is
                        // null.
                        val binding = fragment.binding!!
                        val image = job.employeeImage
                        if (image != null) {
                            // Picasso loads the image asynchronously with a circular crop. When
                            // the job has no image, the view is left as it was.
                            val request = Picasso.get().load(image)
                            request.transform(CropCircleTransformation())
                            request.into(binding.employeeImageView as ShapeableImageView)
                        }
                        // The employee label is the string resource followed directly by the name,
                        // with no separator added here.
                        val employee = "${fragment.resources.getString(R.string.employee)}${job.employeeName}"
                        (binding.employeeNameTextView as AppCompatTextView).text = employee
                        (binding.branchTextView as AppCompatTextView).text = job.branchName
                        // The date line is the weekday name, then yyyy/MM/dd. The time line is set
                        // only when both start and end exist, e.g. "(<from> 09:00 AM <to> 05:00 PM
                        // )" in 12-hour time, with a space before the closing parenthesis.
                        val start = job.startDateTime
                        if (start != null) {
                            val day = DateFormatter.format(fragment.requireActivity(), start, "EEEE")
                            val date = DateFormatter.format(fragment.requireActivity(), start, "yyyy/MM/dd")
                            (binding.dateTextView as AppCompatTextView).text = "$day $date"
                            val end = job.endDateTime
                            if (end != null) {
                                val from = fragment.resources.getString(R.string.from)
                                val startTime = DateFormatter.format(fragment.requireActivity(), start, "hh:mm a")
                                val to = fragment.resources.getString(R.string.to)
                                val endTime = DateFormatter.format(fragment.requireActivity(), end, "hh:mm a")
                                (binding.timeTextView as AppCompatTextView).text = "($from $startTime $to $endTime )"
                            }
                        }
                    }
                    ((controller.repositoryHolder as ComponentWrapper).target as MelviTiaRepository).api.fetchReasons().map(ListMapper.REASON_MAPPER)
                        .subscribeOn(controller.ioScheduler)
                        .observeOn(controller.mainScheduler)
                        .subscribe(
                            SingleRequestSubscriber(
                                JobResultCallback(controller, 4),
                                JobResultCallback(controller, 5),
                                JobResultCallback(controller, 6),
                                JobResultCallback(controller, 7)
                            )
                        )
                }
            }
            1 -> {
                // The exception's own message is shown when present. Otherwise ErrorHandler builds
                // the text from the exception and stringProvider.
                val exceptions = value as AppExceptions
                val presenter = controller
                val fragment = presenter.view as MelviTiaFragment?
                if (fragment != null) {
                    fragment.showError(exceptions.message ?: ErrorHandler.getErrorMessage(
                        exceptions,
                        presenter.stringProvider as StringProvider
                    ))
                }
            }
            2 -> {
                // Always uses ErrorHandler's text, since no own message is checked here.
                val e = value as RequestException
                val presenter = controller
                val fragment = presenter.view as MelviTiaFragment?
                if (fragment != null) {
                    fragment.showError(ErrorHandler.getErrorMessage(e, presenter.stringProvider as StringProvider))
                }
            }
            3 -> {
                // true shows the loading bar and false hides it, through ViewUtils.setVisible.
                val flag = value as Boolean
                val fragment = controller.view as MelviTiaFragment?
                if (fragment != null) {
                    val binding = fragment.binding!!
                    val progressBar = binding.loadingProgressBar as ProgressBar
                    ViewUtils.setVisible(progressBar, flag)
                }
            }
            4 -> {
                val list = value as List<Reason>
                val fragment = controller.view as MelviTiaFragment?
                if (fragment != null) {
                    // Only id and title carry over into ReasonView2.
                    val reasons = list.map { ReasonView2(it.id, it.title) }
                    // A fresh adapter each time, so any earlier selection and tapped ids are
                    // dropped.
                    fragment.reasonAdapter = JobRadioAdapter()
                    // The list goes to the differ before the adapter is attached. The differ
                    // notifies the adapter itself, and no commit callback is passed.
                    fragment.reasonAdapter.asyncDiffer.submitList(reasons, null)
                    val binding = fragment.binding!!
                    val adapter = fragment.reasonAdapter
                    val recyclerView = binding.reasonsRecyclerView as RecyclerView
                    recyclerView.adapter = adapter
                    recyclerView.layoutManager = LinearLayoutManager(fragment.activity)
                    // ItemClickListener calls this action after putting the tapped id first in
                    // items.
                    fragment.reasonAdapter.onSelectListener = FragmentAction(fragment, 4)
                    // The option button and confirm button are wired here, after reasons arrive,
                    // with branches 0 and 1 of the fragment click listener.
                    val optionBinding = fragment.binding!!
                    (optionBinding.optionRadioButton as AppCompatRadioButton).setOnClickListener(FragmentClickListener(fragment, 0))
                    val buttonBinding = fragment.binding!!
                    (buttonBinding.confirmButton as AppCompatButton).setOnClickListener(FragmentClickListener(fragment, 1))
                }
            }
            5 -> {
                // Same handling as branch 1, for the reasons request.
                val exceptions = value as AppExceptions
                val presenter = controller
                val fragment = presenter.view as MelviTiaFragment?
                if (fragment != null) {
                    fragment.showError(exceptions.message ?: ErrorHandler.getErrorMessage(
                        exceptions,
                        presenter.stringProvider as StringProvider
                    ))
                }
            }
            6 -> {
                // Same handling as branch 2, for the reasons request.
                val e = value as RequestException
                val presenter = controller
                val fragment = presenter.view as MelviTiaFragment?
                if (fragment != null) {
                    fragment.showError(ErrorHandler.getErrorMessage(e, presenter.stringProvider as StringProvider))
                }
            }
            7 -> {
                // Same handling as branch 3, driven by the reasons request.
                val flag = value as Boolean
                val fragment = controller.view as MelviTiaFragment?
                if (fragment != null) {
                    val binding = fragment.binding!!
                    val progressBar = binding.loadingProgressBar as ProgressBar
                    ViewUtils.setVisible(progressBar, flag)
                }
            }
            8 -> {
                // Branches 8, 9 and else repeat the error and loading handling, but no success
                // branch here is paired with them.
                val exceptions = value as AppExceptions
                val presenter = controller
                val fragment = presenter.view as MelviTiaFragment?
                if (fragment != null) {
                    fragment.showError(exceptions.message ?: ErrorHandler.getErrorMessage(
                        exceptions,
                        presenter.stringProvider as StringProvider
                    ))
                }
            }
            9 -> {
                val e = value as RequestException
                val presenter = controller
                val fragment = presenter.view as MelviTiaFragment?
                if (fragment != null) {
                    fragment.showError(ErrorHandler.getErrorMessage(e, presenter.stringProvider as StringProvider))
                }
            } else -> {
                // Catches branch 10 and every other unmatched value, including negatives, and
                // always casts the value to Boolean.
                val flag = value as Boolean
                val fragment = controller.view as MelviTiaFragment?
                if (fragment != null) {
                    val binding = fragment.binding!!
                    val progressBar = binding.loadingProgressBar as ProgressBar
                    ViewUtils.setVisible(progressBar, flag)
                }
            }
        }
    }

}
