/*
 * Holds one page of TaskView results with its paging counts; nextNum and prevNum may be null.
 */
package app.model2

data class TasksResponse(
    val hasNext: Boolean,
    val hasPrev: Boolean,
    val list: List<TaskView>,
    val nextNum: Int?,
    val pages: Int,
    val perPage: Int,
    val prevNum: Int?,
    val total: Int,
) {
    /**
     * The output is labelled TasksResponseView, not TasksResponse.
     */
    override fun toString(): String {
        return "TasksResponseView(hasNext=$hasNext, hasPrev=$hasPrev, list=$list, nextNum=$nextNum, pages=$pages, perPage=$perPage, prevNum=$prevNum, total=$total)"

    }

}
