package mappers

/**
 * The task's transaction mapper as the task mappers hold it; MultiAdapter.toDomain builds the
 * domain Transaction itself, so it calls nothing here.
 */
class TransactionMapper(val kind: Int)
