package models

data class TaskRequest(
    val page: Int?,
    val jobsType: String?,
    val jobCategories: IntArray?,
    val jobStatuses: List<*>?,
    val jobDates: List<*>?)
{
    /**
     * Declared in the body, so copy and equals leave it out; every instance carries
     * 20.
     */
    private val perPage: Int? = 20

    // perPage is fixed, so it is not a constructor parameter but still takes part in hashCode and toString
    override fun hashCode(): Int {
        var result = page?.hashCode() ?: 0
        result = result * 31 + perPage.hashCode()
        result = result * 31 + (jobsType?.hashCode() ?: 0)
        // Array hashCode is by identity, so content is hashed instead; a null array gives 0.
        result = result * 31 + jobCategories.contentHashCode()
        result = result * 31 + (jobStatuses?.hashCode() ?: 0)
        result = result * 31 + (jobDates?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskRequest) return false
        return page == other.page &&
            jobsType == other.jobsType &&
            jobCategories.contentEquals(other.jobCategories) &&
            jobStatuses == other.jobStatuses &&
            jobDates == other.jobDates
    }

    /**
     * contentToString prints the array's elements rather than its identity.
     */
    override fun toString(): String =
        "TaskRequest(page=$page, perPage=$perPage, jobsType=$jobsType, jobCategories=${jobCategories.contentToString()}, jobStatuses=$jobStatuses, jobDates=$jobDates)"
}
