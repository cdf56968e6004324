/*
 * Suspend predicate that takes a Delta and returns a Boolean telling whether the negated x or the
 * negated y exceeds owner.limits.max. create stores the Delta in input on a fresh copy, and invoke
 * runs that copy immediately.
 */
package coroutine.flow;

import kc.Unit;
import oc.Continuation;
import pc.CoroutineSingletons;
import qc.SuspendLambda;

public final class DimensionCheck extends SuspendLambda implements xc.d_2 {

    public Object input;
    public final ThresholdOwner owner;

    public DimensionCheck(ThresholdOwner owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        DimensionCheck copy = new DimensionCheck(owner, continuation);
        // invokeSuspend reads this field, so it must be called on a copy made by create and not on
        // a bare constructor instance.
        copy.input = value;
        return copy;
    }


    @Override
    public final Object invoke(Object obj2, Object obj) {

        return ((DimensionCheck) create((Delta) obj2, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        jd.d_2.E(obj);
        Delta delta = (Delta) this.input;
        int negativeDeltaX = delta.x * -1;
        // For example, x = -12, y = 3 and max = 10 give 12 > 10, so the result is true; x = -10
        // and y = -4 give false, because equality does not count.
        return negativeDeltaX > owner.limits.max || delta.y * -1 > this.owner.limits.max;
    }
}
