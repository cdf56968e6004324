/*
 * Handles results for a ProfileStepsPresenter as a one-argument function, with the branch fixed by
 * kind. Kind 0 takes a steps response, stores its completion percent in taskId and its status text
 * in ids, maps the steps into StepView rows, and shows them on the activity with the percent and
 * remaining count. Kinds 1 and 2 turn an error into a message and show it in a default dialog.
 * These UI updates happen only while the presenter has a view attached.
 */
package app.ui.steps

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.LinearLayoutManager

import app.ui3.BaseActivity as DialogUtils

import app.hiring.model.ProfileSteps as StepsResponse

import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import io.jalroren.ui.profile.steps.ProfileStepsActivity

import app.model.PayloadView as RequirementView
import app.model.StepView

class ResultCallback(
    val owner: ProfileStepsPresenter,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val response = result as StepsResponse

                val presenter = owner

                // taskId is reused to hold the percent; for example, 40 makes the title read
                // "40%".
                val percent = response.completionPercent
                presenter.taskId = percent
                presenter.ids = response.statusText

                val view = presenter.view as ProfileStepsView?
                if (view != null) {
                    // Null steps and null requirements stay null in place rather than being
                    // dropped, so the row count matches the response; a null steps list submits
                    // null, which clears the adapter.
                    val list: List<StepView?>? = response.steps?.map { dto ->
                        if (dto != null) {
                            StepView(
                                dto.isComplete,
                                dto.type,
                                dto.requirements?.map {
                                    if (it != null) RequirementView(
                                        it.text,
                                        it.isChecked
                                    ) else null
                                },
                                dto.description,
                                dto.name
                            )
                        } else {
                            null
                        }
                    }

                    // The view must be a ProfileStepsActivity with a non-null binding, or the cast
                    // or the !! throws.
                    val activity = view as ProfileStepsActivity
                    with(activity.binding!!) {
                        titleView.text = "$percent%"
                        subtitleView.text =
                            activity.getString(2132018354, response.remainingSteps.toString())

                        with(recyclerView) {
                            // The adapter and layout manager are reattached on every result before
                            // the list is submitted.
                            val stepsAdapter = activity.stepsAdapter
                            adapter = stepsAdapter
                            layoutManager = LinearLayoutManager(activity)

                            @Suppress("UNCHECKED_CAST")
                            (stepsAdapter.content as AsyncListDiffer<Any?>).submitList(list, null)
                        }
                    }
                }

                Unit
            }

            1 -> {
                val exception = result as AppExceptions

                val presenter = owner

                val view = presenter.view as ProfileStepsView?
                if (view != null) {
                    // The exception's own message is used first, and the ErrorHandler lookup only
                    // when that message is null.
                    val msg = exception.message
                        ?: ErrorHandler.getErrorMessage(exception, presenter.stringProvider)
                    val activity = view as ProfileStepsActivity
                    val title = activity.resources.getString(2132017400)
                    DialogUtils.showDefaultDialog(activity, title, msg, null)
                }

                Unit
            }

            2 -> {
                val exception = result as RequestException
                val view = owner.view as ProfileStepsView?
                if (view != null) {
                    // Unlike branch 1, the message here always comes from ErrorHandler.
                    val msg = ErrorHandler.getErrorMessage(exception, owner.stringProvider)
                    val activity = view as ProfileStepsActivity
                    val title = activity.resources.getString(2132017400)
                    DialogUtils.showDefaultDialog(activity, title, msg, null)
                }

                Unit
            }

            else -> {
                result as Boolean
                owner.view as ProfileStepsView?
                Unit
            }
        }
    }
}
