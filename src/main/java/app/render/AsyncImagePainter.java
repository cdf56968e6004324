/*
 * Paints an image request by drawing whichever painter its latest state yields, wrapping the
 * change in a crossfade when the request's transition factory returns a v4.b_2. Each new state
 * passes through transform, is published to stateHolder, and picks the painter stored in
 * painterState, which f draws with the current alpha and color filter while recording the draw
 * size into sizeFlow. The scope field ties the parts together: A creates it once, then either
 * resolves a placeholder at once (useDrawable) or launches l_2 in it. h and v cancel it, and
 * updateState passes remember and forget calls to swapped painters only while it exists.
 */
package app.render;

import Hc.M_2;
import Hc.z0_2;

import Kc.G0_2;
import Kc.t0_2;

import U.S_2;
import U.v0_2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Trace;

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;
import androidx.compose.runtime.ParcelableSnapshotMutableState;

import kotlin.jvm.functions.Function1;

public final class AsyncImagePainter extends s0.b_2 implements v0_2 {
    public static final c_2 NoOpTransform = new c_2(1);
    /**
     * Null until A runs and set back to null by h or v, so a later A builds a fresh scope and
     * starts loading again.
     */
    public Mc.e_2 scope;
    public s0.b_2 delegatePainter;
    public Function1 onStateChange;
    public boolean useDrawable;
    /**
     * Starts from a zero-valued size and is overwritten with the draw size on each f call.
     */
    public final G0_2 sizeFlow = t0_2.c(new m0.f_2(0L));
    public final ParcelableSnapshotMutableState painterState;
    public final ParcelableSnapshotMutableFloatState alphaState;
    public final ParcelableSnapshotMutableState colorFilterState;
    public i_2 currentState;
    public Function1 transform;
    public D0.l_2 contentScale;
    public int filterQuality;
    public final ParcelableSnapshotMutableState stateHolder;
    public final ParcelableSnapshotMutableState requestHolder;
    public final ParcelableSnapshotMutableState optionsHolder;

    /**
     * painterState starts null, so e returns its fallback value and f draws nothing until
     * updateState first runs.
     */
    public AsyncImagePainter(r4.j request, g4.e_2 imageLoader) {
        S_2 policy = S_2.E;
        this.painterState = U.d_2.Q(null, policy);
        this.alphaState = U.d_2.O(1.0F);
        this.colorFilterState = U.d_2.Q(null, policy);
        e_2 emptyState = (e_2) (this.currentState = e_2.a);
        this.transform = NoOpTransform;
        this.contentScale = D0.k_2.b;
        this.filterQuality = 1;
        this.stateHolder = U.d_2.Q(emptyState, policy);
        this.requestHolder = U.d_2.Q(request, policy);
        this.optionsHolder = U.d_2.Q(imageLoader, policy);
    }

    /**
     * currentState is a plain field read here as the previous state, while stateHolder is the
     * snapshot copy of the same value that observers see.
     */
    public final void updateState(i_2 state) {
        i_2 previousState = this.currentState;
        i_2 nextState = (i_2) this.transform.invoke(state);
        this.currentState = nextState;
        this.stateHolder.setValue(nextState);
        r4.k_2 result;
        // Only h_2 and f_2 states carry a result, so every other state skips the transition lookup
        // and uses its own painter directly.
        if (nextState instanceof h_2) {
            result = ((h_2) nextState).b;
        } else if (nextState instanceof f_2) {
            result = ((f_2) nextState).b;
        } else {
            result = null;
        }
        s0.b_2 painter = null;
        if (result != null) {
            v4.f_2 transition = result.b().m.a(q_2.a_3, result);
            if (transition instanceof v4.b_2) {
                s0.b_2 previousPainter = previousState.a();
                // The crossfade starts from the old painter only when the previous state was a
                // g_2; otherwise it fades in from null.
                s0.b_2 startPainter = previousState instanceof g_2 ? previousPainter : null;
                s0.b_2 endPainter = nextState.a();
                D0.l_2 scale = this.contentScale;
                v4.b_2 crossfade = (v4.b_2) transition;
                // fadeStart is false only when the result is an r4.q_2 whose g flag is set; every
                // other result gets true.
                boolean fadeStart = !(result instanceof r4.q_2) || !((r4.q_2) result).g;
                boolean preferExactIntrinsicSize = crossfade.d;
                int durationMillis = crossfade.c;
                painter = new y_2(startPainter, endPainter, scale, durationMillis, fadeStart, preferExactIntrinsicSize);
            }
        }
        // Reached when there is no result or the transition is not a v4.b_2, so the state's
        // painter is shown without a crossfade.
        if (painter == null) {
            painter = nextState.a();
        }
        this.delegatePainter = painter;
        this.painterState.setValue(painter);
        // Compares the painters by reference and runs only once A has created a scope, forgetting
        // the outgoing painter (v) before remembering the incoming one (A).
        if (this.scope != null && previousState.a() != nextState.a()) {
            s0.b_2 oldPainter = previousState.a();
            v0_2 rememberObserver = oldPainter instanceof v0_2 ? (v0_2) oldPainter : null;
            if (rememberObserver != null) {
                rememberObserver.v();
            }
            s0.b_2 newPainter = nextState.a();
            v0_2 rememberObserver2 = newPainter instanceof v0_2 ? (v0_2) newPainter : null;
            if (rememberObserver2 != null) {
                rememberObserver2.A();
            }
        }
        // Runs last, so a listener already sees delegatePainter and painterState set for the new
        // state.
        Function1 function1 = this.onStateChange;
        if (function1 != null) {
            function1.invoke(nextState);
        }
    }

