package coroutine.flow;

import Jc.BufferOverflow;

public final class FlowState {
    /**
     * latest is a plain mutable field with no synchronization of its own.
     */
    public Delta latest;

    // 버퍼가 차면 가장 오래된 값을 버림
    public final Kc.s0_2 events = Kc.t0_2.b(
            1,
            0,
            BufferOverflow.DROP_OLDEST,
            2
    );

}
