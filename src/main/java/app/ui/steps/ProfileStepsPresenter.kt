/*
 * Loads data or sends job completions for an attached view through RxJava chains that run on
 * ioScheduler and deliver on uiScheduler. The constructor used fixes the behavior. For kind 1,
 * onCreate fetches tab questions, maps them with ResponseMapper and subscribes with four
 * TaskResultCallback instances that differ only by index. For kind 2, onCreate restores taskId and
 * ids from the saved Bundle. completeJobs posts job ids and reports through one CompleteCallback
 * and three JobResultCallback instances. taskId and ids are mutable and are rewritten by callbacks
 * such as ResultCallback.
 */
package app.ui.steps

import app.base.BasePresenter
import android.os.Bundle

import app.gateway.LambdaDispatcher as CompleteCallback

import io.jalroren.network.CompletableRequestSubscriber
import io.jalroren.network.SingleRequestSubscriber

import app.tasks2.AcceptTaskErrorHandler as JobResultCallback

import app.tasks.mapper.TaskMapper as JobsInteractor


import io.reactivex.Scheduler

import repository.RepositoryHolder as SessionStore

import app.profile.mapper.ProfileMapper as StepsInteractor

import taskcallbacks.TaskResultCallback

import questionnaire2.FirstQuestionnaireMapper as ResponseMapper
import questionnaire2.QuestionnaireRepository as TaskRepository

import repository.RepositoryHolder as TaskInteractor

import app.errors.StringProvider

/**
 * ids is typed Any? because it may hold a String, a SessionStore, an IntArray or status text,
 * depending on kind and later updates.
 */
class ProfileStepsPresenter private constructor(
    val kind: Int,
    val source: Any,
    val uiScheduler: Scheduler,
    val ioScheduler: Scheduler,
    val stringProvider: StringProvider,
    var ids: Any?,
) : BasePresenter<Any>(2) {
    /**
     * Starts at 0, or at -1 for the TaskInteractor constructor; kind 2 restores it from the Bundle
     * under TASK_ID.
     */
    var taskId: Int = 0

    constructor(
        source: StepsInteractor,
        uiThread: Scheduler,
        ioThread: Scheduler,
        stringProvider: StringProvider,
    ) : this(0, source, uiThread, ioThread, stringProvider, "")

    constructor(
        source: JobsInteractor,
        uiThread: Scheduler,
        ioThread: Scheduler,
        stringProvider: StringProvider,
    ) : this(2, source, uiThread, ioThread, stringProvider, null)

    constructor(
        source: TaskInteractor,
        ids: SessionStore,
        uiThread: Scheduler,
        ioThread: Scheduler,
        stringProvider: StringProvider,
    ) : this(1, source, uiThread, ioThread, stringProvider, ids) {
        taskId = -1
    }

    private fun restoreState(outState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        when (kind) {
            // Kind 0 does no work on create.
            0 -> Unit

            1 -> with(
                ((source as TaskInteractor).repository as TaskRepository).service
            ) {
                getTabQuestions()
                    .map(ResponseMapper)
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribe(
                        SingleRequestSubscriber(
                            TaskResultCallback(this@ProfileStepsPresenter, 0),
                            TaskResultCallback(this@ProfileStepsPresenter, 1),
                            TaskResultCallback(this@ProfileStepsPresenter, 2),
                            TaskResultCallback(this@ProfileStepsPresenter, 3)
                        )
                    )
            }

            else -> {
                // On first creation nothing is restored; when a key is absent, getInt gives 0 and
                // getIntArray gives null.
                if (savedInstanceState != null) {
                    taskId = savedInstanceState.getInt("TASK_ID")
                    ids = savedInstanceState.getIntArray("MultiTaskIds")
                }
            }
        }
    }

    fun completeJobs(jobIds: IntArray) {
        // Works only for a presenter built from a JobsInteractor; for any other source this cast
        // throws.
        val interactor = source as JobsInteractor

        with(interactor.dependencies.tasksApi) {
            completeJobs(jobIds, true, true)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    CompletableRequestSubscriber(
                        CompleteCallback(this@ProfileStepsPresenter, 26),
                        JobResultCallback(this@ProfileStepsPresenter, 0),
                        JobResultCallback(this@ProfileStepsPresenter, 1),
                        JobResultCallback(this@ProfileStepsPresenter, 2)
                    )
                )
        }
    }
}
