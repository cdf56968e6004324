package app.ui2

// Library-internal branches moved out of app/ui2/DispatchFunction1.kt (the R8-merged Function1 `DispatchFunction1(target, kind)`),
// kept verbatim and not compiled. Kinds 0, 2-5, 7-11, 14, 15, 20-22, 25-28 and the former else branch are bodies of
// Jetpack Compose runtime/ui/foundation/animation (U.*, F0.*, e0.*, d0.*, n0.*, j0.*, t0.*, u.*, v.*, internal
// ShadowGraphicsLayerElement), kotlinx.serialization descriptor builders (Uc.*, Wc.*) and other obfuscated library
// internals (bd/cd, o7.k_2, A5.i_2, z1.b_2, s3.a1_2); kinds 16, 17 and 24 are the "(this Collection)"/"(this Map)"/"(this)"
// toString lambdas of kotlin.collections.AbstractCollection/AbstractMap and androidx.collection (lc.a_2, lc.e_2, s.w_2);
// kind 18 is the payment SDK's (com.beldedor.android.sdk) PaymentSheetViewModel CVC check, which no registry serves.
// Why left out: they name obfuscated or internal classes of those libraries (Compose and kotlinx.serialization are not on
// the build path, the payment SDK is not published), and only those libraries' own code creates these kinds; no app
// code does (the app uses kinds 1, 6, 12, 13, 19, 23).

import android.content.Context
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import com.beldedor.android.sdk.data.PaymentSheetViewModel
import com.beldedor.android.sdk.util.CreditCardNetwork
import com.beldedor.android.sdk.util.getNetwork

