/*
 * Handles two buttons of the questionnaire screen, picked by index: 0 checks the adapter's answers
 * and submits them, and any other index reloads the questionnaire. Besides the opening condition,
 * each required question needs an answer, and each such answer needs non-empty text or at least
 * one option. If every check passes, the answers go to the questionnaire API on the presenter's io
 * scheduler, with results observed on its ui scheduler; otherwise the presenter's view shows the
 * failure-request string.
 */
package questionnaire

import android.view.View
import app.gateway.LambdaDispatcher
import app.questionnaire.QuestionnaireAnswers
import app.resources.AndroidResourceProvider
import app.ui.steps.ProfileStepsPresenter as QuestionnairePresenter
import repository.RepositoryHolder
import taskcallbacks.TaskResultCallback as ExperienceView
import io.jalroren.R
import io.jalroren.data.features.questionnaire.model.mapToEntity
import io.jalroren.network.CompletableRequestSubscriber
import questionnaire2.QuestionnaireRepository

class SubmitClickListener(private val fragment: QuestionnaireFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                val presenter: QuestionnairePresenter = fragment.questionnairePresenter
                val adapter: QuestionnaireAdapter = fragment.questionnaireAdapter
                val answers = adapter.answers!!
                val selectedIds = adapter.selectedIds!!
                // Starts true, so failing the opening condition skips the checks and goes straight
                // to the error.
                var shouldShowError = true
                // Submission needs a task and either some answers or no required questions.
                if (presenter.taskId != -1 && (!answers.isEmpty() || selectedIds.isEmpty())) {
                    shouldShowError = false
                    val answeredIds = mutableListOf<Int?>()
                    for (answer in answers) {
                        answeredIds.add(answer.id)
                    }
                    // Every required id must appear among the answered ids: with required ids [3,
                    // 5] and answers only for 3, id 5 sets the error.
                    for (selectedId in selectedIds) {
                        if (selectedId !in answeredIds) {
                            shouldShowError = true
                            break
                        }
                    }
                    if (!shouldShowError) {
                        // Every answer to a required question needs text or at least one chosen option.
                        for (answer in answers) {
                            if (selectedIds.contains(answer.id)) {
                                val answerText = answer.answerText
                                // && binds tighter than ||, so an answer passes with non-empty
                                // text or any option id; empty text with no options, or a
                                // multiple-choice answer whose boxes were all unchecked, fails.
                                if (answerText != null && answerText.isNotEmpty() || answer.optionIds.isNotEmpty()) {
                                    continue
                                }
                                shouldShowError = true
                                break
                            }
                        }
                    }
                    if (!shouldShowError) {
                        // Reached only when all checks pass; the task id and answers are mapped to
                        // the request entity, and the subscriber's callbacks report the outcome to
                        // the presenter.
                        val successMessageRes = QuestionnaireAnswers(presenter.taskId, answers)
                        ((presenter.ids as RepositoryHolder).repository as QuestionnaireRepository)
                            .questionnaireApi
                            .submitAnswers(successMessageRes.mapToEntity())
                            .subscribeOn(presenter.ioScheduler)
                            .observeOn(presenter.uiScheduler)
                            .subscribe(
                                CompletableRequestSubscriber(
                                    LambdaDispatcher(presenter, 21),
                                    ExperienceView(presenter, 4),
                                    ExperienceView(presenter, 5),
                                    ExperienceView(presenter, 6)
                                )
                            )
                    }
                }
                if (shouldShowError) {
                    // The nullable cast allows a missing view, in which case no error is shown.
                    val questionnaireFragment = presenter.view as QuestionnaireFragment?
                    questionnaireFragment?.showError((presenter.stringProvider as AndroidResourceProvider).getStringResource(R.string.R_string_failureRequest))
                }
            }
            else -> {
                // Any index other than 0 reloads the questionnaire through the presenter's view.
                val retryPresenter = fragment.questionnairePresenter
                (retryPresenter.view as QuestionnaireFragment?)?.refresh()
            }
        }
    }
}
