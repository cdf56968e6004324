package app.collections

/** Collection helpers the listeners call. */
object CollectionUtils {
    /** The collection's elements, each an Int, as an IntArray in iteration order. */
    @JvmStatic
    fun toIntArray(values: Collection<*>): IntArray = values.map { it as Int }.toIntArray()
}
