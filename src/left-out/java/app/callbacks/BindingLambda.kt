// Library-internal branches moved out of app.callbacks.BindingLambda (src/main/java/app/callbacks/BindingLambda.kt).
// R8 merged these three-argument lambdas of libraries into the app's BindingLambda; they are kept
// here verbatim, as the bodies of `when (kind)` in BindingLambda.invoke(first, second, third)
// (with the `emptyValue` local that only they read), and are not compiled.
//   0, 3            Jetpack Compose UI/foundation internals (remembered layout source, Layout node
//                   composition with modifier and compositeKeyHash)
//   6, 7, 9         Compose foundation text internals (min-lines size measure, text size cache,
//                   selection/magnifier modifier)
//   10              Compose material3 internals (Text composable call with its default mask)
//   13              Compose animation internals (measure and place with animation state)
//   8               kotlinx.coroutines internals (select clause / channel lambda)
// Why left out: they work on the libraries' R8-obfuscated internal classes and members (U.q_2,
// G0.r0_2, H.J0_2, D0.L_2, Pc.f_2 ...), which have no public-API counterpart, and the app depends on
// no Compose library (no app screen uses Compose).

package app.callbacks

import A.D0_2
import A.K_2
import A.e0_2
import A.l0_2
import A.w0_2
import S.T1_2
import U.U0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

        val emptyValue = U.m_2.a
