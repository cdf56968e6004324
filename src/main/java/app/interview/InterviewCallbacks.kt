/*
 * Turns asynchronous interview results into calls on the InterviewActivity behind an
 * InterviewPresenter, with one class standing in for many callbacks by switching on an integer
 * kind. Kinds 0 and 17 show an InterviewEntity and kind 4 shows instructions. The other kinds fall
 * into repeating roles: AppExceptions and RequestException become an error message, Booleans
 * toggle progress, and Disposables go to the presenter's EventMapper. InterviewResultListener
 * passes kinds 9 to 12 together with an ActionLambda into one SingleRequestSubscriber, so a single
 * request uses several instances that differ only in kind.
 */
package app.interview

import app.hiring.model.InterviewEntity
import app.hiring.model.InterviewInstructions
import android.view.View
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import io.jalroren.ui.profile.interview.InterviewActivity
import io.reactivex.disposables.Disposable
import events.EventMapper

@Suppress(
    "RemoveRedundantQualifierName", "USELESS_CAST", "RETURN_VALUE_NOT_USED", "REDUNDANT_ELSE_IN_WHEN",
    "PropertyName"
)
/**
 * kind is fixed per instance, so each instance fills one role; presenter supplies the view,
 * context and eventMapper that are read on every call.
 */
class InterviewCallbacks(val presenter: InterviewPresenter, val kind: Int) : (Any?) -> Any? {


