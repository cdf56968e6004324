// Library-internal branches moved out of app.callbacks.ActionLambda (src/main/java/app/callbacks/ActionLambda.kt).
// R8 merged these two-argument lambdas of libraries into the app's ActionLambda; they are kept here
// verbatim, as the bodies of `when (function)` in ActionLambda.invoke(p1, p2), and are not compiled.
//   0, 3, 5, 9, 17  Jetpack Compose UI internals (alignment offset, LayoutNode snapshot observer,
//                   AbstractComposeView content, RectF -> Rect, Modifier materialize)
//   2, 7, 20        Compose foundation internals (pager scroll, text selection/scroll nodes)
//   11, 12, 13, 15, 16  Compose runtime internals (composable skip, Recomposer invalidations, apply
//                   observers, rememberSaveable state saver, SnapshotStateObserver)
//   19              Compose animation internals (EnterExitState.PostExit)
//   8               kotlinx.coroutines internals (flow SafeCollector context check)
//   18              androidx.paging internals (HintHandler prepend/append hints, LoadType)
// Why left out: they work on the libraries' R8-obfuscated internal classes and members (U.q_2,
// U.u0_2, e0.v_2, F0.e0_2, Hc.i0_2, s3.l1_2 ...), which have no public-API counterpart, and the app
// depends on none of these libraries (no app screen uses Compose or paging).

package app.callbacks

