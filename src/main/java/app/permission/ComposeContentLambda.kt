/*
 * Wraps one of fourteen composable calls as a function of (Composer, Int) so it can be stored and
 * invoked later. The constructor captures an owner, a payload and flags, and kind picks which call
 * invoke makes. invoke casts owner and payload to the types that call needs, so a mismatched pair
 * fails with ClassCastException only when invoked. Most kinds pass updateChangedFlags(flags or 1)
 * as the callee's change flags.
 */
package app.permission

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.p
import app.composable.ComposableContent
import app.drawing.DrawContent
import app.itemscope.ItemContent
import app.itemscope.ItemScope
import app.layout.LayoutState
import app.lazylayout.LazyItemProvider
import app.lifecycle.LifecycleEffects
import app.platform.ComposeHostView
import app.render.ContentRenderer
import app.runtime.CompositionUtils
import app.runtime.LocalValue
import app.runtime.SkippingComposer
import app.scope.ScopedContent
import app.scopestate.ContentScope
import app.snapshot.StateList
import app.text.ContentProvider
import app.text.InlineContentLayout
import app.textmodel.AnnotatedText
import java.util.Arrays
import kotlin.jvm.internal.Lambda

// One lambda class for several composable calls; [kind] picks the call to forward to.
@Suppress("UNCHECKED_CAST")
class ComposeContentLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Selects the branch in invoke; values 13 and above all fall to the ItemContent branch.
     */
    @JvmField
    val kind: Int
    /**
     * First argument of the forwarded call; its required type depends on kind.
     */
    @JvmField
    val owner: Any?
    @JvmField
    val flags: Int
    /**
     * Second argument of the forwarded call, in most kinds the content lambda.
     */
    @JvmField
    val payload: Any?

    constructor(owner: Any?, payload: Any?, flags: Int, kind: Int) : super(2) {
        this.kind = kind
        this.owner = owner
        this.payload = payload
        this.flags = flags
    }

    /**
     * Always builds kind 1, storing dirtyFlags where that branch passes it as item's first
     * argument.
     */
    constructor(dirtyFlags: Int, state: LazyItemProvider, lambda: Any?) : super(2) {
        this.kind = 1
        this.owner = state
        this.flags = dirtyFlags
        this.payload = lambda
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val o = this.owner as PermissionState
                val lifecycle = this.payload as p
                // Setting bit 0 before updateChangedFlags (e.g. flags 4 becomes 5) is the pattern
                // every kind except 1 and 8 follows.
                LifecycleEffects.observePermission(o, lifecycle, composer, CompositionUtils.updateChangedFlags(flags or 1))
            }
            1 -> {
                // Skips only when the low two bits of changed are 2 and the composer reports
                // skipping; e.g. changed = 6 gives 6 and 3 = 2 and may skip, while changed = 7
                // gives 3 and runs item.
                if ((changed and 3) == 2 && (composer as SkippingComposer).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val st = this.owner as LazyItemProvider
                    // Unlike the other kinds, flags goes in as item's first argument and 0 as the
                    // change flags.
                    st.item(this.flags, this.payload, composer, 0)
                }
            }
            2 -> {
                val ctx = this.owner as ComposeHostView
                val content = this.payload as (Composer, Int) -> Unit
                AndroidCompositionLocals_androidKt.a(ctx, content, composer, CompositionUtils.updateChangedFlags(flags or 1))
            }
            3 -> {
                val o = this.owner as AnnotatedText
                val inlineContent = this.payload as List<*>
                InlineContentLayout.layout(o, inlineContent, composer, CompositionUtils.updateChangedFlags(flags or 1))
            }
            4 -> {
                val listState = this.owner as LayoutState
                val content = this.payload as ComposableContent
                ContentProvider.provide(listState, content, composer, CompositionUtils.updateChangedFlags(flags or 1))
            }
            5 -> {
                val modifier = this.owner as Modifier
                val content = this.payload as (Any?, Composer, Int) -> Unit
                io.sentry.config.a_2.d(modifier, content, composer, CompositionUtils.updateChangedFlags(flags or 1))
            }
            6 -> {
                val records = this.owner as Array<LocalValue>
                // The callee receives a copy, so changes it makes to the array do not reach the
                // stored owner array.
                val recordsCopy = Arrays.copyOf(records, records.size)
                CompositionUtils.provideLocals(
                    recordsCopy,
                    this.payload as (Composer, Int) -> Unit,
                    composer,
                    CompositionUtils.updateChangedFlags(flags or 1)
                )
            }
            7 -> {
                val state = this.owner as LocalValue
                val content = this.payload as (Composer, Int) -> Unit
                CompositionUtils.provideLocal(state, content, composer, CompositionUtils.updateChangedFlags(flags or 1))
            }
            8 -> {
                val list = this.owner as ComposableContent
                // Here or 1 is applied after updateChangedFlags rather than to flags before it,
                // e.g. updateChangedFlags(4) or 1.
                list.invokeContent(this.payload, composer, CompositionUtils.updateChangedFlags(flags) or 1)
            }
            9 -> {
                val state = this.owner as StateList
                val collection = this.payload as Collection<*>
                io.sentry.config.a_2.f(state, collection, composer, CompositionUtils.updateChangedFlags(flags or 1))
            }
            10 -> {
                val scope = this.owner as ContentScope
                val content = this.payload as ComposableContent
                ScopedContent.provide(scope, content, composer, CompositionUtils.updateChangedFlags(flags or 1))
            }
            11 -> {
                val state = this.owner as ContentRenderer
                state.render(this.payload, composer, CompositionUtils.updateChangedFlags(flags or 1))
            }
            12 -> {
                val modifier = this.owner as Modifier
                val onDraw = this.payload as (Any?) -> Unit
                DrawContent.draw(modifier, onDraw, composer, CompositionUtils.updateChangedFlags(flags or 1))
            }
            else -> {
                // Reached for kind 13 and above; unlike the other kinds, owner is the content and
                // payload is the scope.
                val content = this.owner as ItemContent
                val scope = this.payload as ItemScope
                content.render(scope, composer, CompositionUtils.updateChangedFlags(flags or 1))
            }
        }
    }
}
