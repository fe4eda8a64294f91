package br.org.ralretec.edu.presentation.ui.aptitude

import kotlinx.coroutines.launch
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import br.org.ralretec.edu.R
import br.org.ralretec.edu.domain.enums.EnumDomain
import app.presentation.viewmodel.Result
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import toast.ToastHelper
import viewmodel.AptitudeViewModel

class AptitudeActivity : j.c() {
    private val viewModel: AptitudeViewModel by viewModel()

    private val kidId by lazy {
        intent.extras?.getString(ARG_KEY_KID_ID)
    }

    private val domain by lazy {
        // The caller must supply the domain extra, since the cast to non-null EnumDomain throws
        // when it is absent. Launches without a kid id finish before it is read.
        intent.extras?.getSerializable(ARG_KEY_DOMAIN) as EnumDomain
    }

    private fun setupViewModel() {
        // collectLatest abandons handling of an older result once a newer one arrives.
        lifecycleScope.launchWhenCreated {
            viewModel.aptitudeResult().collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                    }

                    is Result.Loading -> {
                    }

                    is Result.Failure -> {
                        result.throwable.printStackTrace()
                        // A null message is shown as the literal text "null".
                        ToastHelper.makeText(this@AptitudeActivity,result.throwable.message.toString(), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.kidResult().collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                    }

                    is Result.Loading -> {

                    }

                    is Result.Failure -> {
                        result.throwable.printStackTrace()
                        ToastHelper.makeText(this@AptitudeActivity,result.throwable.message.toString(), Toast.LENGTH_LONG).show()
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
        // kidId is a delegated property, so the null check above cannot smart-cast it, and the !!
        // relies on that check.
        viewModel.loadKid(kidId!!)
        viewModel.setDomain(domain = domain)
        viewModel.setKidId(kidId)
    }

    companion object {
        private const val ARG_KEY_KID_ID = "arg_key_kid_id"
        private const val ARG_KEY_DOMAIN = "arg_key_domain"
    }
}
