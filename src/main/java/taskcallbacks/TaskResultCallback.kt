package taskcallbacks

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.questionnaire.FirstQuestionnaire
import app.survey.OptionView
import app.survey.QuestionView
import app.ui.steps.ProfileStepsPresenter
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import questionnaire.QuestionnaireFragment
import questionnaire.SubmitClickListener
import utils.ViewUtils

/**
 * The questionnaire presenter's callbacks (ProfileStepsPresenter kind 1; SubmitClickListener also
 * names this class ExperienceView). Loading the questionnaire: 0 the FirstQuestionnaire, 1 an
 * AppExceptions, 2 a RequestException, 3 the progress flag. Submitting the answers: 4 an
 * AppExceptions, 5 a RequestException, 6 the progress flag (success is LambdaDispatcher 21).
 * Every branch that touches the screen does nothing while no QuestionnaireFragment is attached.
 * The sheet's binding (RemoteConfigFetcher, built by QuestionnaireFragment with its kind 3
 * constructor) holds the progress bar in random, the error title in connection, the error message
 * in settings, the question list in updateListener, submit in cache and try again in
 * retryScheduler.
 */
class TaskResultCallback(private val presenter: ProfileStepsPresenter, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val list = (result as FirstQuestionnaire).list
                val fragment = presenter.view as QuestionnaireFragment?
                // Like MainActivity, only the first questionnaire is offered.
                if (list.isNotEmpty() && fragment != null) {
                    val questionnaire = list[0]!!
                    // The submit check and request read the questionnaire id as taskId.
                    presenter.taskId = questionnaire.id
                    val binding = fragment.binding!!
                    showError(fragment, false)
                    val questions = binding.updateListener as RecyclerView
                    ViewUtils.setVisible(questions, true)
                    ViewUtils.setVisible(binding.cache as AppCompatTextView, true)
                    questions.adapter = fragment.questionnaireAdapter
                    fragment.questionnaireAdapter.differ!!.submitList(
                        questionnaire.questions.filterNotNull().map { question ->
                            QuestionView(
                                question.id,
                                question.options.filterNotNull().map { OptionView(it.id, it.title, it.titleAr, it.titleEn) },
                                question.questionType,
                                question.isRequired,
                                question.title,
                                question.titleAr,
                                question.titleEn
                            )
                        }
                    )
                    (binding.cache as AppCompatTextView).setOnClickListener(SubmitClickListener(fragment, 0))
                }
            }
            1 -> {
                val exception = result as AppExceptions
                val fragment = presenter.view as QuestionnaireFragment?
                if (fragment != null) {
                    val message = exception.message ?: ErrorHandler.getErrorMessage(exception, presenter.stringProvider)
                    (fragment.binding!!.settings as AppCompatTextView).text = message
                    showError(fragment, true)
                }
            }
            2 -> {
                val exception = result as RequestException
                val fragment = presenter.view as QuestionnaireFragment?
                if (fragment != null) {
                    (fragment.binding!!.settings as AppCompatTextView).text = ErrorHandler.getErrorMessage(exception, presenter.stringProvider)
                    showError(fragment, true)
                }
            }
            4 -> {
                val exception = result as AppExceptions
                (presenter.view as QuestionnaireFragment?)?.showError(exception.message ?: ErrorHandler.getErrorMessage(exception, presenter.stringProvider))
            }
            5 -> {
                val exception = result as RequestException
                (presenter.view as QuestionnaireFragment?)?.showError(ErrorHandler.getErrorMessage(exception, presenter.stringProvider))
            }
            else -> {
                // 3 and 6: the progress bar follows the request.
                val visible = result as Boolean
                (presenter.view as QuestionnaireFragment?)?.let { ViewUtils.setVisible(it.binding!!.random as ProgressBar, visible) }
            }
        }
    }

    /** Shows or hides the error title, message and try-again button; the questions take the other state. */
    private fun showError(fragment: QuestionnaireFragment, visible: Boolean) {
        val binding = fragment.binding!!
        ViewUtils.setVisible(binding.connection as View, visible)
        ViewUtils.setVisible(binding.settings as View, visible)
        ViewUtils.setVisible(binding.retryScheduler as View, visible)
        if (visible) {
            ViewUtils.setVisible(binding.updateListener as View, false)
            ViewUtils.setVisible(binding.cache as View, false)
            (binding.retryScheduler as View).setOnClickListener(SubmitClickListener(fragment, 1))
        }
    }
}