// DispatchFunction1.invoke(value): when (kind) {
            0 -> { (target as U.u_2).y(value); return Unit }
            2 -> {
                val index = (value as Number).toInt()
                val descriptor = target as Uc.h_2
                // The index must be valid for both f and g, otherwise the lookup throws.
                return descriptor.f[index] + ": " + descriptor.g[index].a()
            }
            3 -> {
                (value as Uc.a_2).b = emptyList()
                return Unit
            }
            4 -> {
                val index = (value as Number).toInt()
                val descriptor = target as Wc.X_2
                return descriptor.e[index] + ": " + descriptor.i(index).a()
            }
            5 -> {
                val builder = value as Uc.a_2
                val serializer = target as Wc.l0_2
                Uc.a_2.a(builder, "first", serializer.a.descriptor)
                Uc.a_2.a(builder, "second", serializer.b.descriptor)
                Uc.a_2.a(builder, "third", serializer.c.descriptor)
                return Unit
            }
            7 -> {
                bd.b_2.a
                (target as cd.g_2).J = true
                return Unit
            }
            8 -> {
                val state = value as U.a0_2
                require(state is e0.o_2)
                var restored: Any? = null
                // A null value leaves restored as null and d0.o_2.a is never called.
                if (state.value != null) {
                    val saved = state.value!!
                    restored = (target as d0.o_2).a(saved)
                }
                val policy = (state as e0.o_2).a() as U.I0_2
                return U.d_2.Q(restored, policy)
            }
            // Yields true when c is null or when its result is null.
            9 -> return (target as d0.i_2).c?.a(value) ?: true
            10 -> { (target as F0.H_2).X(value as a1.b_2); return Unit }
            11 -> {
                val observer = target as e0.v_2
                // Nothing is recorded while h is set. The lock on f guards every access to
                // scopeMap.
                if (!observer.h) {
                    synchronized(observer.f) {
                        val scopeMap = observer.i!!
                        val scope = scopeMap.b!!
                        val token = scopeMap.d
                        var reads = scopeMap.c
                        // The reads set is created only once per scope and registered with f.i, so
                        // later calls reuse it.
                        if (reads == null) {
                            reads = s.v_2()
                            scopeMap.c = reads
                            scopeMap.f.i(scope, reads)
                        }
                        scopeMap.c(value, token, scope, reads)
                    }
                }
                return Unit
            }
            14 -> {
                val node = value as j0.e_2
                val action: F0.u0_2
                // When e.L is false the whole subtree is skipped and N and M are left untouched.
                if (!node.e.L) {
                    action = F0.u0_2.SkipSubtreeAndContinueTraversal
                } else {
                    val child = node.N
                    action = F0.u0_2.ContinueTraversal
                    if (child != null) {
                        // Visit the pending child, then its descendants with the same visitor
                        val visitor = DispatchFunction1(target as h4.n_2, 14)
                        // The child's descendants are visited only if the child itself returns
                        // ContinueTraversal.
                        if (visitor.invoke(child) == action) {
                            F0.f_2.x(child, visitor)
                        }
                    }
                    // N and M are cleared after the visit, so the pending child is not visited
                    // again on a later pass.
                    node.N = null
                    node.M = null
                }
                return action
            }
            15 -> {
                val scope = value as n0.V_2
                val element = target as ShadowGraphicsLayerElement
                // This scales the current a() by element.e rather than replacing it.
                scope.i(scope.a() * element.e)
                scope.j(element.A)
                scope.d(element.B)
                scope.c(element.C)
                scope.m(element.D)
                return Unit
            }
            // The collection may contain itself, so it is printed as a placeholder to avoid
            // endless recursion.
            16 -> return if (value === target as lc.a_2) "(this Collection)" else value.toString()
            17 -> {
                val entry = value as Map.Entry<*, *>
                val map = target as lc.e_2
                val key = entry.key
                val entryValue = entry.value
                // A map used as its own key or value gets the same placeholder treatment.
                return StringBuilder()
                    .append(if (key === map) "(this Map)" else key.toString())
                    .append('=')
                    .append(if (entryValue !== map) entryValue.toString() else "(this Map)")
                    .toString()
            }
            18 -> {
                // Amex codes have four digits, other networks three
                val cvc = value as String?
                val number = (target as PaymentSheetViewModel).number.d() as String?
                val network = getNetwork(number ?: "")
                return when (network) {
                    // A null cvc counts as length zero, so it is reported as too short. A null
                    // card number is checked as an empty string.
                    CreditCardNetwork.Amex -> (cvc?.length ?: 0) < 4
                    else -> (cvc?.length ?: 0) < 3
                }
            }
            20 -> {
                val layer = target as n0.Z_2
                val scope = value as n0.V_2
                scope.g(layer.M)
                scope.h(layer.N)
                scope.b(layer.O)
                // Each changed field sets its own bit in e, and unchanged fields leave e alone. If
                // only D and K change, e gains 8 or 0x400, which is 0x408.
                if (scope.D != layer.P) {
                    scope.e = scope.e or 8
                    scope.D = layer.P
                }
                if (scope.E != layer.Q) {
                    scope.e = scope.e or 0x10
                    scope.E = layer.Q
                }
                scope.i(layer.R)
                if (scope.I != layer.S) {
                    scope.e = scope.e or 0x100
                    scope.I = layer.S
                }
                if (scope.J != layer.T) {
                    scope.e = scope.e or 0x200
                    scope.J = layer.T
                }
                if (scope.K != layer.U) {
                    scope.e = scope.e or 0x400
                    scope.K = layer.U
                }
                if (scope.L != layer.V) {
                    scope.e = scope.e or 0x800
                    scope.L = layer.V
                }
                scope.o(layer.W)
                scope.j(layer.X)
                scope.d(layer.Y)
                scope.e(layer.Z)
                scope.c(layer.a0)
                scope.m(layer.b0)
                // This field is compared through n0.S_2.t rather than with !=, and 0x8000 is set
                // only when that check fails.
                if (!n0.S_2.t(scope.P, layer.c0)) {
                    scope.e = scope.e or 0x8000
                    scope.P = layer.c0
                }
                return Unit
            }
            21 -> {
                val controller = o7.k_2.e(target as Context)
                controller.w(value as Bundle?)
                return controller
            }
            22 -> return A5.i_2(3, target as p3.j, value as m3.l_2)
            24 -> return if (value === target as s.w_2) "(this)" else value.toString()
            25 -> {
                ((target as z1.b_2).c as Kc.s0_2).e(null)
                return Unit
            }
            26 -> {
                (target as s3.a1_2).k(null)
                return Unit
            }
            27 -> {
                val focusState = value as app.ui.draw.B_2
                val node = target as t0.b_2
                node.g(focusState)
                node.i?.invoke(focusState)
                return Unit
            }
            28 -> {
                val state = (target as u.n_2).e.e(value) as U.U0_2?
                val size = if (state != null) (state.value as a1.j).a else 0L
                return a1.j(size)
            }
            else -> {
                // Clamp the components to their valid ranges before building the color
                val components = value as v.q_2
                // Out-of-range input is pinned rather than rejected. For example, l = 1.2 becomes
                // 1.0 and a = -0.7 becomes -0.5.
                val l = components.b.coerceIn(0.0f, 1.0f)
                val a = components.c.coerceIn(-0.5f, 0.5f)
                val b = components.d.coerceIn(-0.5f, 0.5f)
                val alpha = components.a.coerceIn(0.0f, 1.0f)
                val color = n0.S_2.b(l, a, b, alpha, o0.d_2.t)
                return n0.v_2(n0.v_2.a(color, target as o0.c_2))
            }
// }
