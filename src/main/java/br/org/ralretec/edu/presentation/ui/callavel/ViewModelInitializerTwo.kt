/*
 * Resolves a SettingViewModel through Koin when invoked. The view model is kept in the store of
 * whatever owner storeProducer returns and resolved within the fragment's Koin scope.
 */
package br.org.ralretec.edu.presentation.ui.callavel

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import settings.SettingViewModel

@OptIn(KoinInternalApi::class)
class ViewModelInitializerTwo(private val fragment: Fragment, private val qualifier: Qualifier?, private val storeProducer: Function0<ViewModelStoreOwner>, private val extrasProducer: Function0<CreationExtras>?, private val parameters: ParametersDefinition?) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // The owner is fetched once and reused, so the store and the ComponentActivity extras come
        // from the same object.
        val owner = storeProducer.invoke()
        val store = owner.viewModelStore
        // the owner's own extras are preferred over the fragment's
        val extras = extrasProducer?.invoke()
            ?:
            ((owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras)
        // For example, with no extrasProducer and an activity owner, the activity's default extras
        // are used. A non-activity owner falls back to the fragment's extras.
        val scope = fragment.getKoinScope()
        return resolveViewModel(SettingViewModel::class, store, null, extras, qualifier, scope, parameters)
    }
}
