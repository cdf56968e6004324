/*
 * Handles the two buttons of TaskExtendFragment: kind 0 dismisses the fragment, and any other kind
 * sends the picked hours and minutes to the tasks API to extend the task.
 */
package app.tasks2

import android.view.View
import android.widget.NumberPicker
import app.gateway.LambdaDispatcher
import app.tasks.mapper.PenaltyMapper as TaskMapper
import io.jalroren.network.CompletableRequestSubscriber

class ExtendTaskClickListener(val owner: TaskExtendFragment, val kind: Int) : View.OnClickListener{
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                owner.dismiss()
            }
            else -> {
                // If arguments is null, the click does nothing; if TASK_ID is missing from them,
                // getInt yields 0 and that id is sent.
                val taskId = owner.arguments?.getInt("TASK_ID") ?: return
                // presenter supplies the API source, the schedulers and the callbacks for the
                // request below: the call runs on ioScheduler, and its result arrives on
                // uiScheduler, with errors going to TaskExtendErrorHandler kinds 0 and 1.
                val presenter = owner.taskExtendPresenter
                val hours = (owner.binding!!.hoursPicker as NumberPicker).value
                val minutes = (owner.binding!!.minutesPicker as NumberPicker).value

                (presenter.source as TaskMapper).dependencies.tasksApi.extendTask(taskId, hours, minutes)
                    .subscribeOn(presenter.ioScheduler)
                    .observeOn(presenter.uiScheduler)
                    .subscribe(CompletableRequestSubscriber(
LambdaDispatcher(presenter, 27), TaskExtendErrorHandler(0, presenter), TaskExtendErrorHandler(1, presenter)))
            }
        }
    }
}
