/*
 * Drives the sheet for rejecting, apologising for or stopping a task. onCreate reads the task id
 * and RejectType from the arguments and styles the sheet for that type. It then requests the
 * matching reason list, and for APOLOGY also the penalty. When the reasons arrive it fills the
 * adapter and wires the checkbox and confirm button. Pressing confirm leads to confirm, which
 * posts the rejection and, on success, opens the previous-tasks tab. Requests run on ioThread and
 * report on uiThread, and view must be set before onCreate.
 */
package app.reject

import app.base.BasePresenter
import android.os.Bundle
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.LinearLayoutManager
import app.errors.StringProvider
import app.tasks.mapper.PenaltyMapper
import app.tasks.mapper.ProfileNotificationsMapper
import app.tasks.mapper.ReasonsMapper
import app.ui.steps.MultiTypeAdapter
import app.listener.CheckedChangeListener
import androidx.core.content.ContextCompat
import io.jalroren.network.ErrorHandler as ErrorFormatter
import io.jalroren.R
import io.jalroren.network.CompletableRequestSubscriber
import io.jalroren.network.ErrorHandler
import io.jalroren.network.ObservableRequestSubscriber
import io.jalroren.network.SingleRequestSubscriber
import io.reactivex.Scheduler
import mappers.JobCategoryMapper
import models.Penalty
import models.Reason
import utils.ViewUtils

/**
 * Only the dependencies.tasksApi of the three mapper arguments is used, and reasonMapper turns
 * each Reason into an adapter item.
 */
