/*
 * Builds view models by finding initializer entries whose class equals the requested class and
 * running them with the given creation extras. Only the extras-taking create works.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

internal class InitializerViewModelFactory(
    private vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: ViewModel? = null
        // The last initializer registered for the class wins
        initializers.forEach {
            if (it.clazz == modelClass) {
                val value = it.initializer(extras)
                // A non-ViewModel result sets viewModel back to null, even if an earlier match had
                // set it.
                viewModel = value as? ViewModel
            }
        }
        // Throws IllegalArgumentException when nothing matched or the last match gave a
        // non-ViewModel.
        return requireNotNull(viewModel as? T) {
            "No initializer set for given class ${modelClass.name}"
        }
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                "`CreationExtras` to be passed into `create` method."
        )
    }
}
