/*
 * A ViewModelProvider factory that ignores the requested class: kind 0 builds ActivityRef, and any
 * other kind builds DefaultViewModel.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodels.DefaultViewModel

class ViewModelFactory(val kind: Int) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (kind) {
            // The cast to T is unchecked, so a class that does not match kind only fails later,
            // where the caller uses the result.
            0 -> ActivityRef() as T
            else -> DefaultViewModel() as T
        }
    }
}
