package app.ui2

import callbacks.Factory

/**
 * Base for holders that turn a [LocalEntry] into a [ValueHolder], reusing the
 * previous holder when it still matches the entry.
 */
abstract class MutableStateHolder(initialFactory: Factory) {
    @JvmField
    val store: LazyValueHolder = LazyValueHolder(initialFactory)

    abstract fun newEntry(value: Any?): LocalEntry

    open fun getStore(): ValueHolder = store

    /**
     * Returns [existing] when it still fits [entry], otherwise a new holder.
     */
    fun reuseOrCreate(entry: LocalEntry, existing: ValueHolder?): ValueHolder {
        return when {
            // A dynamic holder is kept and gets the entry's current value written into its state.
            existing is DynamicValueHolder && entry.isDynamic -> existing.also { it.state.value = entry.effectiveValue() }
            // A static holder is kept only when the entry carries a value (an explicit null or a
            // non-null one) equal to the held value.
            existing is StaticValueHolder &&
                (entry.explicitNull || entry.rawValue != null) &&
                !entry.isDynamic &&
                entry.effectiveValue() == existing.value -> existing

            existing is ComputedValueHolder && existing.compute == null -> existing
            else -> null
        } ?: if (entry.isDynamic) {
            // A null policy falls back to structural equality.
            DynamicValueHolder(SnapshotStates.mutableStateOf(entry.rawValue, entry.policy ?: Policies.STRUCTURAL))
        } else {
            StaticValueHolder(entry.effectiveValue())
        }
    }
}
