/*
 * One-argument suspend lambda that, when invoked with a Continuation, makes a fresh copy bound to
 * it and runs the wrapped action at once. It adds no suspension of its own.
 */
package coroutine.flow;

import kotlin.jvm.functions.Function1;
import oc.Continuation;
import pc.CoroutineSingletons;
import qc.SuspendLambda;
import kc.Unit;

public final class JobRunner extends SuspendLambda implements Function1 {
    public final xc.a_2 action;
    public JobRunner(xc.a_2 action, Continuation continuation) {
        super(1, continuation);
        this.action = action;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new JobRunner(action, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((JobRunner) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        jd.d_2.E(obj);
        // The action's return value is passed through unchanged as this lambda's result.
        return action.invoke();
    }

}