    @Override
    public final void A() {
        Trace.beginSection("AsyncImagePainter.onRemembered");
        try {
            // The null check makes repeated A calls do nothing until h or v clear the scope.
            if (this.scope == null) {
                z0_2 job = Hc.D_2.d();
                Oc.e_2 dispatcher = M_2.a;
                Mc.e_2 newScope = this.scope = Hc.D_2.a(r6.b_2.E(job, ((Ic.d_2) Mc.m_2.a).E));
                s0.b_2 painter = this.delegatePainter;
                v0_2 rememberObserver = painter instanceof v0_2 ? (v0_2) painter : null;
                if (rememberObserver != null) {
                    rememberObserver.A();
                }
                // The useDrawable path rebuilds the request with b taken from the loader held in
                // optionsHolder and O cleared, then updates the state at once with a g_2 holding
                // the resolved placeholder painter, or null if none resolves.
                if (this.useDrawable) {
                    r4.h_2 builder = r4.j.a((r4.j) this.requestHolder.getValue());
                    builder.b = ((g4.n_2) this.optionsHolder.getValue()).b;
                    builder.O = null;
                    r4.j request = builder.a();
                    Drawable placeholder = request.M.j;
                    Drawable drawable = w4.g_2.b(request, request.G, request.F, placeholder);
                    updateState(new g_2(drawable != null ? toPainter(drawable) : null));
                } else {
                    // Otherwise the load runs as l_2 inside the new scope, so cancelling the scope
                    // in h or v stops it.
                    Hc.D_2.x(newScope, null, null, new l_2(this, null), 3);
                }
            }
        } finally {
            Trace.endSection();
        }
    }

    @Override
    public final void a(float alpha) {
        this.alphaState.g(alpha);
    }

    @Override
    public final void b(n0.w_2 colorFilter) {
        this.colorFilterState.setValue(colorFilter);
    }

    @Override
    public final long e() {
        s0.b_2 painter = (s0.b_2) this.painterState.getValue();
        // With no painter yet, a fixed fallback value is returned instead of a delegated one.
        return painter != null ? painter.e() : 9205357640488583168L;
    }

    @Override
    public final void f(p0.e_2 drawScope) {
        long size = drawScope.f();
        // The size is published before drawing, even when painterState is still null.
        this.sizeFlow.l(null, new m0.f_2(size));
        s0.b_2 painter = (s0.b_2) this.painterState.getValue();
        if (painter != null) {
            painter.d(drawScope, drawScope.f(), this.alphaState.f(), (n0.w_2) this.colorFilterState.getValue());
        }
    }

    /**
     * Bitmap drawables become a bitmap painter that uses the current filterQuality; any other
     * drawable is mutate()d first, so changes made through the wrapper do not touch state shared
     * with other copies of that drawable.
     */
    public final s0.b_2 toPainter(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            return p5.b_2.a(new n0.g_2(bitmap), this.filterQuality);
        }
        return new z5.a_2(drawable.mutate());
    }

    /**
     * Matches v except that h is passed to the delegate; both cancel any running load and clear
     * scope.
     */
    @Override
    public final void h() {
        Mc.e_2 currentScope = this.scope;
        if (currentScope != null) {
            Hc.D_2.f(currentScope, null);
        }
        this.scope = null;
        s0.b_2 painter = this.delegatePainter;
        v0_2 rememberObserver = painter instanceof v0_2 ? (v0_2) painter : null;
        if (rememberObserver != null) {
            rememberObserver.h();
        }
    }

    @Override
    public final void v() {
        Mc.e_2 currentScope = this.scope;
        if (currentScope != null) {
            Hc.D_2.f(currentScope, null);
        }
        this.scope = null;
        s0.b_2 painter = this.delegatePainter;
        v0_2 rememberObserver = painter instanceof v0_2 ? (v0_2) painter : null;
        if (rememberObserver != null) {
            rememberObserver.v();
        }
    }
}
