/*
 * Resume state for a suspended flow.emit call: invokeSuspend stores the resumed value, marks
 * label, and calls emit again with a null value and this object.
 */
package app.render;

import Kc.e0_2;

public final class EmitContinuation extends qc.c_2 {
    public final e0_2 flow;
    public int label;
    public Object result;

    public EmitContinuation(e0_2 flow, oc.d_2 completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
