/*
 * Library-internal branches moved out of app.inject.ActionFunction (src/main/java), verbatim.
 * The class keeps the app kinds (0, 2, 3, 8, 15, 16, 20, 21, 28 and else: presenters, gift card
 * screens, checkout), 6 (material-dialogs DialogContentLayout, public API) and 9 (returns obj).
 * Moved here: Jetpack Compose runtime/ui/foundation/animation internals (kinds 4, 5, 7, 10-14,
 * 17, 18, 22-27), androidx.sqlite FrameworkSQLiteOpenHelper lazy delegate (19) and an unidentified
 * library getter (1, B3.o_2). They cannot compile: they name R8-obfuscated internal classes and
 * fields (F0.H_2, E0.d_2, G3.f_2, U.a0_2, ...) that have no public API counterpart. Not compiled.
 */
package app.inject

import B3.o_2
import C.W_2
import D0.c0_2
import D0.x_2
import F0.H_2
import F0.N_2
import F0.P
import F0.e0_2
import G0.Z_2
import G0.a0_2
import H.I0_2
import H.f0_2
import Hc.D_2
import android.database.sqlite.SQLiteOpenHelper
import app.wrapper.A_2
import java.io.File
import app.collections.u_2
import n0.V_2

class ActionFunction(val obj: Any?, val i: Int) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        when (i) {
            1 -> return (obj as o_2).b()
            4 -> return W_2(obj as d0.l_2, u_2.e)
            5 -> {
                val layoutState = (obj as c0_2).a()
                val root = layoutState.e
                val size = root.p().size
                // Only when M no longer matches the root's current p() size does every entry in E
                // get d set, and U is skipped if W.d is already set.
                if (layoutState.M != size) {
                    for (entry in layoutState.E.entries) {
                        (entry.value as x_2).d = true
                    }
                    if (!root.W.d) {
                        H_2.U(root, false, 7)
                    }
                }
                return Unit
            }
            // The layout and modifier lists are walked by index, paired with the key list at the
            // same position, so each node list and its key list must stay the same length.
            7 -> {
                val manager = obj as E0.d_2
                var index = 0
                manager.f = false
                // A set, so a node reached from both lists still gets N0() only once.
                val nodes = HashSet<F0.c_2>()
                val layoutNodes = manager.d
                val layoutCount = layoutNodes.B
                val layoutKeys = manager.e
                // The do-while runs at least once, so the count check keeps an empty list from
                // being indexed at 0.
                if (layoutCount > 0) {
                    val content = layoutNodes.e
                    var position = 0
                    do {
                        val layoutNode = content[position] as H_2
                        val key = layoutKeys.e[position] as E0.h_2
                        val node = layoutNode.V.E as g0.o_2
                        if (node.L) {
                            E0.d_2.b(node, key, nodes)
                        }
                    } while (++position < layoutCount)
                }
                // Both node and key lists are cleared before N0() runs, so they are already empty
                // during those calls.
                layoutNodes.h()
                layoutKeys.h()
                val modifierNodes = manager.b
                val modifierCount = modifierNodes.B
                val modifierKeys = manager.c
                if (modifierCount > 0) {
                    val content = modifierNodes.e
                    do {
                        val node: g0.o_2 = content[index] as F0.c_2
                        val key = modifierKeys.e[index] as E0.h_2
                        if (node.L) {
                            E0.d_2.b(node, key, nodes)
                        }
                    } while (++index < modifierCount)
                }
                modifierNodes.h()
                modifierKeys.h()
                for (node in nodes) {
                    node.N0()
                }
                return Unit
            }
            10 -> {
                val state = (obj as H_2).W
                state.r.V = true
                val delegate = state.s
                if (delegate != null) {
                    delegate.S = true
                }
                return Unit
            }
            // Four passes over the same children, and their order matters. Pass one moves G into F
            // and resets G. Pass two clears T.d. Then k() runs. Pass three compares F with t().
            // Pass four copies T.d into T.e.
            11 -> {
                val delegate = obj as N_2
                val firstState = delegate.g0
                var index = 0
                firstState.k = 0
                val firstChildren = firstState.a.w()
                val firstCount = firstChildren.B
                if (firstCount > 0) {
                    val content = firstChildren.e
                    var position = 0
                    do {
                        val child = (content[position] as H_2).W.r
                        child.F = child.G
                        // Int.MAX_VALUE marks G as unset; the same sentinel returned by t()
                        // triggers B0() in pass three.
                        child.G = Int.MAX_VALUE
                        child.S = false
                        if (child.J == 2) {
                            child.J = 3
                        }
                    } while (++position < firstCount)
                }
                // g0 is read again here, so later passes follow g0 if it changed since pass one.
                val secondState = delegate.g0
                val secondChildren = secondState.a.w()
                val secondCount = secondChildren.B
                if (secondCount > 0) {
                    val content = secondChildren.e
                    var position = 0
                    do {
                        (content[position] as H_2).W.r.T.d = false
                    } while (++position < secondCount)
                }
                delegate.e().F0().k()
                val node = secondState.a
                val thirdChildren = node.w()
                val thirdCount = thirdChildren.B
                if (thirdCount > 0) {
                    val content = thirdChildren.e
                    var position = 0
                    do {
                        val child = content[position] as H_2
                        if (child.W.r.F != child.t()) {
                            node.L()
                            node.z()
                            if (child.t() == Int.MAX_VALUE) {
                                child.W.r.B0()
                            }
                        }
                    } while (++position < thirdCount)
                }
                // index was declared at the top of this branch and is used only by this last loop,
                // so it still starts at 0.
                val fourthChildren = node.w()
                val fourthCount = fourthChildren.B
                if (fourthCount > 0) {
                    val content = fourthChildren.e
                    do {
                        val lines = (content[index] as H_2).W.r.T
                        lines.e = lines.d
                    } while (++index < fourthCount)
                }
                return Unit
            }
            12 -> {
                val state = obj as P
                state.a().F(state.t)
                return Unit
            }
            13 -> {
                val wrapped = (obj as e0_2).N
                wrapped?.c1()
                return Unit
            }
            14 -> {
                // The lambda mutates the shared e0_2.f0 scope, and U is rebuilt afterwards from N,
                // Q, S and R, so the outline reflects what the lambda set.
                val scope = e0_2.f0
                @Suppress("UNCHECKED_CAST")
                (obj as (V_2) -> Any?).invoke(scope)
                scope.U = scope.N.createOutline(scope.Q, scope.S, scope.R)
                return Unit
            }
            17 -> {
                D_2.f((obj as Z_2).B, null)
                return Unit
            }
            18 -> {
                (obj as a0_2).b = null
                return Unit
            }
            19 -> {
                val factory = obj as G3.f_2
                val helper: SQLiteOpenHelper
                // The path is built under noBackupFilesDir only when A is non-null and C is true;
                // otherwise A is passed through unchanged, including null.
                if (factory.A != null && factory.C) {
                    val noBackupFilesDir = factory.e.noBackupFilesDir
                    val absolutePath = File(noBackupFilesDir, factory.A).absolutePath
                    helper = G3.e_2(factory.e, absolutePath, A_2(4), factory.B, factory.D)
                } else {
                    helper = G3.e_2(factory.e, factory.A, A_2(4), factory.B, factory.D)
                }
                // Applied to the new helper before it is returned to the caller.
                helper.setWriteAheadLoggingEnabled(factory.F)
                return helper
            }
            22 -> {
                // A null state gives null; a value that is not a List makes the cast throw.
                val state = obj as U.a0_2?
                return if (state != null) state.value as List<*>? else null
            }
            23 -> return obj as O0.f_2
            24 -> {
                (obj as x.m_2).a.value = x.j.a
                return Unit
            }
            25 -> return (obj as f0_2).d()
            26 -> return I0_2(obj as y.W_2, 0.0f)
            27 -> {
                val size = obj as a1.i_2
                val packed = o7.l_2.b(size.a, size.b)
                return a1.h_2(packed)
            }
        }
    }
}
