package app.multitask

/**
 * Told after each tap on a day card of MultiTaskTimeAdapter: how many days are selected now and
 * the total cost of the selected days. T is the adapter's item type.
 */
fun interface ItemSelectionListener<T> {
    fun invoke(count: Int, total: Float)
}
