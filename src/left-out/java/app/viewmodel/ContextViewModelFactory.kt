// LEFT OUT OF THE BUILD (this tree is not compiled).
// Moved verbatim from src/main/java/app/viewmodel/ContextViewModelFactory.kt: a renamed copy of
// Hilt's internals (dagger.hilt.android.internal.managers.ActivityRetainedComponentManager's view
// model factory: it reads the ActivityRetainedComponentBuilderEntryPoint through
// EntryPointAccessors.fromApplication and wraps the built component in ActivityRetainedComponentViewModel).
// That view model class is package-private in Hilt, so the copy cannot compile against its public
// API; no app code uses it (the app gets the same from the real ActivityRetainedComponentManager).
package app.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import appcontext.getApplication
import di.CardRepository
import di.RepositoryComponent
import inject.DependencyLocator

class ContextViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass: every request yields an AnswerHolder over a CardRepository built from
     * the located component's rootComponent.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val component = DependencyLocator.locate(
            context.applicationContext.getApplication(),
            PermissionState::class.java
        ) as RepositoryComponent

        return AnswerHolder(
            CardRepository(component.rootComponent)
        ) as T
    }
}
