package app.ui.steps

import app.hiring.model.Payload
import app.hiring.model.ProfileSteps
import app.hiring.model.Step
import app.model.StepView

// The names MultiTypeAdapter and ResultCallback read on the profile steps models.

val ProfileSteps.completionPercent: Int get() = completionPercentage
val ProfileSteps.statusText: String get() = completionStatus
val ProfileSteps.steps: List<Step?>? get() = step
val ProfileSteps.remainingSteps: Int get() = stepsNonCompletedCount

val Step.isComplete: Boolean get() = isCompleted
val Step.type: String get() = key
@Suppress("UNCHECKED_CAST")
val Step.requirements: List<Payload?>? get() = payload as List<Payload?>? // the mapper fills it with Payloads
val Step.description: String? get() = subTitle
val Step.name: String get() = text

val Payload.text: String? get() = key
val Payload.isChecked: String get() = title

val StepView.isComplete: Boolean get() = isCompleted
val StepView.type: String get() = key
val StepView.requirements: List<Any?>? get() = payload
val StepView.description: String? get() = subTitle
val StepView.name: String get() = text

// ResultCallback 0 keeps the completion percentage in taskId and the completion status in ids.
val ProfileStepsPresenter.completionPercentage: Int get() = taskId
val ProfileStepsPresenter.profileCompletionStatus: Any? get() = ids
