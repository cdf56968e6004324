// LEFT OUT OF THE BUILD (this tree is not compiled).
// The whole of app.core.DispatchLambda, moved verbatim from src/main/java/app/core/DispatchLambda.kt:
// every branch is library code that R8 merged into this class, and no app code constructs it.
// Library: Jetpack Compose foundation (branch 0: a decay/fling step of the scroll code; 1: a
// graphics-layer draw block; else: a frame-driven animation step feeding scroll deltas).
// Why it cannot compile: it uses R8-renamed Compose internals (v.k_2, v.n_2, F0.J_2, n0.G_2,
// app.scroll.c1 ...) that have no public API; Compose is not a dependency of the app.
package app.core

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.scroll.c0_2
import app.scroll.c1

/**
 * branch picks the body: 0 is a decay step, 1 draws, any other value advances a frame-driven
 * animation.
 */
class DispatchLambda : Lambda<Any?>, Function1<Any?, Any?> {
    @JvmField
    val branch: Int

    @JvmField
    val factor: Float

    @JvmField
    val state: Any?

    @JvmField
    val callback: Any?

    constructor(factor: Float, state: Any?, callback: Any?, branch: Int) : super(1) {
        this.branch = branch
        this.factor = factor
        this.state = state
        this.callback = callback
    }

    constructor(source: c1, factor: Float, onDelta: Function1<*, *>) : super(1) {
        // This constructor always uses the frame branch.
        this.branch = 2
        this.state = source
        this.factor = factor
        this.callback = onDelta
    }

    override fun invoke(arg: Any?): Any? = when (branch) {
        0 -> {
            val animation = arg as v.k_2
            val f = factor
            val velocityLeft = when {
                f > 0.0f -> android.support.v4.media.session.b_2.N((animation.e.value as Number).toFloat(), f)
                f < 0.0f -> android.support.v4.media.session.b_2.M((animation.e.value as Number).toFloat(), f)
                else -> 0.0f
            }
            val dragState = state as Ref.FloatRef
            val deltaToConsume = velocityLeft - dragState.element
            val decayLeft = (callback as c0_2).a(deltaToConsume)
            // Cancels unless decay consumed the whole delta and the value was not limited by
            // factor.
            if (!(deltaToConsume == decayLeft && velocityLeft == (animation.e.value as Number).toFloat())) animation.a()
            dragState.element += deltaToConsume
            Unit
        }
        1 -> {
            val drawScope = arg as F0.J_2
            drawScope.b()
            val f = factor
            val target = state as n0.G_2
            val drawFunction = callback as n0.w_2
            val graphicsLayer = drawScope.e.A
            val count = graphicsLayer.B()
            graphicsLayer.o().i()
            // finally restores the save count even if drawing throws.
            try {
                val transform = graphicsLayer.A as i.s_2
                transform.z(f, 0.0f)
                val nativeCanvas = (transform.e as V5.d_2).o()
                nativeCanvas.q(m0.c_2.d(0L), m0.c_2.e(0L))
                nativeCanvas.r()
                nativeCanvas.q(-m0.c_2.d(0L), -m0.c_2.e(0L))
                p0.e_2.s(drawScope, target, drawFunction as n0.m_2)
            } finally {
                graphicsLayer.o().s()
                graphicsLayer.a0(count)
            }
            Unit
        }
        else -> {
            val frameTime = (arg as Number).toLong()
            val source = state as c1
            // Long.MIN_VALUE marks no frame seen yet, so the first play time is zero.
            if (source.b == Long.MIN_VALUE) source.b = frameTime

            val current = source.e
            val valueVector = v.n_2(current)
            val zeroVector = c1.f
            // With no time scale the whole animation duration is used as the play time.
            val playTime: Long = if (factor == 0.0f) {
                val initialVector = v.n_2(current)
                val velocity = source.c
                source.a.c(initialVector, zeroVector, velocity)
            } else zc.a_2.H((frameTime - source.b) / factor)

            val velocityBefore = source.c
            // The value uses the velocity from before this frame; velocity is updated only
            // afterwards.
            val newValue = (source.a.i(playTime, valueVector, zeroVector, velocityBefore) as v.n_2).a

            val velocityNow = source.c
            source.c = source.a.o(playTime, valueVector, zeroVector, velocityNow) as v.n_2
            source.b = frameTime

            // Delta is old minus new value, so the callback receives the change with that sign.
            val delta = source.e - newValue
            source.e = newValue

            @Suppress("UNCHECKED_CAST")
            (callback as Function1<Any?, Any?>).invoke(delta)

            Unit
        }
    }
}
