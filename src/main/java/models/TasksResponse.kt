/*
 * Holds one page of Task results with its paging counts and neighbouring page numbers.
 */
package models

data class TasksResponse(
    val hasNext: Boolean,
    val hasPrev: Boolean,
    val list: MutableList<Task>,
    val nextNum: Int?,
    val pages: Int,
    val perPage: Int,
    val prevNum: Int?,
    val total: Int
)
