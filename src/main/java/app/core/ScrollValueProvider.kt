/*
 * Reads scroll values from the node's semantic state: mode 0 gives the scrollable extent as a
 * Float, mode 1 the offset, and any other mode the maximum offset.
 */
package app.core

import kotlin.jvm.internal.Lambda

class ScrollValueProvider(val node: LazySemanticsNode, val mode: Int) : Lambda<Any?>(0), () -> Any? {
	override fun invoke(): Any? = when (mode) {
		0 -> (node.semanticState.contentSize() - node.semanticState.viewportSize()).toFloat()
		1 -> node.semanticState.scrollOffset()
		else -> node.semanticState.maxScrollOffset()
	}
}
