/*
 * Suspend lambda of arity two that boxes owner.otherValue as an Integer and passes it to
 * owner.otherFlow's l method, finishing without suspending. Calling invoke creates a new copy tied
 * to the supplied continuation and runs it straight away.
 */
package coroutine.flow;

import kc.Unit;
import oc.Continuation;
import pc.CoroutineSingletons;
import qc.SuspendLambda;

public final class ChannelEmitIntCollector2 extends SuspendLambda implements xc.d_2 {
    public final FlowOwner owner;

    public ChannelEmitIntCollector2(FlowOwner owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }


    @Override
    public final Continuation create( Object obj, Continuation continuation) {
        return new ChannelEmitIntCollector2(owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChannelEmitIntCollector2 emitIntCollector2 = (ChannelEmitIntCollector2) create((Kc.i_2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // Unit is returned whatever invokeSuspend yields.
        emitIntCollector2.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        jd.d_2.E(obj);
        // otherValue is read at run time, so later changes on the owner are picked up.
        this.owner.otherFlow.l(new Integer(owner.otherValue));
        return Unit.INSTANCE;
    }
}
