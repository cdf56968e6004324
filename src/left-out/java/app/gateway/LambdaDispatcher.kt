package app.gateway

// Library-internal branches moved out of app/gateway/LambdaDispatcher.kt (the R8-merged Function0 `LambdaDispatcher(captured, kind)`),
// kept verbatim and not compiled. Kinds 0, 1, 3-7, 11-13, 16-19, 24 and the (ComposerImpl, ...) constructor with kind 15 are
// Jetpack Compose runtime/ui/foundation/material3 internals (J.*, K.*, M.*, Q.j, R.a_2, S.t1_2 SheetState, U.* Recomposer,
// C.Z_2, U0.B_2, Y0.b_2, F0.f_2); kind 9 is androidx.datastore (SingleProcessDataStore file check, O1.F_2); kinds 14 and
// 22 are kotlinx.serialization (PolymorphicSerializer descriptor, Sc/Uc/Wc/q6); kind 20 is ViewPump's internal
// ViewPumpLayoutInflater (io.github.inflationx.viewpump, U8.i_2/V8.i_2); kind 25 (Y7.n_2 over O1.h_2) and kind 28
// (androidx.lifecycle g0_2/s0_2) are further obfuscated library internals.
// Why left out: they name obfuscated or internal (non-public) classes of those libraries, most of which are not on the
// build path. App callers use kinds 2, 8, 10, 21, 23, 26, 27 and the else branch; kind 20 is created only by the ViewPump
// copy app/inflation/ViewPumpContextWrapper.kt and kind 14 only by the kotlinx.serialization copy
// app/serial/PolymorphicBaseSerializer.kt.

import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import app.lambdas.CapturedLambda
import app.lambdas.FilterLambda
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume

// LambdaDispatcher: secondary constructor
    /**
     * Instances built with this constructor always get kind 15, so invoking them always throws
     * NullPointerException.
     */
    constructor(captured: U.q_2, unused: U.V_2) : this(captured, 15)