import android.graphics.RectF
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// when (function) {
            0 -> {
                val cfg = (p1 as a1.j).a
                val listener = p2 as a1.k_2
                val offset = (action as g0.d_2).a(0L, cfg, listener)
                return a1.h_2(offset)
            }

            2 -> {
                p1 as y.c0_2
                val page = (p2 as Number).toInt()
                val state = action as PagerState
                val targetPage = state.g(page)
                state.i.g(targetPage)
                return Unit
            }

            3 -> {
                val newLv = p1 as n0.s_2
                val newParms = p2 as q0.b_2
                val layoutNode = action as F0.e0_2
                if (layoutNode.K.F()) {
                    val snapshotObserver =
                        (F0.K_2.a(layoutNode.K) as G0.y_2).snapshotObserver
                    snapshotObserver.a(
                        layoutNode,
                        F0.e_2.C,
                        B.o_2(
                            layoutNode,
                            newLv,
                            newParms,
                            3
                        )
                    )
                    // c0 ends false when the block ran under the snapshot observer and true when
                    // it was not run.
                    layoutNode.c0 = false
                } else {
                    layoutNode.c0 = true
                }
                return Unit
            }

            5 -> {
                val composer = p1 as Composer
                // Skip the content when the group can be skipped
                if (((p2 as Number).toInt() and 3) == 2 && (composer as U.q_2).A()) {
                    (composer as U.q_2).P()
                } else {
                    (action as G0.a_2).Content(composer, 0)
                }
                return Unit
            }

            7 -> {
                p1 as z0.n_2
                val scrollPosition = (p2 as m0.c_2).a
                (action as H.p0_2).e(scrollPosition)
                return Unit
            }

            8 -> {
                val count = (p1 as Number).toInt()
                val element = p2 as oc.g_2
                val key = element.key
                val key1 = (action as Lc.A_2).A.Z(key)
                // For the job key, the emitting coroutine's job must trace back to the collector's
                // job. Scope coroutines (Mc.q_2) between them are skipped, and the walk stops at
                // the first job that either matches the collector's job or is not a scope
                // coroutine.
                return if (key === Hc.x_2.A) {
                    val collectJob = key1 as Hc.i0_2?
                    // Find the nearest ancestor job that is not a scope coroutine
                    var job = element as Hc.i0_2?
                    var theInstance: Hc.i0_2? = null
                    while (job != null) {
                        if (job === collectJob || job !is Mc.q_2) {
                            theInstance = job
                            break
                        }
                        job = job.parent
                    }
                    // Fails when emission comes from a different coroutine than the collector.
                    // When both jobs are null, the check passes.
                    check(theInstance === collectJob) {
                        "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                            theInstance + ", expected child of " + collectJob +
                            ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    }
                    // A job element counts toward the total only when the collector has a job.
                    if (collectJob != null) count + 1 else count
                } else {
                    // Any other element whose key maps to a different instance forces the result
                    // to Int.MIN_VALUE. That result stays negative after the few increments a
                    // context can add, so the final count can no longer match.
                    if (element !== key1) Int.MIN_VALUE else count + 1
                }
            }

            9 -> {
                val calculatedRect = p1 as RectF
                val originRect = p2 as RectF
                val rect = n0.S_2.L(calculatedRect)
                val rect1 = n0.S_2.L(originRect)
                return (action as B2.m_2).i(rect, rect1)
            }

            11 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as U.q_2
                    if (composerImpl.A()) {
                        composerImpl.P()
                        return Unit
                    }
                }
                throw NullPointerException()
            }

            12 -> {
                val testedSet = p1 as Set<*>
                p2 as e0.g_2
                val recomposer = action as U.u0_2
                // Invalidations are recorded only while the recomposer state is Idle or later.
                // Otherwise the block yields null and nothing is resumed.
                val invObsoletes = synchronized(recomposer.b) {
                    if ((recomposer.r.value as U.n0_2) >= U.n0_2.Idle) {
                        val invalidations = recomposer.g
                        if (testedSet is W.f_2) {
                            val scatterSet = testedSet.e
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                // Walk the occupied slots of the scatter set, 8 per metadata word
                                while (true) {
                                    var slot = metadata[i]
                                    // Skips a metadata word when all eight of its slot bytes are
                                    // empty or deleted, so only words holding at least one full
                                    // slot are scanned.
                                    if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                        // Gives 8 for every word before the last and 7 for the
                                        // last one. For i = lastIndex the difference is 0, its
                                        // inverse is -1, and shifting that right by 31 yields 1.
                                        // For i < lastIndex the inverse is non-negative, so the
                                        // shift yields 0.
                                        val iMax = 8 - (i - lastIndex).inv().ushr(31)
                                        for (j in 0 until iMax) {
                                            // A slot byte below 128 has its high bit clear, which
                                            // marks it as full. Shifting by 8 afterwards brings
                                            // the next slot's byte into the low position.
                                            if ((slot and 0xFFL) < 128L) {
                                                val element = elements[(i shl 3) + j]
                                                // Elements of type e0.z_2 are recorded only when
                                                // d(1) is true. Any other element is always
                                                // recorded.
                                                if (element !is e0.z_2 || element.d(1)) {
                                                    invalidations.a(element)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        if (iMax != 8) break
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i += 1
                                }
                            }
                        } else {
                            for (element in testedSet) {
                                if (element is e0.z_2 && !element.d(1)) continue
                                invalidations.a(element)
                            }
                        }
                        recomposer.u()
                    } else {
                        null
                    }
                }
                // Resumed after the synchronized block ends, so the continuation never runs while
                // recomposer.b is held.
                invObsoletes?.resumeWith(Result.success(Unit))
                return Unit
            }

            13 -> {
                val list = p1 as Set<*>
                p2 as e0.g_2
                if (list is W.f_2) {
                    val scatterSet = list.e
                    val elements = scatterSet.b
                    val metadata = scatterSet.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        // Walk the occupied slots of the scatter set, 8 per metadata word
                        while (true) {
                            var slot = metadata[i]
                            if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                val iMax = 8 - (i - lastIndex).inv().ushr(31)
                                for (j in 0 until iMax) {
                                    if ((slot and 0xFFL) < 128L) {
                                        val element = elements[(i shl 3) + j]
                                        // The first element that qualifies hands the whole set to
                                        // l() once and stops. Elements of type e0.z_2 qualify only
                                        // when d(4) is true.
                                        if (element !is e0.z_2 || element.d(4)) {
                                            (action as Jc.m_2).l(list)
                                            return Unit
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (iMax != 8) break
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i += 1
                        }
                    }
                } else {
                    list as Iterable<*>
                    // An empty collection returns without calling l().
                    if (list is Collection<*> && list.isEmpty()) {
                        return Unit
                    }
                    val it = list.iterator()
                    while (it.hasNext()) {
                        val elem = it.next()
                        if (elem is e0.z_2 && !elem.d(4)) continue
                        (action as Jc.m_2).l(list)
                        return Unit
                    }
                }
                return Unit
            }

            15 -> {
                val key = p1 as d0.q_2
                val state = p2 as U.a0_2
                // Only the built-in snapshot state type (e0.o_2) can be restored here, because its
                // policy (a()) is reused for the recreated state.
                require(state is e0.o_2) {
                    "If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()"
                }
                val value = (action as d0.o_2).b(key, state.value)
                // A null saved value yields null instead of a new state.
                return if (value != null) {
                    U.d_2.Q(value, (state as e0.o_2).a() as U.I0_2<Any?>)
                } else {
                    null
                }
            }

            16 -> {
                val set = p1 as Set<*>
                p2 as e0.g_2
                // Lock-free merge of this change set into `pending`. When another thread replaces
                // `pending` between the read and the swap, the outer loop re-reads it and rebuilds
                // the merge.
                while (true) {
                    val observer = action as e0.v_2
                    val pending = observer.b
                    val old = pending.get()
                    // Merge the new change set with the ones not yet handled
                    val collection: Collection<*> = when {
                        // With nothing pending, the incoming set is stored as is. A pending Set is
                        // paired with the new one into a combined collection, and a pending List
                        // gets the new set appended. Any other value fails.
                        old == null -> set
                        old is Set<*> -> lc.m_2.Q(arrayOf(old, set)) as Collection<*>
                        old is List<*> -> lc.l_2.u0(old as Collection<*>, S3.y_2.x(set) as Iterable<*>) as Collection<*>
                        else -> U.d_2.A("Unexpected notification")
                    }
                    do {
                        if (pending.compareAndSet(old, collection)) {
                            // The observer callback is invoked only when e0.v_2.a(observer)
                            // returns true after the swap succeeds. Either way the merged changes
                            // stay in `pending`.
                            if (e0.v_2.a(observer)) {
                                observer.a.invoke(d0.b_2(observer, 1))
                            }
                            return Unit
                        }
                    } while (pending.get() === old)
                }
            }

            17 -> {
                val modifier = p1 as Modifier
                var preparedOutsideIn: Modifier = p2 as g0.n_2
                // Only g0.k_2 modifiers are materialized through their factory with this composer.
                // Any other g0.n_2 is combined unchanged.
                if (preparedOutsideIn is g0.k_2) {
                    val factory = preparedOutsideIn.D as Function3<Modifier, Composer, Int, Modifier>
                    val composer = action as Composer
                    preparedOutsideIn = g0.a_2.c(
                        composer,
                        factory.invoke(g0.m_2.e, composer, 0)
                    )
                }
                // The receiver modifier comes first and the prepared one is appended after it.
                return modifier.f(preparedOutsideIn)
            }

            18 -> {
                val prependHint = p1 as s3.y_2
                val appendHint = p2 as s3.y_2
                (action as s3.l1_2).let {
                    if (s3.w_2.c(
                            it,
                            prependHint.a,
                            coroutine.flow.H_2.PREPEND
                        )
                    ) {
                        prependHint.a = it
                        prependHint.b.e(it)
                    }
                    if (s3.w_2.c(
                            it,
                            appendHint.a,
                            coroutine.flow.H_2.APPEND
                        )
                    ) {
                        appendHint.a = it
                        appendHint.b.e(it)
                    }
                }
                return Unit
            }

            19 -> {
                val source = p1 as u.y_2
                val target = p2 as u.y_2
                // True only when both states are PostExit and the flag c.e is false.
                return source === u.y_2.PostExit && target === u.y_2.PostExit &&
                    !(action as u.L_2).c.e
            }

            20 -> {
                val offsetX = (p1 as Number).toFloat()
                val offsetY = (p2 as Number).toFloat()
                val node = action as y.t0_2
                Hc.D_2.x(
                    node.z0(),
                    null,
                    null,
                    y.r0_2(node, offsetX, offsetY, null),
                    3
                )
                // Always returns true once the block has been launched.
                return true
            }
// }
