// LEFT OUT OF THE BUILD (this tree is not compiled).
// Library-internal branches moved verbatim out of app.ui2.DispatchLambda
// (src/main/java/app/ui2/DispatchLambda.kt), which keeps the app's own cases: 5 (splash
// required-info result), 10 (progress bar reached its max) and else (job statuses list).
// Moved here: the BiCallback constructor (case 20) and cases 0-4, 6-9, 11-28. They are library
// code that R8 merged into this class: Jetpack Compose runtime (frame clock, recomposer,
// snapshot reads, dispose effects), Compose ui (text-input EditCommand log, LayoutNode modifier,
// popup position, placement, outline drawing), Compose animation/foundation (AnimatedContent
// SizeTransform, Transition, Animatable, interactions), Navigation (NavOptions popUpTo,
// Navigator.navigate, NavHost lifecycle), androidx.lifecycle (distinctUntilChanged LiveData),
// androidx.concurrent futures (CallbackToFutureAdapter completion) and a disk-cache lock.
// Why they cannot compile: they work on these libraries' internal or R8-renamed classes and
// members (RecomposeLoop, UiNode, PopupLayout, TransitionNode, androidx.lifecycle.L_2 ...),
// which no public API offers; Compose is not a dependency of the app, and no app code runs them.
package app.ui2

import androidx.compose.ui.Modifier
import animation.SizeTransform
import animation.SizeTransition
import animation.TransformHolder
import animation.ZIndexHolder
import cache.DiskCache
import callbacks.BiCallback
import collection.ObjectSet
import coroutines.Launcher
import coroutines.PendingValue
import coroutines.PendingWaiter
import coroutines.StartMode
import coroutines.TaskScope
import drawing.Outlines
import editing.CommitTextOp
import editing.DeleteAllOp
import editing.DeleteSurroundingCodePointsOp
import editing.DeleteSurroundingTextOp
import editing.EditOp
import editing.FinishComposingTextOp
import editing.SetComposingRegionOp
import editing.SetComposingTextOp
import editing.SetSelectionOp
import effects.DisposeAction
import entries.BackStackEntries
import futures.CompleterHolder
import geometry.Offsets
import graphics.Fill
import graphics.LayerHolder
import graphics.LayerModifierNode
import graphics.OutlineBox
import graphics.OutlineShape
import graphs.GraphStarts
import hierarchy.DestinationHierarchy
import interaction.InteractionEvent
import interaction.Interactions
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import layout.PlaceableItem
import layout.PlacementContext
import navhost.EntriesHolder
import navhost.NavDisposeResult
import navigation.BackStackEntry
import navigation.Destination
import navigation.DestinationGraph
import navigation.DestinationNavigator
import navigation.NavigationController
import navigation.NavigationOptions
import navigation.OptionsBuilder
import node.NodeDrawScope
import node.UiNode
import popup.PopupDisposeResult
import popup.PopupLayout
import popup.PositionProvider
import transition.AnimSpec
import transition.AnimationFrame
import transition.AnimationRegistry
import transition.Converters
import transition.Specs
import transition.StateSegment
import transition.TrackedAnimation
import transition.TransitionAnimation
import transition.TransitionLink
import transition.TransitionNode
import transition.TransitionUpdateTask
import transition.VectorConverter
import units.IntOffsets
import units.PackedSize

