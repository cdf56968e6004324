/*
 * Suspend lambda of arity two that passes owner.value, boxed as an Integer, to owner.intFlow's l
 * method. It completes without suspending, and each invoke builds a fresh copy bound to the given
 * continuation and runs it.
 */
package coroutine.flow;

import kc.Unit;
import oc.Continuation;
import pc.CoroutineSingletons;
import qc.SuspendLambda;

public final class ChannelEmitIntCollector extends SuspendLambda implements xc.d_2 {
    public final FlowOwner owner;

    public ChannelEmitIntCollector(FlowOwner owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChannelEmitIntCollector(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Kc.i_2 to pass the cast; it is not stored.
        ChannelEmitIntCollector emitIntCollector = (ChannelEmitIntCollector) create((Kc.i_2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        emitIntCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        jd.d_2.E(result);
        // owner.value is read when the body runs, not when the lambda is created.
        this.owner.intFlow.l(new Integer(owner.value));
        return Unit.INSTANCE;
    }
}