class RejectTaskPresenter(
    val rejectRepository: PenaltyMapper,
    val taskRepository: ProfileNotificationsMapper,
    val apologyRepository: ProfileNotificationsMapper,
    val uiThread: Scheduler,
    val ioThread: Scheduler,
    val reasonMapper: JobCategoryMapper,
    val errorFormatter: ErrorFormatter,
    val stringProvider: StringProvider
) : BasePresenter<Any>(2) {
    /**
     * The lowercase action sent to rejectJob; it stays null for an unrecognised type, which makes
     * confirm do nothing.
     */
    var rejectType: String? = null
    var taskId: Int? = null
    override fun onCreate(args: Bundle?) {
        args?.let {
            // Bundle.getInt yields 0 when the key is absent, so taskId is non-null whenever
            // arguments exist.
            taskId = it.getInt("TASK_ID")
            val type = it.getString("RejectType")
            type?.let {
                // Without an attached sheet the styling is skipped, but the requests below still
                // go out.
                val fragment = view as RejectTaskFragment?
                fragment?.let {
                    when (type) {
                        "APOLOGY" -> {
                            val title: String =  fragment.resources.getString(R.string.reasons_apology)
                            val background = ContextCompat.getDrawable(fragment.activityContext, R.drawable.splash_bg_red)
                            val text = fragment.resources.getString(R.string.confirm_apology)
                            val color = ContextCompat.getColor(fragment.requireActivity(), R.color.white)
                            fragment.setupConfirmButton(title, background, text, color)
                            // Only the apology sheet shows the apology message block.
                            ViewUtils.setVisible(fragment.binding!!.apologyMessageLayout, true)

                        }
                        "REJECT" -> {
                            val title: String =  fragment.resources.getString(R.string.reasons_not_accepting)
                            val background = ContextCompat.getDrawable(fragment.activityContext, R.drawable.splash_bg_yellow)
                            val text = fragment.resources.getString(R.string.confirm_rejection)
                            val color = ContextCompat.getColor(fragment.requireActivity(), R.color.primaryColor)
                            fragment.setupConfirmButton(title, background, text, color)
                        }
                        "STOP" -> {
                            val title: String =  fragment.resources.getString(R.string.reasons_not_complete)
                            val background = ContextCompat.getDrawable(fragment.activityContext, R.drawable.splash_bg_red)
                            val text = fragment.resources.getString(R.string.confirm_stop)
                            val color = ContextCompat.getColor(fragment.requireActivity(), R.color.white)
                            fragment.setupConfirmButton(title, background, text, color)
                        }
                    }
                }
                var reasonType = ""
                when (type) {
                    "REJECT" -> {
                        reasonType = "REJECTION_REASON"
                        rejectType = "reject"
                    }
                    "APOLOGY" -> {
                        reasonType = "APOLOGY_REASON"
                        rejectType = "apology"
                        // The penalty request runs alongside the reasons request, so either may
                        // finish first.
                        this.taskId?.let {
                            val dataSource = apologyRepository.dependencies
                            dataSource.tasksApi.getPenalty(it)
                                .map(PenaltyMapper(dataSource, 0, false))
                                .subscribeOn(ioThread)
                                .observeOn(uiThread)
                                .subscribe(SingleRequestSubscriber(
                                    {
                                        (it as Penalty).penalty?.let {
                                            // The penalty is shown as a float between two strings,
                                            // so a penalty of 5 appears as 5.0.
                                            val penalty = it.toFloat()
                                            val fragment = view as RejectTaskFragment?
                                            fragment?.let {
                                                val title: String =  fragment.resources.getString(R.string.apology_penalty_text_1) + " " + penalty + " " + fragment.resources.getString(R.string.apology_penalty_text_2)
                                                it.binding!!.penaltyText.text = title
                                            }
                                        }

                                    },
                                    { exceptions ->
                                        val fragment = view as RejectTaskFragment?
                                        fragment?.showError(exceptions.message ?: ErrorHandler.getErrorMessage(exceptions, stringProvider))

                                    }, { exceptions ->
                                        val fragment = view as RejectTaskFragment?
                                        fragment?.showError(ErrorHandler.getErrorMessage(exceptions, stringProvider))
                                    }
                                ))
                        }
                    }
                    "STOP" -> {
                        reasonType = "STOP_REASON"
                        rejectType = "stop"
                    }
                }
                val dataSource = rejectRepository.dependencies
                // Reasons are fetched by the category string chosen above for the type.
                dataSource.tasksApi.getRatingReasons(reasonType)
                    .map(ReasonsMapper(dataSource, 0, false))
                    .subscribeOn(ioThread)
                    .observeOn(uiThread)
                    .subscribe(
                        ObservableRequestSubscriber(
                            NoOpAction,
                            { reasons ->
                                val fragment = view as RejectTaskFragment?
                                fragment?.let {
                                    // A result that arrives after the view is destroyed is
                                    // dropped.
                                    if (it.binding == null) return@let
                                    val adapterItems = (reasons as List<Reason>).map(reasonMapper::map)
                                    // A fresh adapter is built for each result, replacing whatever
                                    // the fragment held.
                                    it.rejectTaskReasonsAdapter = MultiTypeAdapter(1)
                                    (it.rejectTaskReasonsAdapter.content as AsyncListDiffer<Any?>).submitList(adapterItems, null)
                                    val adapter = it.rejectTaskReasonsAdapter
                                    it.binding!!.reasonsList.adapter = adapter
                                    it.binding!!.reasonsList.layoutManager = LinearLayoutManager(it.activity)
                                    it.binding!!.checkbox.setOnCheckedChangeListener(CheckedChangeListener(it, 3))
                                    // The default kind 0 makes this button validate and submit.
                                    it.binding!!.confirmButton.setOnClickListener(
                                        RejectTaskClickListener(it)
                                    )
                                }
                            },
                            { exceptions ->
                                val fragment = view as RejectTaskFragment?
                                fragment?.showError(exceptions.message ?: ErrorHandler.getErrorMessage(exceptions, stringProvider))

                            }
                        )
                    )
            }
        }
    }

    /**
     * Returns silently unless onCreate has set both the task id and a recognised type.
     */
    fun confirm(selectedReasons: IntArray, reasonText: String? = null) {
        if (taskId == null || rejectType == null) {
            return
        }
        taskRepository.dependencies.tasksApi.rejectJob(taskId!!, rejectType!!, selectedReasons, reasonText)
            .subscribeOn(ioThread)
            .observeOn(uiThread)
            .subscribe(
                CompletableRequestSubscriber(
                    {
                        this.goToPreviousTasks()
                    },
                    { exceptions ->
                        val fragment = view as RejectTaskFragment?
                        fragment?.showError(exceptions.message ?: ErrorHandler.getErrorMessage(exceptions, stringProvider))
                    },
                    { e ->
                        val fragment = view as RejectTaskFragment?
                        fragment?.showError(ErrorHandler.getErrorMessage(e, stringProvider))

                    },
                    { isLoading ->
                        val fragment = view as RejectTaskFragment?
                        fragment?.let {
                            ViewUtils.setVisible(it.binding!!.loadingProgressBar, isLoading)
                        }
                    })
            )
    }

    /**
     * Reuses the listener's kind 1 path, which ignores the clicked view, so null is passed.
     */
    private fun goToPreviousTasks() {
        (view as RejectTaskFragment?)?.let { RejectTaskClickListener(it, 1).onClick(null) }
    }

}
