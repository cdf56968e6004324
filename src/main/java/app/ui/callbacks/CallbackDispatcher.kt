/*
 * Emits text changes from the TasksSearchFragment search field as an Observable. Subscribing
 * attaches a TextChangeWatcher that feeds the emitter, and disposing removes it again.
 */
package app.ui.callbacks

import androidx.appcompat.widget.AppCompatEditText
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import app.tasks.search.TasksSearchFragment
import app.text.watch.TextChangeWatcher

class CallbackDispatcher(private val target: Any, private val kind: Int) :
    ObservableOnSubscribe<String> {

    override fun subscribe(subscriber: ObservableEmitter<String>) {
        val fragment = target as TasksSearchFragment
        // binding!! throws if the fragment's view binding is gone, so subscription must happen
        // while the view exists.
        val binding = fragment.binding!!
        val editText = binding.searchText as AppCompatEditText
        val watcher = TextChangeWatcher(subscriber, 1)
        editText.addTextChangedListener(watcher)
        subscriber.setCancellable { editText.removeTextChangedListener(watcher) }
    }
}
