// LEFT OUT OF THE BUILD (this tree is not compiled).
// Moved verbatim from src/main/java/app/auth/task/TaskUpdateAction.kt: kinds 1 to 4, 6 and the
// last (else) kind of the () -> Unit lambda, and the (EventHandler, Event, Boolean) constructor of
// kind 3. R8 merged these library lambdas into the app's class: an action-state/event dispatcher,
// a task source read into a Ref, a consumer call and a coroutine-based rating request. Their types
// (app.actions.ActionState/ActionEvent, app.events.*, app.dispatch.Dispatcher, app.tasks.source.
// TaskSource, app.util.Consumer, app.tasks.rating.RatingRepository, app.coroutines.Contexts,
// app.request.RatingRequest) are obfuscated library classes with no public counterpart, and no app
// code builds these kinds. The app's kinds 0 (task code verified) and 5 (notifications read) stay.
package app.auth.task

import app.actions.ActionEvent
import app.actions.ActionState
import app.coroutines.Contexts
import app.dispatch.Dispatcher
import app.events.Event
import app.events.EventHandler
import app.request.RatingRequest
import app.tasks.rating.RatingRepository
import app.tasks.source.TaskSource
import app.util.Consumer
import kotlin.jvm.internal.Ref

        when (kind) {
            1 -> {
                val listener = target as ActionState
                val event = payload as ActionEvent
                listener.onAction(event)
            }
            2 -> {
                val ref = target as Ref.ObjectRef<Any?>
                val source = payload as TaskSource
                // The current task is left in the ref for the caller to read after invoke returns.
                ref.element = source.currentTask()
            }
            3 -> {
                val handler = target as EventHandler
                val event = payload as Event
                handler.handle(event)
            }
            4 -> {
                val dispatcher = target as Dispatcher
                val event = payload as Event
                dispatcher.dispatch(event, false)
            }
            6 -> {
                val consumer = target as Consumer
                consumer.accept(payload)
            }
            else -> {
                val ref = target as Ref.ObjectRef<Any?>
                val request = payload as RatingRequest
                // The rating result is stored in the ref, created with Contexts.unconfined.
                ref.element = RatingRepository.rate(request, Contexts.unconfined)
            }

    /**
     * flag is ignored; this constructor always builds kind 3.
     */
    constructor(handler: EventHandler, event: Event, flag: Boolean) : this(3, handler, event)