// LambdaDispatcher.invoke(): return when (kind) {
            // The cast fails with ClassCastException if A is not a View.
            0 -> ((captured as J.v_2).A as View).context.getSystemService("input_method") as InputMethodManager
            1 -> BaseInputConnection((captured as J.B_2).a, false)
            // The field is cleared before o, n and m run, in that order. The branch always returns
            // true.
            3 -> (captured as K.h_2).let { node ->
                node.a0 = null
                F0.f_2.o(node)
                F0.f_2.n(node)
                F0.f_2.m(node)
                true
            }
            // Same sequence as kind 3, clearing W instead.
            4 -> (captured as K.k_2).let { node ->
                node.W = null
                F0.f_2.o(node)
                F0.f_2.n(node)
                F0.f_2.m(node)
                true
            }
            5 -> M.y0_2.a(captured as M.y0_2).d0(M.w0_2.c)
            6 -> M.u1_2.a(captured as M.u1_2).d0(M.t1_2.b)
            7 -> {
                val entry = captured as M.O0_2
                // Nothing happens and Unit is returned when entry.a is null.
                if (entry.a != null) {
                    lc.r_2.a0(entry.b, FilterLambda(1, 6))
                    entry.c?.c()
                }
                Unit
            }
            9 -> {
                val file: File = (captured as O1.F_2).a.invoke()
                val absolutePath = file.absolutePath
                // Only one store may be active per file at a time.
                synchronized(O1.F_2.k) {
                    val activeFiles = O1.F_2.j
                    check(!activeFiles.contains(absolutePath)) {
                        "There are multiple DataStores active for the same file: " + file + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                    }
                    activeFiles.add(absolutePath)
                }
                file
            }
            // True only when both F and G currently hold non-null values.
            11 -> (captured as Q.j).let { state -> state.F.value != null && state.G.value != null }
            12 -> {
                val holder = captured as R.a_2
                // Each invocation flips the flag, so two calls restore the original value.
                holder.I.value = !holder.I.value
                Unit
            }
            13 -> {
                // Throws IllegalArgumentException with this message if no density is attached yet.
                val density = requireNotNull((captured as S.t1_2).d) {
                    "SheetState did not have a density attached. Are you using SheetState with BottomSheetScaffold or ModalBottomSheet component?"
                }
                density.d0(125f)
            }
            14 -> {
                val serializer = captured as Sc.c_2
                val descriptor = q6.a_2.f("kotlinx.serialization.Polymorphic", Uc.c_2.c, emptyArray<Uc.g_2>(), CapturedLambda(serializer, 26))
                Uc.b_2(descriptor, serializer.a)
            }
            15 -> throw NullPointerException()
            16 -> {
                // Groups the entries by key; values sharing a key are collected into a list.
                val group = captured as U.g0_2
                // A negative slot means the key is absent and holds the insertion index as its
                // bitwise inverse. For example, a slot of -3 inserts at index 2. A slot of zero or
                // more is the index of an existing key.
                val map = s.y_2(group.a.size)
                val entries = group.a
                val size = entries.size
                for (index in 0 until size) {
                    val entry = entries[index]
                    var value: Any = entry
                    // When entry.b is present, the key pairs entry.a with entry.b, so the same
                    // entry.a with different entry.b values lands in separate groups.
                    val key: Any = if (entry.b != null) U.M_2(entry.a, entry.b) else entry.a
                    val slot = map.d(key)
                    val isNew = slot < 0
                    val existing: Any? = if (isNew) null else map.c[slot]
                    // The first value for a key is stored as is. A second value replaces it with
                    // the result of lc.m_2.R. Later values are appended only when the stored value
                    // is already a MutableList.
                    if (existing != null) {
                        value = if (existing is MutableList<*>) {
                            @Suppress("UNCHECKED_CAST")
                            (existing as MutableList<Any?>).add(value)
                            existing
                        } else {
                            lc.m_2.R(existing, value)
                        }
                    }
                    if (isNew) {
                        val insertAt = slot.inv()
                        map.b[insertAt] = key
                        map.c[insertAt] = value
                    } else {
                        map.c[slot] = value
                    }
                }
                U.Z_2(map)
            }
            17 -> {
                val recomposer = captured as U.u0_2
                // The pending awaiter is read under recomposer.b and resumed only after the lock
                // is released. During shutdown, the CancellationException carries recomposer.d as
                // its cause and nothing is resumed.
                val awaiter = synchronized(recomposer.b) {
                    val pending = recomposer.u()
                    if (recomposer.r.value <= U.n0_2.ShuttingDown) {
                        val exception = CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                        exception.initCause(recomposer.d)
                        throw exception
                    }
                    pending
                }
                awaiter?.resume(Unit)
                Unit
            }
            18 -> ((captured as C.Z_2).A as View).context.getSystemService("input_method") as InputMethodManager
            19 -> BaseInputConnection((captured as U0.B_2).a, false)
            20 -> {
                val wrapper = captured as U8.i_2
                val inflater = LayoutInflater.from(wrapper.baseContext)
                V8.i_2(inflater, wrapper, false)
            }
            22 -> (captured as Uc.h_2).let { descriptor -> Wc.V_2.e(descriptor, descriptor.k) }
            24 -> {
                val holder = captured as Y0.b_2
                // Returns null when the packed value equals this constant or when m0.f_2.e accepts
                // it. Otherwise holder.a.b maps the value.
                if (holder.c.value.a != 9205357640488583168L) {
                    val size = holder.c
                    if (!m0.f_2.e(size.value.a)) {
                        val packed = size.value.a
                        return holder.a.b(packed)
                    }
                }
                null
            }
            25 -> Y7.n_2(captured as O1.h_2)
            28 -> androidx.lifecycle.g0_2.j(captured as androidx.lifecycle.s0_2)
// }
