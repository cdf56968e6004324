/*
 * Records each constraints value passed to i into sizeState, then measures the child with those
 * same constraints and lays it out at the origin through PlaceableLambda mode 0. j reads that same
 * sizeState through t0_2.n, so its result depends on what earlier i calls recorded.
 */
package app.render;

import D0.K_2;
import D0.L_2;
import D0.T_2;

import Kc.G0_2;
import Kc.f0_2;
import Kc.t0_2;

public final class SizeMeasurePolicy implements s4.j, D0.v_2 {
    /**
     * Starts as a1.a_2(I_2.a) until the first measurement replaces it.
     */
    public final G0_2 sizeState = t0_2.c(new a1.a_2(I_2.a));

    @Override
    public final K_2 i(L_2 scope, D0.I_2 measurable, long constraints) {
        this.sizeState.l(null, new a1.a_2(constraints));
        T_2 placeable = measurable.F(constraints);
        return scope.m0(placeable.e, placeable.A, lc.u_2.e, new PlaceableLambda(placeable, 0));
    }

    @Override
    public final Object j(g4.k_2 continuation) {
        return t0_2.n(new f0_2(this.sizeState, 2), continuation);
    }
}
