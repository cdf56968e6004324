/*
 * Suspend block that, given a scope, launches two child coroutines in it and finishes without
 * suspending. invoke goes through create, which copies the captured state holder, owner and
 * callbacks into a new instance bound to the scope, and then runs invokeSuspend on that copy. The
 * first child gets the state holder and owner, and the second gets the state holder and callbacks.
 */
package app.ui.support;

import async.Launcher;
import async.Scope;
import async.StartMode;
import coroutine.Continuation;
import functions.ItemHolderFactory;
import handles.HandleCallbacks;
import input.StateHolder;
import intrinsics.CoroutineState;
import lambdas.SuspendBlock;
import lang.Unit;
import results.Results;

public final class SuspendingLaunchCollector extends SuspendBlock implements ItemHolderFactory {
    public final StateHolder stateHolder;
    public final StateOwner dataOwner;
    public final HandleCallbacks callbacks;
    public Object scope;

    public SuspendingLaunchCollector(StateHolder stateHolder, StateOwner dataOwner, HandleCallbacks callbacks, Continuation completion) {
        // Arity 2: the scope argument plus the completion continuation.
        super(2, completion);
        this.stateHolder = stateHolder;
        this.dataOwner = dataOwner;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((SuspendingLaunchCollector) create((Scope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        Results.throwOnFailure($result);
        Scope scope = (Scope) this.scope;
        StartMode start = StartMode.UNDISPATCHED;
        // Launches both collectors in the scope without dispatching first
        Launcher.launch(scope, null, start, new OwnerCollector(this.stateHolder, this.dataOwner, null), 1);
        Launcher.launch(scope, null, start, new ConnectivityLogTags(this.stateHolder, this.callbacks, null), 1);
        // Returns Unit rather than the suspended marker, so the block completes right after
        // starting both children.
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        SuspendingLaunchCollector suspendingLaunchCollector = new SuspendingLaunchCollector(this.stateHolder, this.dataOwner, this.callbacks, completion);
        // invokeSuspend reads the scope from this field, so it must run on an instance produced by
        // create rather than one built directly by the constructor.
        suspendingLaunchCollector.scope = obj;
        return suspendingLaunchCollector;
    }
}