// when (kind) {
            0 -> {
                val modifier = first as Modifier
                val composer = second as Composer
                (third as Number).toInt()
                val composerImpl = composer as U.q_2
                composerImpl.V(-1415685722)
                val source = target as D0_2
                val changed = composerImpl.g(source)
                var remembered = composerImpl.K()
                // The source is rebuilt only when g reports the source changed or nothing has been
                // stored yet. The identity check against emptyValue tells an unset slot apart from
                // a stored null.
                if (changed || remembered === emptyValue) {
                    remembered = e0_2(source)
                    composerImpl.f0(remembered)
                }
                val result = remembered as e0_2
                // This is the only exit after V was called above, so the two calls always stay
                // paired.
                composerImpl.r(false)
                return result
            }

            3 -> {
                val nodeComposer = (first as U.z0_2).a
                val composer = second as Composer
                (third as Number).toInt()
                val compositeKeyHash = (composer as U.q_2).P
                val modifier = g0.a_2.d(composer, target as Modifier)
                val composerImpl = nodeComposer as U.q_2
                composerImpl.W(509942095)
                U.d_2.X(composerImpl, modifier, F0.i_2.c)
                val setKeyHash = F0.i_2.f
                // The key hash is written only when O is set or the stored value differs from the
                // current hash.
                if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                    O4.e_2.r(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                composerImpl.r(false)
                return Unit
            }

            6 -> {
                val scope = first as D0.L_2
                val measurable = second as D0.I_2
                val constraints = (third as a1.a_2).a
                // Packed size: upper 32 bits width, lower 32 bits height.
                val size = (target as H.J0_2).f
                val placeable = measurable.F(
                    a1.a_2.a(
                        constraints,
                        android.support.v4.media.session.b_2.Q(
                            (size shr 32).toInt(), a1.a_2.j(constraints), a1.a_2.h(constraints)
                        ), 0,
                        android.support.v4.media.session.b_2.Q(
                            (size and 0xffffffffL).toInt(), a1.a_2.i(constraints), a1.a_2.g(constraints)
                        ), 0,
                        10
                    )
                )
                return scope.m0(placeable.e, placeable.A, emptyMap(), K_2(placeable, 6))
            }

            7 -> {
                val modifier = first as Modifier
                val composer = second as Composer
                (third as Number).toInt()
                val composerImpl = composer as U.q_2
                composerImpl.V(1582736677)
                val density = composerImpl.l(G0.r0_2.f) as a1.b_2
                val fontResolver = composerImpl.l(G0.r0_2.i) as T0.d_2
                val layoutDirection = composerImpl.l(G0.r0_2.l) as a1.k_2
                val style = target as O0.I_2
                // There are three chained caches. The resolved style depends on the style and
                // layout direction. The typeface depends on the font resolver and the resolved
                // style. The size state depends on all of them.
                val styleChanged = composerImpl.g(style) or composerImpl.g(layoutDirection)
                var rememberedStyle = composerImpl.K()
                if (styleChanged || rememberedStyle === emptyValue) {
                    rememberedStyle = p5.b_2.B(style, layoutDirection)
                    composerImpl.f0(rememberedStyle)
                }
                val resolvedStyle = rememberedStyle as O0.I_2
                val fontChanged = composerImpl.g(fontResolver) or composerImpl.g(resolvedStyle)
                var rememberedTypeface = composerImpl.K()
                if (fontChanged || rememberedTypeface === emptyValue) {
                    val spanStyle = resolvedStyle.a
                    val fontFamily = spanStyle.f
                    val weight = spanStyle.c
                    // When the weight, style or synthesis is null, the defaults are T0.k_2.E, 0
                    // and 1.
                    val fontWeight = weight ?: T0.k_2.E
                    val fontStyle = spanStyle.d
                    val fontStyleValue = fontStyle?.a ?: 0
                    val synthesis = spanStyle.e
                    val synthesisValue = synthesis?.a ?: 1
                    rememberedTypeface = (fontResolver as T0.e_2).b(fontFamily, fontWeight, fontStyleValue, synthesisValue)
                    composerImpl.f0(rememberedTypeface)
                }
                val typeface = rememberedTypeface as U0_2
                var rememberedSize = composerImpl.K()
                // The size state is created once, then updated in place below instead of being
                // replaced.
                if (rememberedSize === emptyValue) {
                    val value = typeface.value
                    val sizeState = H.J0_2()
                    rememberedSize = sizeState
                    sizeState.a = layoutDirection
                    sizeState.b = density
                    sizeState.c = fontResolver
                    sizeState.d = style
                    sizeState.e = value
                    sizeState.f = H.u0_2.b(style, density, fontResolver)
                    composerImpl.f0(rememberedSize)
                }
                val sizeState = rememberedSize as H.J0_2
                val value = typeface.value
                // layoutDirection is compared by identity and the other inputs by equals. f is
                // recomputed only when one of them differs.
                if (layoutDirection !== sizeState.a || density != sizeState.b || fontResolver != sizeState.c ||
                    resolvedStyle != sizeState.d || value != sizeState.e
                ) {
                    sizeState.a = layoutDirection
                    sizeState.b = density
                    sizeState.c = fontResolver
                    sizeState.d = resolvedStyle
                    sizeState.e = value
                    sizeState.f = H.u0_2.b(resolvedStyle, density, fontResolver)
                }
                val companion = g0.m_2.e
                val sizeChanged = composerImpl.i(sizeState)
                var measureBlock = composerImpl.K()
                if (sizeChanged || measureBlock === emptyValue) {
                    // The kind-6 lambda captures the size state object itself, so later in-place
                    // changes reach it.
                    measureBlock = BindingLambda(sizeState, 6)
                    composerImpl.f0(measureBlock)
                }
                val result = androidx.compose.ui.layout.a_2.b(
                    companion,
                    measureBlock as xc.e_2<Any?, Any?, Any?, Any?>
                )
                composerImpl.r(false)
                return result
            }

            8 -> {
                val receiver = first as Pc.f_2
                val context = target as Jc.i_2
                // third is passed first here, ahead of context and receiver.
                return l0_2(third, context, receiver, 8)
            }

            9 -> {
                val modifier = first as Modifier
                val composer = second as Composer
                (third as Number).toInt()
                val composerImpl = composer as U.q_2
                composerImpl.V(1980580247)
                val density = composerImpl.l(G0.r0_2.f) as a1.b_2
                var rememberedSize = composerImpl.K()
                // The size state is created once and kept, and is shared by the provider and the
                // callback below.
                if (rememberedSize === emptyValue) {
                    rememberedSize = U.d_2.Q(a1.j(0L), U.S_2.E)
                    composerImpl.f0(rememberedSize)
                }
                val sizeState = rememberedSize as U.a0_2
                val manager = target as L.M_2
                val managerChanged = composerImpl.i(manager)
                var rememberedProvider = composerImpl.K()
                // The provider is rebuilt only when the manager changes. The callback below is
                // rebuilt only when the density changes.
                if (managerChanged || rememberedProvider === emptyValue) {
                    rememberedProvider = D.g_2(13, manager, sizeState)
                    composerImpl.f0(rememberedProvider)
                }
                val provider = rememberedProvider as xc.a_2<*>
                val densityChanged = composerImpl.g(density)
                var rememberedCallback = composerImpl.K()
                if (densityChanged || rememberedCallback === emptyValue) {
                    rememberedCallback = L.T_2(density, sizeState, 1)
                    composerImpl.f0(rememberedCallback)
                }
                val function = rememberedCallback as Function1<*, *>
                val key = L.E_2.a
                val result = g0.a_2.b(modifier, H.D0_2(provider, function))
                composerImpl.r(false)
                return result
            }

            10 -> {
                val scope = first as w0_2
                val composer = second as Composer
                // Skipping is considered only when bit 0x10 is set and bit 0x01 is clear, and then
                // only if A() returns true. For example, 16 may skip, while 17 always draws the
                // text.
                if (((third as Number).toInt() and 0x11) == 16) {
                    val composerImpl = composer as U.q_2
                    if (composerImpl.A()) {
                        composerImpl.P()
                        return Unit
                    }
                }
                T1_2.b(
                    target as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 0, 0, 131070
                )
                return Unit
            }

            13 -> {
                val scope = first as D0.L_2
                // The child is measured with the incoming constraints unchanged, and the layout
                // reports the child's own size.
                val placeable = (second as D0.I_2).F((third as a1.a_2).a)
                val width = placeable.e
                val height = placeable.A
                val state = target as u.x_2
                return scope.m0(width, height, emptyMap(), U.h_2(17, placeable, state))
            }
// }

// Kind 15 (an app branch): no caller creates BindingLambda with kind 15, and its screen type
// (texts.TextListScreen) and the imports it used (texts.TextListScreen, io.jalroren.databinding.ItemTextBinding)
// stand in no file, so it was moved here verbatim.
            15 -> {
                (first as Number).toInt()
                val text = second as String
                val holder = third as BindingViewHolder
                target as TextListScreen
                (holder.binding as ItemTextBinding).textView.text = text
                return Unit
            }

