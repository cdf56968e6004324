/*
 * RxJava consumer that sends each emitted keyword to the search fragment held in target.
 */
package app.mapping2

import io.reactivex.functions.Consumer
import app.tasks.search.TasksSearchFragment

class MultiRoleAdapter(
    var target: Any?,
    val kind: Int
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        (target as TasksSearchFragment).apply {
            val keyword = value as String
            // An empty keyword shows the empty state instead of starting a search.
            if (keyword.isEmpty())
                showEmptyState(true)
            else tasksSearchPresenter.search(keyword)
        }
    }
}
