// Library-internal members moved out of app.core.TaggedHolder (src/main/java/app/core/TaggedHolder.kt).
// R8 merged these library classes into the app's view-binding holder (kinds 8-19, which stay there):
//   kind 21 + create(): Hilt HiltViewModelFactory; kind 24 + buildRequest(): WorkManager WorkRequest.Builder;
//   kind 26 + process()/hasGlyph() + deleteSpanAtCursor(): emoji2 EmojiProcessor / EmojiKeyListener;
//   buildContext()/setBackendName(): Firebase transport TransportContext.Builder; encode(): Firebase encoders;
//   kind 28: Compose InputMethodManagerImpl; kinds 27/29 + get/setThreadValue()/currentLocales(): Compose
//   SnapshotThreadLocal / locale delegate; kind 22: ViewPager2 FragmentStateAdapter; a()/recordEvent()/getName():
//   an event-recording logger (slf4j-like, Cd/Dd/Ed); kinds 7, 23 and getOrCreateValue(): unidentified library code.
// They cannot compile: they use the libraries' internal/obfuscated classes (Cd.b_2, b4.p, S3.s_2, T1.*, P8.d_2,
// H5.j, E7.f_2, B7.d_2, c0.f_2, V0.b_2, G7.f_2, Q3.f_2, N4.f_2, ...), which have no public-API counterpart.
// Not compiled; kept verbatim. The fields kind/value/other/extra stay in the class.
package app.core

import android.os.LocaleList
import android.text.Editable
import android.text.Selection
import android.view.Choreographer
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.work.OverwritingInputMerger
import com.google.firebase.encoders.EncodingException
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Collections
import java.util.Queue
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

// Original class header; ViewBinding, the fields and getRoot() stay in the class.
class TaggedHolder : Cd.b_2, ViewBinding, ViewModelProvider.Factory {
    constructor(adapter: Q3.f_2, fragment: androidx.fragment.app.D_2, container: FrameLayout) {
        kind = 22; extra = adapter; value = fragment; other = container
    }


    /**
     * value and other are parallel lists filled in the same order, so index i in each belongs to
     * element i of list.
     */
    constructor(list: List<*>) {
        kind = 7; extra = list; value = ArrayList<Any?>(list.size); other = ArrayList<Any?>(list.size)
        for (i in list.indices) {
            (value as ArrayList<Any?>).add(J4.n_2((list[i] as N4.f_2).b.A as List<*>)); (other as ArrayList<Any?>).add((list[i] as N4.f_2).c.C())
        }
    }

    constructor(view: View) {
        kind = 28; value = view; other = io.sentry.config.a_2.F(LazyThreadSafetyMode.NONE, J.u_2(this, 18)); extra = app.wrapper.A_2(view)
    }

    constructor(workerClass: Class<*>) {
        kind = 24; value = UUID.randomUUID()
        // The spec reuses the same UUID string as value, so id and spec agree until buildRequest
        // replaces both.
        other = b4.p((value as UUID).toString(), 0, workerClass.name, null, null, null, 0L, 0L, 0L, null, 0, 0, 0L, 0L, 0L, 0L, false, 0, 0, 1048570, 0)
        extra = mutableSetOf(workerClass.name); (other as b4.p).d = OverwritingInputMerger::class.java.name
    }

    constructor(set: Set<*>, delegate: ViewModelProvider.Factory, componentBuilder: G7.f_2) {
        kind = 21; value = set; other = delegate; extra = P8.d_2(componentBuilder)
    }

    constructor(metadata: b4.i_2, factory: Id.e_2, checker: T1.h_2, exclusions: Set<*>) {
        // These fields are assigned before the loop because process reads other for every
        // exclusion.
        kind = 26; value = factory; other = metadata; extra = checker
        if (exclusions.isNotEmpty()) {
            for (item in exclusions) {
                // Each exclusion is an array of code points, run through process with maxCount 1
                // and the glyph check skipped.
                val codePoints = item as IntArray; val s = String(codePoints, 0, codePoints.size); val marker = T1.r_2(s, 0); process(s, 0, s.length, 1, true, marker)
            }
        }
    }

    constructor(owner: b4.l_2) {
        kind = 23; value = owner; other = Choreographer.getInstance(); extra = S1.a_2(this, 0)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 27 holds a per-thread map plus a lock object, kind 29 holds the lock used by
        // currentLocales, and every other kind starts with two empty lists.
        when (kind) {
            27 -> {
                value = AtomicReference(c0.b_2.b)
                other = Any()
            }
            29 -> extra = G7.f_2(10)
            else -> {
                value = Collections.emptyList<Any>()
                other = Collections.emptyList<Any>()
            }
        }
    }

