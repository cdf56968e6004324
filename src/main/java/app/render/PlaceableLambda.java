/*
 * Placement callback that places one placeable at offset (0, 0) in the given scope. Mode 0 goes
 * through S_2.d and any other mode through S_2.f.
 */
package app.render;

import D0.S_2;
import D0.T_2;

import kotlin.jvm.functions.Function1;

public final class PlaceableLambda implements Function1 {
    public final int mode;
    public final T_2 placeable;

    public PlaceableLambda(T_2 placeable, int mode) {
        this.mode = mode;
        this.placeable = placeable;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        S_2 scope = (S_2) scopeArg;
        switch (this.mode) {
            case 0:
                S_2.d(scope, this.placeable, 0, 0);
                return kc.z_2.a;
            // Every nonzero mode takes this branch, not only mode 1.
            default:
                S_2.f(scope, this.placeable, 0, 0);
                return kc.z_2.a;
        }
    }
}