/** One-argument function object shared by several callbacks; [caseIndex] selects the behaviour. */
class DispatchLambda(
    @JvmField val caseIndex: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Builds case 20, with the default converter turning each frame's velocity vector back into a
     * value.
     */
    constructor(callback: BiCallback) : this(20, callback, Converters.DEFAULT)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(data: Any?): Any? {
        // firstArg and secondArg are cast to whatever the case expects, so a wrong pairing of
        // index and arguments fails with a ClassCastException.
        when (caseIndex) {
            0 -> {
                // Removes the awaiter under the registry's lock.
                val registry = firstArg as AwaiterRegistry
                val lock = registry.lock
                val awaiter = secondArg as Awaiter
                synchronized(lock) {
                    registry.awaiters.remove(awaiter)
                    // The counter goes back to zero only when the last awaiter is gone.
                    if (registry.awaiters.isEmpty()) {
                        registry.awaiterCount.set(0)
                    }
                }
            }

            1 -> {
                val guarded = firstArg as GuardedList
                val lock = guarded.lock
                val waiter = secondArg as PendingWaiter
                // Removal and any other access to the entries share the same lock, so the list is
                // never changed mid-iteration by this path.
                synchronized(lock) { (guarded.entries as MutableList<Any?>).remove(waiter) }
            }

            2 -> {
                val cause = data as Throwable?
                val loop = firstArg as RecomposeLoop
                val lock = loop.stateLock
                val closeCause = secondArg as Throwable?
                synchronized(lock) {
                    // The incoming cause is attached to the close cause as suppressed only when
                    // both exist and the cause is not a cancellation.
                    if (closeCause != null && cause != null && cause !is CancellationException) {
                        closeCause.addSuppressed(cause)
                    }
                    // The close cause is stored before the state moves to ShutDown, so readers
                    // that see ShutDown also see the cause.
                    loop.closeCause = closeCause
                    loop.runState.updateState(null, RunState.ShutDown)
                }
            }

            3 -> {
                (firstArg as CompositionCore).recordRead(data)
                (secondArg as ObjectSet?)?.add(data)
            }

            4 -> {
                val op = data as EditOp
                // Marks the op that is the same instance as firstArg with " > " and pads the
                // others with three spaces so the descriptions line up.
                val prefix = if ((firstArg as EditOp?) === op) " > " else "   "
                // Commit and composing commands log only the text length, never the text itself.
                val description = when (op) {
                    is CommitTextOp -> "CommitTextCommand(text.length=${op.annotated.text.length}, newCursorPosition=${op.newCursorPosition})"
                    is SetComposingTextOp -> "SetComposingTextCommand(text.length=${op.annotated.text.length}, newCursorPosition=${op.newCursorPosition})"
                    is SetComposingRegionOp -> op.toString()
                    is DeleteSurroundingTextOp -> op.toString()
                    is DeleteSurroundingCodePointsOp -> op.toString()
                    is SetSelectionOp -> op.toString()
                    is FinishComposingTextOp -> "FinishComposingTextCommand()"
                    is DeleteAllOp -> "DeleteAllCommand()"
                    else -> "Unknown EditCommand: ${op::class.simpleName ?: "{anonymous EditCommand}"}"
                }
                return StringBuilder(prefix).append(description).toString()
            }

            6 -> {
                val liveData = firstArg as androidx.lifecycle.L_2<Any?>
                val previous = liveData.d()
                val firstTime = secondArg as Ref.BooleanRef
                // Forwards data on the first call, on a change from null to non-null, or when it
                // differs from the value read from firstArg. A change from non-null to null also
                // passes.
                if (firstTime.element || previous == null && data != null || previous != null && previous != data) {
                    firstTime.element = false
                    liveData.j(data)
                }
            }

            7 -> {
                val cache = firstArg as DiskCache
                val guarded = secondArg as GuardedList
                // The release runs while holding the cache's monitor, so it cannot interleave with
                // other code synchronized on the same cache.
                synchronized(cache) {
                    guarded.release()
                }
            }

            8 -> {
                // Order matters: secondArg is chained after the incoming modifier, not before it.
                val modifier = (data as Modifier).then(secondArg as Modifier)
                (firstArg as UiNode).setModifier(modifier)
            }

            9 -> {
                val popup = firstArg as PopupLayout
                // The provider is replaced before updatePosition so the new position is computed
                // with it.
                popup.setPositionProvider(secondArg as PositionProvider)
                popup.updatePosition()
                return PopupDisposeResult()
            }

            11 -> {
                val builder = data as OptionsBuilder
                val options = builder.options
                options.enterAnim = 0
                options.exitAnim = 0
                options.popEnterAnim = -1
                options.popExitAnim = -1
                val destination = firstArg as Destination
                if (destination is DestinationGraph) {
                    // Pop up to the start destination unless the current parent is already in this graph.
                    var found = false
                    // If the current destination's parent is any node in the target graph's
                    // hierarchy, the back stack is left alone.
                    for (x in DestinationHierarchy.of(destination)) {
                        val current = (secondArg as NavigationController).currentDestination()
                        if (x == current?.parent) {
                            found = true
                            break
                        }
                    }
                    if (!found) {
                        val controller = secondArg as NavigationController
                        // Otherwise it pops to the start of the whole graph, keeping that start
                        // entry and saving the popped state.
                        builder.popUpToId = GraphStarts.findStart(controller.graph()).id
                        builder.inclusive = false
                        builder.saveState = true
                    }
                }
            }

            12 -> {
                val entry = data as BackStackEntry
                val destination = entry.destination as? Destination
                if (destination != null) {
                    val arguments = entry.arguments()
                    val navOptions = secondArg as NavigationOptions?
                    val navigator = firstArg as DestinationNavigator
                    // A null result means the navigator did not accept the entry, and null is
                    // returned.
                    val navigated = navigator.navigate(destination, arguments, navOptions)
                    if (navigated != null) {
                        // When the navigator resolved to the same destination, the original entry
                        // is reused unchanged.
                        if (navigated == destination) {
                            return entry
                        }
                        val state = navigator.state()
                        // A different destination gets a new entry whose arguments merge its
                        // defaults with the original entry's arguments.
                        val mergedArguments = navigated.mergeArguments(entry.arguments())
                        val controller = state.controller
                        return BackStackEntries.create(
                            controller.context,
                            navigated,
                            mergedArguments,
                            controller.hostLifecycleState(),
                            controller.viewModel,
                        )
                    }
                }
                return null
            }

            // Places at the origin with the holder's layer block.
            13 -> PlacementContext.placeWithLayer(
                data as PlacementContext,
                firstArg as PlaceableItem,
                0,
                0,
                (secondArg as LayerHolder).layerBlock,
                4,
            )

            // Same as case 13, but the layer block comes from the modifier node.
            14 -> PlacementContext.placeWithLayer(
                data as PlacementContext,
                firstArg as PlaceableItem,
                0,
                0,
                (secondArg as LayerModifierNode).layerBlock,
                4,
            )

            15 -> {
                (firstArg as NavigationController).setLifecycleOwner(secondArg as androidx.lifecycle.A_2)
                return NavDisposeResult(0)
            }

            16 -> {
                return DisposeAction(8, firstArg as SnapshotState, secondArg as EntriesHolder)
            }

            17 -> {
                val scope = data as PlacementContext
                // The z-index is read at placement time, so changes take effect on the next
                // placement.
                val zIndex = (secondArg as ZIndexHolder).zIndex.floatValue()
                val offset = Offsets.of(0, 0)
                val placeable = firstArg as PlaceableItem
                // prepare must run before placeAt.
                PlacementContext.prepare(scope, placeable)
                // The final position is (0, 0) plus the placeable's apparent offset.
                placeable.placeAt(IntOffsets.plus(offset, placeable.apparentOffset), zIndex, null)
            }

            18 -> {
                val segment = data as StateSegment
                val transition = firstArg as SizeTransition
                val initialState = transition.sizes.get(segment.initialState()) as SnapshotState?
                var targetSize = 0L
                // A state with no recorded size uses 0 for that end of the animation.
                val initialSize = if (initialState != null) (initialState.value as PackedSize).packed else 0L
                val target = segment.targetState()
                val targetState = transition.sizes.get(target) as SnapshotState?
                if (targetState != null) {
                    targetSize = (targetState.value as PackedSize).packed
                }
                // The transform's own spec wins. With no transform, or when it returns null, a
                // default spring is used.
                val transform = (secondArg as TransformHolder).transform.value as SizeTransform?
                if (transform != null) {
                    val spec = transform.sizeSpec.invoke(
                        PackedSize(initialSize),
                        PackedSize(targetSize),
                    ) as AnimSpec?
                    if (spec != null) {
                        return spec
                    }
                }
                return Specs.spring(0.0f, 0.0f, null, 7)
            }

            19 -> {
                val registry = firstArg as AnimationRegistry
                val animations = registry.animations
                val animation = secondArg as TrackedAnimation
                // The animation is added and the registry is marked active before the dispose
                // action is returned.
                animations.add(animation)
                registry.active.value = true
                return DisposeAction(9, registry, animation)
            }

            20 -> {
                val frame = data as AnimationFrame
                val value = frame.valueState.value
                val converted = (secondArg as VectorConverter).convertFromVector.invoke(frame.velocityVector)
                (firstArg as BiCallback).invoke(value, converted)
            }

            21 -> {
                // UNDISPATCHED starts the update task in the caller's frame before the first
                // suspension.
                val start = StartMode.UNDISPATCHED
                val node = secondArg as TransitionNode
                val task = TransitionUpdateTask(node, null)
                Launcher.launch(
                    firstArg as TaskScope,
                    null,
                    start,
                    task,
                    1,
                )
                return NavDisposeResult(1)
            }

            22 -> {
                val parent = firstArg as TransitionNode
                val children = parent.children
                val child = secondArg as TransitionNode
                // The child is attached now, and the returned action carries the same parent and
                // child.
                children.add(child)
                return DisposeAction(10, parent, child)
            }

            23 -> {
                val node = firstArg as TransitionNode
                val link = secondArg as TransitionLink
                return DisposeAction(11, node, link)
            }

            24 -> {
                val node = firstArg as TransitionNode
                val animations = node.animations
                val animation = secondArg as TransitionAnimation
                animations.add(animation)
                return DisposeAction(12, node, animation)
            }

            25 -> {
                val scope = data as NodeDrawScope
                // Content is drawn first so the outline sits on top of it.
                scope.drawContent()
                Outlines.drawOutline(scope, (firstArg as OutlineBox).outline, secondArg as Fill, 0.0f, null, 60)
            }

            26 -> {
                val scope = data as NodeDrawScope
                scope.drawContent()
                Outlines.drawOutline(scope, firstArg as OutlineShape, secondArg as Fill, 0.0f, null, 60)
            }

            27 -> (firstArg as Interactions).emit(secondArg as InteractionEvent)
            28 -> {
                val cause = data as Throwable?
                val holder = firstArg as CompleterHolder
                if (cause != null) {
                    if (cause is CancellationException) {
                        // attempted is set before completing, and the fields are cleared only if
                        // the future accepted the outcome.
                        holder.attempted = true
                        val future = holder.future
                        // Cancellation cancels the future, and any other throwable completes it
                        // exceptionally.
                        if (future != null && future.delegate.cancel(true)) {
                            holder.tag = null
                            holder.future = null
                            holder.cancellationFuture = null
                        }
                    } else {
                        holder.attempted = true
                        val future = holder.future
                        if (future != null && future.delegate.setException(cause)) {
                            holder.tag = null
                            holder.future = null
                            holder.cancellationFuture = null
                        }
                    }
                } else {
                    // A null cause means success, and the value comes from the pending value.
                    val result = (secondArg as PendingValue).completedValue()
                    holder.attempted = true
                    val future = holder.future
                    if (future != null && future.delegate.set(result)) {
                        holder.tag = null
                        holder.future = null
                        holder.cancellationFuture = null
                    }
                }
            }

        }
        // Cases without their own result return Unit.
        return Unit
    }
}