    companion object {
        // Deletes a whole span when the cursor sits on its edge (in the delete direction) or inside it.
        @JvmStatic
        fun deleteSpanAtCursor(editable: Editable, event: KeyEvent, forwardDelete: Boolean): Boolean {
            // Keys with modifiers are left to normal handling.
            if (!KeyEvent.metaStateHasNoModifiers(event.metaState)) return false
            val selectionStart = Selection.getSelectionStart(editable); val selectionEnd = Selection.getSelectionEnd(editable)
            // Only a collapsed cursor qualifies; a selected range falls through to the default
            // delete.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) return false
            val spans = editable.getSpans(selectionStart, selectionEnd, T1.y_2::class.java)
            if (spans == null || spans.isEmpty()) return false
            for (span in spans) {
                val spanStart = editable.getSpanStart(span); val spanEnd = editable.getSpanEnd(span)
                // With a span over [3, 7): forward delete at 3, backspace at 7, or either key at 5
                // deletes it; backspace at 3 or forward delete at 7 does not.
                if (forwardDelete && spanStart == selectionStart || !forwardDelete && spanEnd == selectionStart || selectionStart > spanStart && selectionStart < spanEnd) {
                    // Only the first matching span is removed, and true tells the caller the key
                    // was consumed.
                    editable.delete(spanStart, spanEnd); return true
                }
            }
            return false
        }
    }

    override fun a(event: Any?) = recordEvent(arrayOf(event))

    fun buildContext(): H5.j {
        // other may stay null; only value and extra are required.
        var missingProperties = ""
        if (value == null) missingProperties += " backendName"
        if (extra == null) missingProperties += " priority"
        // Every missing name is listed, e.g. "Missing required properties: backendName priority".
        if (!missingProperties.isEmpty()) throw java.lang.IllegalStateException("Missing required properties:".concat(missingProperties))
        return H5.j(value as String, other as ByteArray?, extra as E5.d_2)
    }

    fun buildRequest(): S3.s_2 {
        // The request takes the current id and spec before they are replaced below.
        val id = value as UUID; val spec = other as b4.p; val tags = extra as Set<*>; val request = S3.s_2(id, spec, tags)
        val constraints = (other as b4.p).j
        val hasUnsupportedConstraints = !constraints.h.isEmpty() || constraints.d || constraints.b || constraints.c
        val current = other as b4.p
        // Expedited work only allows network and storage constraints and no initial delay.
        if (current.q) {
            require(!hasUnsupportedConstraints) { "Expedited jobs only support network and storage constraints" }
            require(current.g <= 0L) { "Expedited jobs cannot be delayed" }
        }
        // A new UUID and a new spec object are installed so the next build gets its own id instead
        // of repeating this one.
        value = UUID.randomUUID(); val newId = (value as UUID).toString(); val source = other as b4.p; val sourceConstraints = source.j
        other = b4.p(newId, source.b, source.c, source.d, S3.g_2(source.e), S3.g_2(source.f), source.g, source.h, source.i,
            S3.d_2(sourceConstraints.a, sourceConstraints.b, sourceConstraints.c, sourceConstraints.d, sourceConstraints.e, sourceConstraints.f, sourceConstraints.g, sourceConstraints.h),
            source.k, source.l, source.m, source.n, source.o, source.p, source.q, source.r, source.s, 524288, 0); return request
    }

    @Throws(IOException::class)
    fun encode(obj: Any?, stream: ByteArrayOutputStream) {
        val map = value as Map<*, *>
        val context = E7.f_2(stream, map, other as Map<*, *>, extra as B7.d_2)
        if (obj != null) {
            // Lookup is by exact runtime class, so a subclass with no entry of its own throws.
            val encoder = map[obj.javaClass] as B7.d_2? ?: throw EncodingException("No encoder for ${obj.javaClass}")
            encoder.encode(obj, context)
        }
    }

    fun getThreadValue(): Any? {
        val id = Thread.currentThread().id
        // One thread keeps its value directly in a field; all others go through the shared map.
        if (id == U.b_2.a) return extra
        val map = (value as AtomicReference<*>).get() as c0.f_2; val index = map.a(id)
        // A negative index means this thread has never stored a value, so null is returned.
        if (index >= 0) return map.c[index]
        return null
    }

    fun currentLocales(): V0.b_2 {
        val locales = LocaleList.getDefault()
        synchronized(extra as G7.f_2) {
            var cached = other as V0.b_2?
            if (cached == null || locales !== (value as LocaleList?)) {
                cached = V0.b_2((List(locales.size()) { position -> V0.a_2(locales[position]) }))
                value = locales; other = cached
            }
            return cached
        }
    }

    override fun getName(): String? = value as String?

