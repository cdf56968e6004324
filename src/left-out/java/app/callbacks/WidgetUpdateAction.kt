// Library-internal branches moved out of app.callbacks.WidgetUpdateAction (src/main/java/app/callbacks/WidgetUpdateAction.kt).
// R8 merged these one-argument lambdas of libraries into the app's WidgetUpdateAction (whose own
// kinds 4 and 5 update the home-screen widgets); they are kept here verbatim, as the bodies of
// `when (kind)` in WidgetUpdateAction.invoke(p1), and are not compiled.
//   0               Compose foundation layout internals (Row/Column placement with alignment)
//   1, 2            Compose foundation text internals (horizontal/vertical text field scroll)
//   3               Compose UI internals (AndroidView holder with saveable state registry)
//   6               Compose runtime internals (derived state read observer)
//   7, else         Compose UI internals (focus search over focus target nodes)
// Why left out: they work on Compose's R8-obfuscated internal classes and members (D0.S_2, D0.T_2,
// H.U_2, U.D_2, l0.u_2 ...), which have no public-API counterpart, and the app depends on no
// Compose library (no app screen uses Compose).

package app.callbacks

import H.T0_2
import M.x1
import android.view.View

// override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val scope = p1 as D0.S_2
            val arr = target as Array<D0.T_2>
            var pos = 0
            for (placeable in arr) {
                val slotIdx = pos++
                val wrapper = placeable.K() as? A.s0_2
                val measurePolicy = owner as A.v0_2
                val layout = wrapper?.c
                val top = if (layout != null) {
                    // index minus placeable.A is the space left beside the placeable. A wrapper
                    // layout always resolves it as Ltr.
                    layout.d(index - placeable.A, a1.k_2.Ltr)
                } else {
                    (measurePolicy.b as g0.g_2).a(0, index - placeable.A)
                }
                // extra must hold at least one entry per placeable, because slotIdx follows the
                // array order.
                D0.S_2.d(scope, placeable, (extra as IntArray)[slotIdx], top)
            }
            Unit
        }

        1 -> {
            val scope = p1 as D0.S_2
            val holder = owner as H.U_2
            val pos = holder.A
            val anchor = holder.C.invoke() as H.K0_2?
            val alignmentLine = anchor?.a
            val isRtl = (target as D0.L_2).getLayoutDirection() == a1.k_2.Rtl
            val placeable = extra as D0.T_2
            val a2 = H.a0_2.j(target, pos, holder.B, alignmentLine, isRtl, placeable.e)
            val direction = app.scroll.W_2.Horizontal
            val width = placeable.e
            val delegate = holder.e
            delegate.b(direction, a2, index, width)
            // The delegate's offset is negated before rounding. An offset of 2.5 gives
            // Math.round(-2.5) = -2, because halves round toward positive infinity.
            val horizontal = -delegate.a.f()
            D0.S_2.f(scope, placeable, Math.round(horizontal), 0)
            Unit
        }

        2 -> {
            val scope = p1 as D0.S_2
            val holder = owner as T0_2
            val pos = holder.A
            val anchor = holder.C.invoke() as H.K0_2?
            val alignmentLine = anchor?.a
            val placeable = extra as D0.T_2
            // Unlike kind 1, layout direction is always passed as false here, and placeable.A goes
            // to the delegate in place of the width.
            val a2 = H.a0_2.j(target as D0.L_2, pos, holder.B, alignmentLine, false, placeable.e)
            val direction = app.scroll.W_2.Vertical
            val crossAxis = placeable.A
            val delegate = holder.e
            delegate.b(direction, a2, index, crossAxis)
            val vertical = -delegate.a.f()
            D0.S_2.f(scope, placeable, 0, Math.round(vertical))
            Unit
        }

        3 -> {
            p1 as U.G_2
            val state = extra as U.X_2
            val v = target as View
            val registration = M.I0_2(v, owner as F0.q0_2, index, state)
            // This kind returns the A5.b_2 result rather than Unit. p1 is only cast, so a wrong
            // type throws.
            A5.b_2(x1(v, registration), 6)
        }

        6 -> {
            if (p1 === target as U.D_2) {
                // A calculation that reads its own derived state is rejected here, before any
                // level is recorded.
                throw IllegalStateException("A derived state calculation cannot read itself")
            }
            if (p1 is e0.y_2) {
                // readLevel is owner.a less index. Each object keeps the smallest level seen. A
                // missing key (idx < 0) counts as Int.MAX_VALUE, so a first read stores readLevel.
                val readLevel = (owner as c0.c_2).a - index
                val levels = extra as s.v_2
                val idx = levels.c(p1)
                levels.f(Math.min(readLevel, if (idx >= 0) levels.c[idx] else Int.MAX_VALUE), p1)
            }
            Unit
        }

        7 -> {
            val scope = p1 as D0.f_2
            val destination = owner as l0.u_2
            val lambda = extra as A.l0_2
            val result = l0.e_2.I(target as l0.u_2, destination, index, lambda)
            // A false result becomes null only when scope.a() is true. Otherwise the Boolean is
            // returned.
            if (!result && scope.a()) null else result
        }

        else -> {
            val scope = p1 as D0.f_2
            val rect = owner as m0.d_2
            val lambda = extra as A.l0_2
            val node = target as l0.u_2
            val result = l0.e_2.H(index, lambda, node, rect)
            if (!result && scope.a()) null else result
        }
// }
