/*
 * Android screen that reads a kid id and a domain from its launch intent, passes them to a
 * Koin-injected view model and shows a long toast for any failure from the view model's save or
 * kid results. Collectors are started in onCreate before the id check, and an intent without a kid
 * id closes the screen at once.
 */
package br.org.ralretec.edu.presentation.ui.aptitude

import kotlinx.coroutines.launch
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import br.org.ralretec.edu.R
import br.org.ralretec.edu.domain.enums.EnumDomain
import resource.Resource
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import aptitude.AptitudeViewModel

class AptitudeActivity : AppCompatActivity() {
    private val viewModel: AptitudeViewModel by viewModel()

    /**
     * Read lazily on first use and null when the extras or the key are absent.
     */
    private val kidId by lazy {
        intent.extras?.getString(ARG_KEY_KID_ID)
    }

    private val domain by lazy {
        // The cast to a non-null type throws if the domain extra is missing, so any intent with a
        // kid id must also carry a domain.
        intent.extras?.getSerializable(ARG_KEY_DOMAIN) as EnumDomain
    }

    private fun setupViewModel() {
        // Collection runs only while the activity is at least created, and collectLatest drops
        // handling of an older value when a newer one arrives.
        lifecycleScope.launchWhenCreated {
            viewModel.saveResult.asFlow().collectLatest { result ->
                when (result) {
                    is Resource.Success -> {
                    }

                    is Resource.Loading -> {
                    }

                    is Resource.Failure -> {
                        result.exception.printStackTrace()
                        Toast.makeText(this@AptitudeActivity,result.exception.message.toString(), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.kidResult.asFlow().collectLatest { result ->
                when (result) {
                    is Resource.Success -> {
                    }

                    is Resource.Loading -> {

                    }

                    is Resource.Failure -> {
                        result.exception.printStackTrace()
                        Toast.makeText(this@AptitudeActivity,result.exception.message.toString(), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aptitude)
        setupViewModel()
        // Without a kid id there is nothing to show
        if (kidId == null ) {
            finish()
            return
        }
        // The non-null assertion rests on the check above.
        viewModel.getKid(kidId!!)
        viewModel.domain = domain
        viewModel.kidId = kidId
    }

    companion object {
        private const val ARG_KEY_KID_ID = "arg_key_kid_id"
        private const val ARG_KEY_DOMAIN = "arg_key_domain"
    }
}
