/*
 * Acts on its one argument according to kind. With 0 it takes a DrawElement, flags owner as dirty
 * and calls owner.onInvalidate; with any other value it draws owner.root into a CanvasScope,
 * scaled by owner.scaleX and owner.scaleY.
 */
package app.ui.draw

import app.canvas.CanvasScope
import app.transform.Transform
import kotlin.jvm.functions.Function1

class ActionCallback(
            @JvmField val owner: DrawingHost,
            @JvmField val kind: Int,
        ) : Function1<Any?, Unit> {
            override fun invoke(it: Any?) {
                when (kind) {
                    0 -> {
                        // The argument must be a DrawElement or this throws ClassCastException,
                        // though its value is not used otherwise.
                        it as DrawElement
                        owner.isDirty = true
                        owner.onInvalidate.invoke()
                    }
                    else -> {
                        val child = it as CanvasScope
                        val seed = owner
                        val offsetX = seed.root
                        val imageSource = seed.scaleX
                        val zoom = seed.scaleY
                        val outerScope = child.drawContext()
                        val prev = outerScope.currentSize()
                        val owner = outerScope.canvas()
                        // The scale is applied between save and the restore in finally, so it
                        // affects only this draw of root and is undone even if draw throws. The
                        // size is also set back to its earlier value.
                        owner.save()
                        try {
                            val scale = outerScope.transform as Transform
                            scale.scale(imageSource, zoom, 0L)
                            offsetX.draw(child)
                        } finally {
                            owner.restore()
                            outerScope.restoreSize(prev)
                        }
                    }
                }
            }
        }