    /**
     * Casts value1 to the type its kind expects, so a null or wrongly typed value throws. Only the
     * Disposable branches return something, the EventMapper result; every other branch returns
     * Unit.
     */
    override operator fun invoke(value1: Any?): Any? {
        when (kind) {

            // Shows the entity only if it already carries a video with a non-empty file name; a
            // missing video, a null name or an empty name all lead to
            // InterviewPresenter.loadInterview instead.
            0 -> {
                val interviewEntity = value1 as InterviewEntity
                if (interviewEntity.video != null && interviewEntity.video!!.fileName != null && interviewEntity.video!!.fileName!!.length > 0) {
                    // When the presenter has no view, the result is dropped without effect, and
                    // every branch below follows this rule.
                    val view = presenter.view as InterviewView?
                    if (view != null) {
                        (view as InterviewActivity).showInterview(interviewEntity)
                    }
                } else {

                    InterviewPresenter.loadInterview(presenter)


                }
            }

            // The exception's own message is shown when it is present; only a null message falls
            // back to ErrorHandler.getErrorMessage with the presenter's context.
            1 -> {
                val exceptions = value1 as AppExceptions
                val view = presenter.view as InterviewView?
                if (view != null) {
                    (view as InterviewActivity).showError(
                        exceptions.message ?: ErrorHandler.getErrorMessage(
                            exceptions,
                            presenter.context
                        )
                    )
                }
            }

            // RequestException follows the same message rule as AppExceptions above.
            2 -> {
                val requestException = value1 as RequestException
                val view = presenter.view as InterviewView?
                if (view != null) {
                    (view as InterviewActivity).showError(
                        requestException.message ?: ErrorHandler.getErrorMessage(
                            requestException,
                            presenter.context
                        )
                    )
                }
            }

            // The Boolean is handed unchanged to showProgress.
            3 -> {
                val booleanValue = value1 as Boolean
                val view = presenter.view as InterviewView?
                if (view != null) {
                    (view as InterviewActivity).showProgress(booleanValue)
                }
            }

            // Switches the screen to the instructions: the scroll view becomes visible and the
            // content layout is set to GONE.
            4 -> {
                val instructions = value1 as InterviewInstructions
                val view = presenter.view as InterviewView?
                if (view != null) {
                    val fragment = view as InterviewActivity
                    fragment.binding.instructionsScrollView.setVisibility(View.VISIBLE)
                    fragment.binding.contentLayout.setVisibility(View.GONE)
                    // Each instruction becomes its value through InstructionTextMapper, one per
                    // line; instructions with values "Look up" and "Speak clearly" give "Look
                    // up\nSpeak clearly", and an empty list gives an empty string.
                    val instructionsText = instructions.videoInterviewInstructions.joinToString(
                        separator = "\n",
                        transform = InstructionTextMapper
                    )
                    fragment.binding.instructionsTextView.text = instructionsText
                }
            }

            // Kinds 5 to 8 repeat the AppExceptions, RequestException, progress and Disposable
            // roles with identical code.
            5 -> {
                val exceptions = value1 as AppExceptions
                val view = presenter.view as InterviewView?
                if (view != null) {
                    (view as InterviewActivity).showError(
                        exceptions.message ?: ErrorHandler.getErrorMessage(
                            exceptions,
                            presenter.context
                        )
                    )
                }
            }

            6 -> {
                val requestException = value1 as RequestException
                val view = presenter.view as InterviewView?
                if (view != null) {
                    (view as InterviewActivity).showError(
                        requestException.message ?: ErrorHandler.getErrorMessage(
                            requestException,
                            presenter.context
                        )
                    )
                }
            }

            7 -> {
                val booleanValue = value1 as Boolean
                val view = presenter.view as InterviewView?
                if (view != null) {
                    (view as InterviewActivity).showProgress(booleanValue)
                }
            }

            // The Disposable is given to the presenter's EventMapper and the mapper's result is
            // returned to the caller, unlike the Unit of the other branches.
            8 -> {
                val wrapper = value1 as Disposable
                return (presenter.eventMapper as EventMapper).map(wrapper)
            }

            9 -> {
                val exceptions = value1 as AppExceptions
                val view = presenter.view as InterviewView?
                if (view != null) {
                    (view as InterviewActivity).showError(
                        exceptions.message ?: ErrorHandler.getErrorMessage(
                            exceptions,
                            presenter.context
                        )
                    )
                }
            }

            10 -> {
                val requestException = value1 as RequestException
                val view = presenter.view as InterviewView?
                if (view != null) {
                    (view as InterviewActivity).showError(
                        requestException.message ?: ErrorHandler.getErrorMessage(
                            requestException,
                            presenter.context
                        )
                    )
                }
            }

            11 -> {
                val booleanValue = value1 as Boolean
                val view = presenter.view as InterviewView?
                if (view != null) {
                    (view as InterviewActivity).showProgress(booleanValue)
                }
            }

            12 -> {
                val wrapper = value1 as Disposable
                return (presenter.eventMapper as EventMapper).map(wrapper)
            }

            // Kinds 13 to 16 repeat the same four roles as kinds 9 to 12, with identical code.
            13 -> {
                val exceptions = value1 as AppExceptions
                val view = presenter.view as InterviewView?
                if (view != null) {
                    (view as InterviewActivity).showError(
                        exceptions.message ?: ErrorHandler.getErrorMessage(
                            exceptions,
                            presenter.context
                        )
                    )
                }
            }

            14 -> {
                val requestException = value1 as RequestException
                val view = presenter.view as InterviewView?
                if (view != null) {
                    (view as InterviewActivity).showError(
                        requestException.message ?: ErrorHandler.getErrorMessage(
                            requestException,
                            presenter.context
                        )
                    )
                }
            }

            15 -> {
                val booleanValue = value1 as Boolean
                val view = presenter.view as InterviewView?
                if (view != null) {
                    (view as InterviewActivity).showProgress(booleanValue)
                }
            }

            16 -> {
                val wrapper = value1 as Disposable
                return (presenter.eventMapper as EventMapper).map(wrapper)
            }

            // Unlike kind 0, shows the entity without checking its video file name.
            17 -> {
                val interviewEntity = value1 as InterviewEntity
                val view = presenter.view as InterviewView?
                if (view != null) {
                    (view as InterviewActivity).showInterview(interviewEntity)
                }
            }

            // Kinds 18 to 20 repeat the error and progress roles once more.
            18 -> {
                val exceptions = value1 as AppExceptions
                val view = presenter.view as InterviewView?
                if (view != null) {
                    (view as InterviewActivity).showError(
                        exceptions.message ?: ErrorHandler.getErrorMessage(
                            exceptions,
                            presenter.context
                        )
                    )
                }
            }

            19 -> {
                val requestException = value1 as RequestException
                val view = presenter.view as InterviewView?
                if (view != null) {
                    (view as InterviewActivity).showError(
                        requestException.message ?: ErrorHandler.getErrorMessage(
                            requestException,
                            presenter.context
                        )
                    )
                }
            }

            20 -> {
                val booleanValue = value1 as Boolean
                val view = presenter.view as InterviewView?
                if (view != null) {
                    (view as InterviewActivity).showProgress(booleanValue)
                }
            }


            else -> {
                // Any kind not listed, including negative ones and those above 20, is treated as a
                // Disposable and mapped.
                val wrapper = value1 as Disposable
                return (presenter.eventMapper as EventMapper).map(wrapper)
            }

        }

        // Reached by every branch except the Disposable ones, which return early.
        return Unit
    }


}
