/*
 * Composable content lambda that updates the changed flags for its scope argument and then calls
 * q_2.f with that scope and defaults. When the composer reports it can skip, it returns without
 * emitting anything.
 */
package app.render;

import androidx.compose.runtime.Composer;

public final class ContentLambda implements xc.e_2 {
    public static final ContentLambda INSTANCE = new ContentLambda();

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        F_2 scope = (F_2) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When none of the mask-14 bits are set, the composer is asked whether scope changed, and
        // 4 or 2 is ORed in accordingly.
        if ((changed & 14) == 0) {
            changed |= ((U.q_2) composer).g(scope) ? 4 : 2;
        }
        // Skips only when the mask-91 bits equal 18 and composerImpl.A() is true, calling P()
        // instead of q_2.f.
        if ((changed & 91) == 18) {
            U.q_2 composerImpl = (U.q_2) composer;
            if (composerImpl.A()) {
                composerImpl.P();
                return kc.z_2.a;
            }
        }
        q_2.f(scope, null, null, null, null, null, 0.0F, null, false, composer, changed & 14);
        return kc.z_2.a;
    }
}
