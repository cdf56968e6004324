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
