/*
 * Implements two semantic actions of a lazy list node. Mode 0 finds the index of a key by linear
 * search, and any other mode checks an index and launches a scroll task to it.
 */
package app.core

import kotlin.jvm.internal.Lambda

class ScrollToIndexLambda(val node: LazySemanticsNode, val mode: Int) : Lambda<Any?>(1),
	(Any?) -> Any? {
	override fun invoke(p1: Any?): Any? = when (mode) {
		0 -> {
			// Index of the item with the given key, or -1
			val itemProvider = node.itemProviderLambda.invoke() as ItemProvider
			val count = itemProvider.getItemCount()
			var found = -1
			for (index in 0 until count) {
				// Keys compare with equals, so with duplicate keys the lowest index wins; an empty
				// list or no match gives -1.
				if (itemProvider.getKey(index) == p1) {
					found = index
					break
				}
			}
			found
		}
		else -> {
			val index = (p1 as Number).toInt()
			val itemProvider = node.itemProviderLambda.invoke() as ItemProvider
			// With 5 items, index 5 or -1 throws; valid indices are 0 to 4.
			if (index < 0 || index >= itemProvider.getItemCount()) {
				throw IllegalArgumentException(
					"Can't scroll to index $index, it is out of bounds [0, ${itemProvider.getItemCount()})")
			}
			Hc.D_2.x(node.z0(), null, null, ScrollToItemTask(node, index, null), 3)
			// Returns true once the scroll task is launched, before the scroll itself completes.
			true
		}
	}
}
