/*
 * Supplies ViewModels by passing the requested class, as a Java class, to
 * ViewModels.createViewModel, and ignores the creation extras. Two distinct shared instances
 * exist, and the factory also serves as a CreationExtras key.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.errors.ViewModels
import kotlin.reflect.KClass

class ViewModelFactory : ViewModelProvider.Factory, CreationExtras.Key<Any> {
    companion object {
        @JvmField
        val instance = ViewModelFactory()

        @JvmField
        val sharedInstance = ViewModelFactory()
    }

    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        val args = modelClass.java
        return ViewModels.createViewModel(args)
    }
}
