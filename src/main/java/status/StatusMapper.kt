package status

/**
 * A mapper that the injection passes by kind into the task model mapper of the tasks data source
 * (DI: TaskMapper(..., StatusMapper(3), ...)). The app calls none of its members.
 */
class StatusMapper(val kind: Int)
