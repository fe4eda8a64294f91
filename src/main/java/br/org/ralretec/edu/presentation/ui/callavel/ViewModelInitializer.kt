/*
 * Resolves an IxbeVikViewModel through Koin when invoked. It uses the view model store of the
 * owner that storeProducer returns, the fragment's Koin scope, and any qualifier and parameters
 * given.
 */
package br.org.ralretec.edu.presentation.ui.callavel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.ixbevik.IxbeVikViewModel
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ViewModelInitializer(private val fragment: Fragment, private val qualifier: Qualifier?, private val storeProducer: Function0<ViewModelStoreOwner>, private val extrasProducer: Function0<CreationExtras>?, private val parameters: ParametersDefinition?) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        val store = storeProducer.invoke().viewModelStore
        // Extras come from extrasProducer when one is given. Otherwise the fragment's defaults are
        // used, even when the store belongs to another owner such as the activity.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(IxbeVikViewModel::class, store, null, extras, qualifier, scope, parameters)
    }
}
