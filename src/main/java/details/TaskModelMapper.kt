package details

/**
 * The task-details mapper as the task dependencies hold it, with its part mappers; TaskMapper
 * builds the details model itself, so nothing here is called.
 */
class TaskModelMapper(
    val employeeMapper: Any?,
    val statusMapper: Any?,
    val reasonMapper: Any?,
    val valueMapper: Any?,
    val transactionMapper: Any?,
    val kind: Int,
)
