/*
 * Library-internal branches moved out of app.dispatch.SwitchFunction0 (src/main/java), verbatim.
 * R8 merged these bodies into the class; the app keeps kinds 4, 5 (MelviTia), 6 (auth by location),
 * 7 (personal info), 8 (reload), 14 (notifications refresh), 18 (address), 20 (bank info) and
 * 21 (bank and national id). What is here belongs to libraries:
 *  - Jetpack Compose runtime/ui/foundation: saveable holder (0), snapshot state observer (1), popup
 *    (2), focus search (26), density/node lambdas (19, 22-25, 27, 28, else)
 *  - OkHttp/okio: handshake peer certificates (3), okio ResourceFileSystem class-path roots with its
 *    zip reader (15); kotlin stdlib array iterator (9)
 *  - androidx.navigation: NavController/NavInflater lambdas (10, 11), NavHostFragment's
 *    navHostController lazy (13); androidx.paging last REFRESH event (16); an unidentified library
 *    lambda (17, t3.b_2)
 *  - payment SDK (com.beldedor, not the app's PaymentActivity): PaymentSheetViewModel building its
 *    PaymentService (12)
 * They cannot compile: they name R8-obfuscated internal classes and members of these libraries
 * (d0.c_2, e0.v_2, m3.D_2, qd.K_2, rd.b_2, coroutine.flow.H_2, W.d_2, y0.f_2 ...) and private
 * fields (NavHostFragment.B = graphId), which have no public API counterpart. Not compiled.
 */
package app.dispatch

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.beldedor.android.sdk.data.PaymentSheetViewModel
import com.beldedor.android.sdk.payment.PaymentService
import java.io.File
import java.io.IOException
import java.net.URI
import java.security.cert.X509Certificate
import java.util.Collections
import kotlin.jvm.internal.Lambda

/**
 * Each instance runs one fixed branch chosen by kind, and payload must be the type that branch
 * casts it to. A mismatched pair throws ClassCastException when invoked, not when constructed.
 */
