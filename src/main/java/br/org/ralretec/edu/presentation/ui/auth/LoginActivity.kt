/*
 * Hosts the login navigation in an activity, with a Koin-resolved AuthViewModel tied to this
 * activity's ViewModelStore. onCreate sets the layout, installs a back-press callback that ignores
 * presses on two destinations, and asks the view model to initialize the database.
 */
package br.org.ralretec.edu.presentation.ui.auth

import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import br.org.ralretec.edu.R
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import presentation.ui.auth.AuthViewModel

@OptIn(KoinInternalApi::class)
class LoginActivity : AppCompatActivity() {
    /**
     * NONE skips locking: the value is first resolved on the main thread in onCreate.
     */
    private val viewModel: AuthViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            AuthViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // Outside the listed destinations, hand the back press on to the default handling
        onBackPressedDispatcher.addCallback(this) {
            val nc = Navigation.findNavController(this@LoginActivity, R.id.nav_host_fragment_container)
            // On splash or deactivate_sf_first_access the callback consumes the press and does
            // nothing.
            if (nc.currentDestination?.id !in listOf(
                    R.id.deactivate_sf_first_access,
                    R.id.splash
                ) && isEnabled
            ) {
                // Without disabling first, re-dispatching would call this same callback again;
                // re-enabling keeps it active for later presses.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
        // Runs on every onCreate, including recreation after configuration changes.
        viewModel.initDatabase()

    }
}