    fun hasGlyph(sequence: CharSequence, start: Int, end: Int, rasterizer: T1.x_2): Boolean {
        var index = start
        // The low two bits cache the result: 0 unchecked, 2 has a glyph, 1 not; bit 4 is
        // preserved.
        if (rasterizer.c and 3 == 0) {
            val checker = extra as T1.h_2; val metadata = rasterizer.c(); val offset = metadata.c(8); if (offset != 0) (metadata.C as ByteBuffer).getShort(offset + metadata.e)
            val defaultChecker = checker as T1.d_2; val builderHolder = T1.d_2.b; builderHolder.get() ?: builderHolder.set(StringBuilder())
            // The builder is reused, so its length is cleared before the range is copied in.
            val builder = builderHolder.get() as StringBuilder; builder.setLength(0)
            while (index < end) { builder.append(sequence[index]); ++index }
            rasterizer.c = rasterizer.c and 4 or if (u1.d_2.a(defaultChecker.a, builder.toString())) 2 else 1
        }
        return rasterizer.c and 3 == 2
    }

    fun getOrCreateValue(): E8.a_2 {
        if (value == null) value = E8.a_2()
        return value as E8.a_2
    }

    fun process(sequence: CharSequence, start: Int, end: Int, maxCount: Int, skipGlyphCheck: Boolean, callback: T1.p): Any? {
        var index = start
        val machine = A0.c_2((other as b4.i_2).C as T1.u_2, false, null)
        // Reading the first code point needs start below the sequence length.
        var codePointAt: Int = Character.codePointAt(sequence, index); var count = 0; var proceed = true; var matchStart = index
        while (index < end && count < maxCount && proceed) {
            val children = (machine.f as T1.u_2).a
            val node: T1.u_2? = if (children == null) null else children[codePointAt] as T1.u_2?
            // 1: no match, restart after the first code point; 2: keep reading; 3: a sequence matched
            val action: Int
            // Action is decided from whether the machine is already inside a sequence and whether
            // the current code point has a child node.
            if (machine.a != 2) {
                if (node == null) { machine.c(); action = 1 }
                else { machine.a = 2; machine.f = node; machine.c = 1; action = 2 }
            } else if (node != null) { machine.f = node; ++machine.c; action = 2 }
            else if (codePointAt == 65038) { machine.c(); action = 1 }
            else if (codePointAt == 65039) action = 2
            else if ((machine.f as T1.u_2).b == null) { machine.c(); action = 1 }
            else if (machine.c == 1) {
                if (!machine.d()) { machine.c(); action = 1 }
                else { machine.g = machine.f; machine.c(); action = 3 }
            } else { machine.g = machine.f; machine.c(); action = 3 }
            machine.b = codePointAt
            if (action == 1) {
                // A failed match restarts one code point after matchStart, not after index, so a
                // partial sequence is rescanned from its second code point; charCount keeps
                // surrogate pairs whole.
                index = Character.charCount(Character.codePointAt(sequence, matchStart)) + matchStart
                if (index < end) codePointAt = Character.codePointAt(sequence, index)
            } else if (action == 2) {
                index += Character.charCount(codePointAt)
                if (index < end) codePointAt = Character.codePointAt(sequence, index)
                continue
            } else if (action != 3) continue
            else if (skipGlyphCheck || !hasGlyph(sequence, matchStart, index, (machine.g as T1.u_2).b)) { proceed = callback.a(sequence, matchStart, index, (machine.g as T1.u_2).b); ++count }
            matchStart = index
        }
        // A sequence still open at end is reported if its node carries data and it spans more than
        // one code point or d() holds.
        if (machine.a == 2 && (machine.f as T1.u_2).b != null && (machine.c > 1 || machine.d())) {
            if (count < maxCount && proceed && (skipGlyphCheck || !hasGlyph(sequence, matchStart, index, (machine.f as T1.u_2).b))) callback.a(sequence, matchStart, index, (machine.f as T1.u_2).b)
        }
        return callback.b()
    }

    fun recordEvent(arguments: Array<Any?>) {
        val event = Dd.a_2(); System.currentTimeMillis(); event.a = other as Ed.d_2; event.b = arguments; Thread.currentThread().name
        (extra as Queue<Any>).add(event)
    }

    fun setThreadValue(newValue: Any?) {
        val id = Thread.currentThread().id
        // The owner thread writes its own field without locking.
        if (id == U.b_2.a) { extra = newValue; return }
        // Other threads serialize writes on the lock; a new entry is published by swapping the map
        // in the AtomicReference so readers never lock.
        synchronized(other!!) {
            val map = (value as AtomicReference<*>).get() as c0.f_2
            val index = map.a(id)
            if (index >= 0) { map.c[index] = newValue; return }
            (value as AtomicReference<Any?>).set(map.b(id, newValue))
        }
    }

    fun setBackendName(backendName: String?) {
        // Null is rejected here, so buildContext reports backendName missing only if it was never
        // set.
        if (backendName == null) throw java.lang.NullPointerException("Null backendName"); value = backendName
    }

    /**
     * Classes named in the set are built by extra; all others go to the delegate factory.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if ((value as Set<*>).contains(modelClass.name)) (extra as P8.d_2).create(modelClass) else (other as ViewModelProvider.Factory).create(modelClass)

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        if ((value as Set<*>).contains(modelClass.name)) (extra as P8.d_2).create(modelClass, extras) else (other as ViewModelProvider.Factory).create(modelClass, extras)
}
