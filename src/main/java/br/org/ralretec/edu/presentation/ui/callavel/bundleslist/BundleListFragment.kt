/*
 * Shows a Compose bundle list screen and turns the view model's download results into actions. A
 * success opens DigitalQuizActivity with the item's id and level plus the kid id from the
 * navigation arguments. A failure shows the error message, and loading shows a short toast.
 * onCreateView first creates the download manager and starts collecting results, then builds the
 * ComposeView that receives the fragment, view model and manager.
 */
package br.org.ralretec.edu.presentation.ui.callavel.bundleslist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import app.bundlelist.BundleListFragmentArgs
import app.bundlelist.BundleScreen
import app.bundlelist.BundleViewModel
import app.download.CallaVelDownloadManager
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.presentation.ui.callavel.quiz.DigitalQuizActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class BundleListFragment : Fragment() {
    val args: BundleListFragmentArgs by NavArgsLazy(BundleListFragmentArgs::class) {
        // Arguments are required: reading args before any are set throws IllegalStateException.
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    // the fragment itself owns the view model store
    val bundleViewModel: BundleViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Resolved on first access without locking, so it must only be read from one thread, here
        // the main thread.
        resolveViewModel(BundleViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, getKoinScope(), null)
    }
    private val kidId: String? by lazy { args.kidId }
    lateinit var downloadManager: CallaVelDownloadManager

    fun setupDownloadFlowStatus() {
        downloadManager = CallaVelDownloadManager(requireContext())
        // Collection is tied to the view lifecycle and stops when the view is destroyed.
        // collectLatest cancels handling of an older result as soon as a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            bundleViewModel.downloadResult.collectLatest { result ->
                if (result is Result.Success) {
                    val intent = Intent(requireContext(), DigitalQuizActivity::class.java)
                    intent.putExtra("ixbeVikId", result.data.id)
                    intent.putExtra("level", result.data.level)
                    intent.putExtra("kidId", kidId)
                    startActivity(intent)
                } else if (result is Result.Failure) {
                    Toast.makeText(context, result.throwable.message, Toast.LENGTH_LONG).show()
                } else if (result is Result.Loading) {
                    Toast.makeText(context, "Baixando", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This must come before the Compose content is built, since downloadManager is lateinit
        // and is passed into BundleScreen.
        setupDownloadFlowStatus()
        return ComposeView(requireContext())
            .apply {
                setContent {
                    MaterialTheme {
                        BundleScreen(
                            this@BundleListFragment,
                            bundleViewModel,
                            downloadManager
                        )
                    }
                }
            }
    }
}
