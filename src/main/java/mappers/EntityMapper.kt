package mappers

/**
 * A mapper that the injection passes by kind into the favourite-job adapter of the tasks and
 * profile data sources (DI: MultiAdapter(EntityMapper(22), 26)). The app calls none of its members.
 */
class EntityMapper(val kind: Int)