class SwitchFunction0(
    @JvmField val payload: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        // Any kind not listed, including negative values and values above 28, falls to the last
        // branch and is cast to y0.f_2.
        when (kind) {
            0 -> {
                val holder = payload as d0.c_2
                val saver = holder.e
                // When C is null, this throws IllegalArgumentException with this message.
                val value = requireNotNull(holder.C) { "Value should be initialized" }
                return saver.b(holder, value)
            }
            1 -> {
                do {
                    val observer = payload as e0.v_2
                    synchronized(observer.f) {
                        // Flag c stops a nested call on this thread from walking the maps again
                        // while a walk is in progress. The finally block clears it even when a
                        // callback throws.
                        if (!observer.c) {
                            observer.c = true
                            try {
                                val scopeMaps = observer.f
                                val size = scopeMaps.B
                                // The do-while below needs at least one element.
                                if (size > 0) {
                                    val content = scopeMaps.e
                                    var i = 0
                                    do {
                                        val scopeMap = content[i] as e0.u_2
                                        val invalidated = scopeMap.g
                                        val elements = invalidated.b
                                        val metadata = invalidated.a
                                        // Groups run from 0 to lastIndex, so the final long of
                                        // metadata is never scanned. Metadata with fewer than two
                                        // longs skips the scan entirely.
                                        val lastIndex = metadata.size - 2
                                        if (lastIndex >= 0) {
                                            var group = 0
                                            // Each metadata long holds 8 slot bytes; a byte below 0x80 marks a used slot
                                            while (true) {
                                                var slot = metadata[group]
                                                // A byte marks a used slot when its top bit is
                                                // clear. This test is equal to the constant only
                                                // when every byte has its top bit set and its lowest
                                                // bit clear, so such a group holds no used slot and
                                                // is skipped.
                                                if (((slot.inv() shl 7) and slot and (-0x7f7f7f7f7f7f7f80L)) != -9187201950435737472L) {
                                                    // This is 8 for every group before lastIndex and 7
                                                    // for the group at lastIndex. With lastIndex 2,
                                                    // groups 0 and 1 scan 8 slots and group 2 scans 7.
                                                    val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                                    for (slotIndex in 0 until slotCount) {
                                                        if ((slot and 0xffL) < 128L) {
                                                            // The slot's position in elements is group * 8 +
                                                            // slotIndex. Group 2, slot 3 is element 19.
                                                            val element = elements[(group shl 3) + slotIndex]
                                                            scopeMap.a.invoke(element)
                                                        }
                                                        // The next slot's byte moves into the low 8 bits,
                                                        // which the test above reads.
                                                        slot = slot shr 8
                                                    }
                                                    // Only the last group has fewer than 8 slots, so
                                                    // this ends the scan after it.
                                                    if (slotCount != 8) {
                                                        break
                                                    }
                                                }
                                                if (group == lastIndex) {
                                                    break
                                                }
                                                group++
                                            }
                                        }
                                        // This runs once per scope map after its slots are
                                        // visited, whether or not any slot was used.
                                        invalidated.b()
                                    } while (++i < size)
                                }
                            } finally {
                                observer.c = false
                            }
                        }
                    }
                } while (e0.v_2.a(payload as e0.v_2))
                return Unit
            }
            2 -> {
                val popup = payload as e1.s_2
                val holder = e1.s_2.d(popup)?.takeIf { it.m() }
                // This is true only when the holder exists, its m() is true, and a content size is
                // known.
                return holder != null && popup.popupContentSize != null
            }
            // This throws if e is null or an element is not an X509Certificate.
            3 -> return ((payload as ed.l_2).e!!.a() as Iterable<*>)
                .map { it as X509Certificate }
            9 -> return kotlin.jvm.internal.l_2.j(payload as Array<Any?>)
            10 -> {
                val navController = payload as m3.D_2
                return m3.E_2(navController.a, navController.v)
            }
            11 -> return m3.t_2(payload as String, null, null)
            12 -> {
                val model = payload as PaymentSheetViewModel
                val apiKey = model.paymentConfig.apiKey
                val baseUrl = model.paymentConfig.baseUrl
                // A new service is built on every call from the current config.
                return PaymentService(apiKey, baseUrl)
            }
            13 -> {
                val fragment = payload as NavHostFragment
                val context =
                    checkNotNull(fragment.context) { "NavController cannot be created before the fragment is attached" }
                val navController = m3.D_2(context, false)
                navController.A(fragment)
                navController.B(fragment.viewModelStore)

                val navigator = navController.v
                val dialogNavigator = p3.d_2(
                    fragment.requireContext(),
                    fragment.childFragmentManager
                )
                navigator.a(dialogNavigator)

                val fragmentNavigator = p3.j(
                    fragment.requireContext(),
                    fragment.childFragmentManager,
                    if (fragment.getId() != 0 && fragment.getId() != View.NO_ID) fragment.getId() else 2131362862
                )
                navigator.a(fragmentNavigator)

                // Saved controller state is restored before any graph is set below.
                var navState: Bundle? = fragment.getSavedStateRegistry()
                    .a("android-support-nav:fragment:navControllerState")
                if (navState != null) {
                    navController.w(navState)
                }

                fragment.getSavedStateRegistry()
                    .c("android-support-nav:fragment:navControllerState", G0.v0_2(navController, 3))

                navState = fragment.getSavedStateRegistry()
                    .a("android-support-nav:fragment:graphId")
                if (navState != null) {
                    fragment.B = navState.getInt("android-support-nav:fragment:graphId")
                }

                fragment.getSavedStateRegistry()
                    .c("android-support-nav:fragment:graphId", G0.v0_2(fragment, 4))
                // A graph id from saved state overrides the one in the arguments. When both are 0,
                // no graph is set.
                val graphId: Int = fragment.B
                val inflater = navController.C
                if (graphId != 0) {
                    navController.z((inflater.value as m3.E_2).b(graphId), null)
                } else {
                    val startDestinationArgs = fragment.getArguments()
                    val newGraphId =
                        if (startDestinationArgs != null) startDestinationArgs.getInt("android-support-nav:fragment:graphId") else 0
                    val startDestinationArgs1 = if (startDestinationArgs != null) startDestinationArgs.getBundle(
                        "android-support-nav:fragment:startDestinationArgs"
                    ) else null
                    if (newGraphId != 0) {
                        navController.z(
                            (inflater.value as m3.E_2).b(newGraphId), startDestinationArgs1
                        )
                    }
                }
                return navController
            }
            15 -> {
                val resourceFileSystem = payload as rd.e_2
                val classLoader = resourceFileSystem.b
                val directoryUrls = Collections.list(classLoader.getResources(""))
                val list = ArrayList<Any>()
                val systemFileSystem = resourceFileSystem.c
                for (directoryUrl in directoryUrls) {
                    // Only directory roots on the local file system are used. Other protocols are
                    // ignored.
                    if (directoryUrl.protocol == "file") {
                        list.add(Pair(systemFileSystem, Id.e_2.q(File(directoryUrl.toURI()))))
                    }
                }
                val manifestUrls = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))
                val list1 = ArrayList<Any>()
                for (manifestUrl in manifestUrls) {
                    val urlString = manifestUrl.toString()
                    if (Fc.n_2.W(urlString, "jar:file:", false)) {
                        val index = Fc.g_2.l0(6, urlString, "!")
                        if (index != -1) {
                            // The "jar:" prefix is dropped. For
                            // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF", the text "file:/a/b.jar"
                            // becomes the archive path.
                            val archivePath = Id.e_2.q(File(URI.create(urlString.substring(4, index))))
                            val fileHandle = systemFileSystem.j(archivePath)
                            val zipFileSystem: qd.K_2
                            try {
                                // Scan backwards for the end of central directory record
                                var scanOffset = fileHandle.e() - 22
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=" + fileHandle.e())
                                }
                                // The record's trailing comment is at most 65535 bytes, so the
                                // search goes back no further than 65536 bytes from the last
                                // possible record start, and never before offset 0.
                                val stopOffset = Math.max(scanOffset - 65536L, 0L)
                                lateinit var record: l3.e_2
                                var commentByteCount = 0
                                var found = false
                                do {
                                    val eocdSource = qd.b_2.c(fileHandle.h(scanOffset))
                                    try {
                                        // 101010256 is the end-of-central-directory signature.
                                        // Every other offset is closed and the scan moves back one
                                        // byte.
                                        if (eocdSource.V() == 101010256) {
                                            val diskNumber = eocdSource.v().toInt() and 0xffff
                                            val diskWithCentralDir = eocdSource.v().toInt() and 0xffff
                                            val entryCount = (eocdSource.v().toInt() and 0xffff).toLong()
                                            val totalEntryCount = (eocdSource.v().toInt() and 0xffff).toLong()
                                            // Archives that span more than one disk are rejected.
                                            if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            // This skips the 4-byte central directory size, which
                                            // is not used.
                                            eocdSource.M(4L)
                                            // Unsigned fields are masked so values of 2^31 and
                                            // above stay positive.
                                            val centralDirectoryOffset = eocdSource.V().toLong() and 0xffffffffL
                                            commentByteCount = eocdSource.v().toInt() and 0xffff
                                            record = l3.e_2(entryCount, centralDirectoryOffset, commentByteCount)
                                            // This consumes the comment so the record is fully
                                            // read.
                                            eocdSource.x(commentByteCount)
                                            found = true
                                        }
                                    } catch (e: Throwable) {
                                        // The source is closed on both paths before the exception
                                        // propagates or the loop continues.
                                        eocdSource.close()
                                        throw e
                                    }
                                    eocdSource.close()
                                    if (found) {
                                        break
                                    }
                                    scanOffset += -1L
                                } while (scanOffset >= stopOffset)
                                if (!found) {
                                    throw IOException("not a zip: end of central directory signature not found")
                                }

                                // A zip64 locator right before the record points to the zip64 record
                                val locatorOffset = scanOffset - 20
                                // A zip64 locator occupies the 20 bytes before the record. When it
                                // is present, its entry count and central directory offset replace
                                // the 16- and 32-bit ones. The comment length is kept from the
                                // plain record.
                                if (locatorOffset > 0L) {
                                    qd.b_2.c(fileHandle.h(locatorOffset)).use { locatorSource ->
                                        if (locatorSource.V() == 117853008) {
                                            val zip64Disk = locatorSource.V()
                                            val zip64RecordOffset = locatorSource.X()
                                            // This reads the total disk count, and anything but
                                            // one disk is rejected as spanned.
                                            if (locatorSource.V() != 1 || zip64Disk != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            qd.b_2.c(fileHandle.h(zip64RecordOffset)).use { zip64Source ->
                                                val signature = zip64Source.V()
                                                if (signature != 101075792) {
                                                    throw IOException(
                                                        "bad zip: expected " + rd.b_2.c(101075792) +
                                                            " but was " + rd.b_2.c(signature)
                                                    )
                                                }
                                                // This skips the record size, 8 bytes, and the two
                                                // 2-byte version fields.
                                                zip64Source.M(12L)
                                                val diskNumber = zip64Source.V()
                                                val diskWithCentralDir = zip64Source.V()
                                                val entryCount = zip64Source.X()
                                                if (entryCount != zip64Source.X() || diskNumber != 0 || diskWithCentralDir != 0) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                // This skips the 8-byte central directory size.
                                                zip64Source.M(8L)
                                                val centralDirectoryOffset = zip64Source.X()
                                                record = l3.e_2(entryCount, centralDirectoryOffset, commentByteCount)
                                            }
                                        }
                                    }
                                }

                                val entries = ArrayList<rd.f_2>()
                                qd.b_2.c(fileHandle.h(record.b)).use { centralDirectory ->
                                    val entryCount = record.a
                                    var entryIndex = 0L
                                    while (entryIndex < entryCount) {
                                        val entry = rd.b_2.d(centralDirectory)
                                        // A local header must lie before the central directory.
                                        // Otherwise the archive is rejected.
                                        if (entry.h >= record.b) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        // Only entries passing this check enter the file system.
                                        // The rest are read and dropped.
                                        if (io.sentry.hints.i_2.l(entry.a)) {
                                            entries.add(entry)
                                        }
                                        entryIndex += 1L
                                    }
                                }
                                zipFileSystem = qd.K_2(archivePath, systemFileSystem, rd.b_2.b(entries))
                            } catch (e: Throwable) {
                                // On failure the handle is still closed. A close error is passed
                                // to g6.e_2.h together with the original exception, which is then
                                // rethrown.
                                try {
                                    fileHandle.close()
                                } catch (closeError: Throwable) {
                                    g6.e_2.h(e, closeError)
                                }
                                throw e
                            }
                            // After a successful read, a failure to close is ignored so the parsed
                            // archive is still returned.
                            try {
                                fileHandle.close()
                            } catch (ignored: Throwable) {
                            }
                            list1.add(Pair(zipFileSystem, rd.e_2.e))
                        }
                    }
                }
                // Directory roots come before archive roots in the result.
                return lc.l_2.u0(list, list1)
            }
            16 -> {
                val lastEvent = lc.l_2.i0(
                    (((payload as coroutine.flow.J_2).b.b as B3.l_2).B as s3.o_2).b()
                ) as coroutine.flow.Q_2?
                if (lastEvent is coroutine.flow.M_2 && lastEvent.a == coroutine.flow.H_2.REFRESH) {
                    return lastEvent
                }
                return null
            }
            17 -> {
                (payload as t3.b_2).l.e(Unit)
                return Unit
            }
            19 -> {
                val holder = payload as t0.H_2
                val state = holder.G
                // The state is bumped only while J still equals its current value, so a holder
                // whose J is outdated changes nothing. For example, J = 3 and f() = 3 gives 4.
                if (holder.J == state.f()) {
                    state.g(state.f() + 1)
                }
                return Unit
            }
            22 -> return v.d_2.l((payload as Hc.A_2).coroutineContext)
            23 -> {
                val node = payload as v.d0_2
                val coordinator = node.E
                // When there is no coordinator, F is reset to 0.
                node.F = if (coordinator != null) (coordinator.m.value as Number).toLong() else 0L
                return Unit
            }
            // The result is always true, whatever T returns.
            24 -> return (payload as w.j).T.invoke().run { true }
            // The result is always true. When h0 is null, nothing is invoked.
            25 -> return (payload as w.D_2).h0?.invoke().run { true }
            26 -> {
                val root: g0.o_2 = payload as w.N_2
                var node: g0.o_2? = root.e
                var stack: W.d_2<g0.o_2>? = null
                var result = false
                while (true) {
                    val direction = l0.j.E
                    if (node == null) {
                        // No focus target among the node's own delegates: search its children
                        val self = root.e
                        // This throws IllegalStateException when the root is not attached.
                        check(self.L) { "visitChildren called on an unattached node" }
                        val branches = W.d_2(arrayOfNulls<g0.o_2>(16))
                        val child = self.E
                        if (child == null) {
                            F0.f_2.b(branches, self)
                        } else {
                            branches.b(child)
                        }
                        search@ while (branches.m()) {
                            // Nodes are taken from the end, so the most recently pushed branch is
                            // searched first.
                            val popped = branches.o(branches.B - 1) as g0.o_2
                            // When a popped node lacks the 0x400 bit in C, its children are pushed
                            // instead of walking its own chain.
                            if ((popped.C and 0x400) == 0) {
                                F0.f_2.b(branches, popped)
                                continue
                            }
                            var current: g0.o_2? = popped
                            while (current != null) {
                                if ((current.B and 0x400) != 0) {
                                    var nested: W.d_2<g0.o_2>? = null
                                    while (current != null) {
                                        if (current is l0.u_2) {
                                            // The first l0.u_2 found decides the result and ends
                                            // the whole search. If none is found, result stays
                                            // false.
                                            result = if (current.L0().a) l0.e_2.B(current) else l0.e_2.i(current, 7, direction)
                                            break@search
                                        }
                                        if ((current.B and 0x400) != 0 && current is F0.m_2) {
                                            var delegate = current.N
                                            var count = 0
                                            while (delegate != null) {
                                                // A node with exactly one matching delegate is
                                                // entered directly. With two or more, the node and
                                                // all of them go on the stack and are taken one at a
                                                // time.
                                                if ((delegate.B and 0x400) != 0) {
                                                    count++
                                                    if (count == 1) {
                                                        current = delegate
                                                    } else {
                                                        if (nested == null) {
                                                            nested = W.d_2(arrayOfNulls<g0.o_2>(16))
                                                        }
                                                        if (current != null) {
                                                            nested.b(current)
                                                            current = null
                                                        }
                                                        nested.b(delegate)
                                                    }
                                                }
                                                delegate = delegate.E
                                            }
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        current = F0.f_2.f(nested)
                                    }
                                    break
                                }
                                current = current.E
                            }
                        }
                        break
                    }
                    if (node is l0.u_2) {
                        result = if (node.L0().a) l0.e_2.B(node) else l0.e_2.i(node, 7, direction)
                        break
                    }
                    if ((node.B and 0x400) != 0 && node is F0.m_2) {
                        var delegate = node.N
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.B and 0x400) != 0) {
                                count++
                                if (count == 1) {
                                    node = delegate
                                } else {
                                    if (stack == null) {
                                        stack = W.d_2(arrayOfNulls<g0.o_2>(16))
                                    }
                                    if (node != null) {
                                        stack.b(node)
                                        node = null
                                    }
                                    stack.b(delegate)
                                }
                            }
                            delegate = delegate.E
                        }
                        if (count == 1) {
                            continue
                        }
                    }
                    node = F0.f_2.f(stack)
                }
                return result
            }
            27 -> {
                val local = G0.r0_2.f
                val node = payload as y.t0_2
                val density = F0.f_2.i(node, local) as a1.b_2
                // Density is read through the node each time this runs, and the value derived from
                // it replaces a0.a.
                node.a0.a = v.x_2(h4.n_2(density))
                return Unit
            }
            28 -> return (payload as y0.c_2).c
            else -> return (payload as y0.f_2).L0()
        }
    }
}
