package br.org.ralretec.edu.presentation.ui.aptitude

import app.util.AnalyticsEvent
import app.analytics.launchOnViewLifecycle
import app.analytics.logFragmentEvent
import app.analytics.playUri
import app.util.setVisible
import app.presentation.viewmodel.Result
import app.ui.binding.RecyclerScreenBinding
import app.ui.iconlist.IconTextAdapter
import aptitude.AptitudeViewModel
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import br.org.ralretec.edu.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import dd.i
import m7.T_2
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class AptitudeQuestion4Fragment : Fragment(), IconTextAdapter.OnItemTouchListener, Player.Listener {

    private val viewModel by activityViewModel<AptitudeViewModel>()
    private var binding: RecyclerScreenBinding? = null
    private var player: ExoPlayer? = null
    private var adapter: IconTextAdapter? = null
    private var options: Array<String> = arrayOf("1", "2", "3", "4")
    private var optionTextIds: IntArray = intArrayOf(
        R.raw.question4_option_0,
        R.raw.question4_option_1,
        R.raw.question4_option_2,
        R.raw.question4_option_3
    )
    private var optionIcons: IntArray = intArrayOf(
        R.drawable.ic_play_black_24dp,
        R.drawable.ic_play_black_24dp,
        R.drawable.ic_play_black_24dp,
        R.drawable.ic_play_black_24dp
    )
    private var correctIndex: Int = 1
    private var selectedIndex: Int = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerScreenBinding.inflate(layoutInflater)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding views after the view is gone.
        binding = null
    }

    /**
     * Player creation and release are paired on the same T_2.a test: onStart/onStop when it is
     * above 23, and onResume/onPause otherwise. Exactly one pair runs.
     */
    override fun onStart() {
        super.onStart()
        if (T_2.a > 23) {
            initPlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        if (T_2.a <= 23) {
            initPlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        if (T_2.a <= 23) {
            releasePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (T_2.a > 23) {
            releasePlayer()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    /**
     * Throws if called before onCreateView or after onDestroyView.
     */
    fun requireBinding(): RecyclerScreenBinding = binding!!

    /**
     *  Lógica para o player de vídeo
     */
    private fun initPlayer() {
        player = ExoPlayer.Builder(requireContext()).q().apply {
            I(this@AptitudeQuestion4Fragment)
        }

        loadVideo()
    }

    private fun loadVideo() {
        val rawVideoUri = RawResourceDataSource.buildRawResourceUri(R.raw.zombie)
        player?.apply {
            I(this@AptitudeQuestion4Fragment)
            playUri(requireContext(), rawVideoUri)
        }
    }

    private fun releasePlayer() {
        player?.w(this)
        player?.a()
        // With player null, replay, option touches and the next button skip playback until the
        // player is created again.
        player = null
    }

    private fun setUpViews() = with(requireBinding()) {
        replayButton.setOnClickListener { loadVideo() }

        // options and optionIcons must have the same length. With 2 columns, the four options fill
        // a 2x2 grid.
        adapter = IconTextAdapter(requireContext(), options, optionIcons, 2).apply {
            setTouchListener(this@AptitudeQuestion4Fragment)
        }

        recyclerList.layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerList.adapter = adapter

        buttonNext.run {
            setOnClickListener {

                val rawVideoUri = RawResourceDataSource.buildRawResourceUri(R.raw.charmander)

                // blankPage covers the screen and the button is disabled so the answer cannot be
                // submitted twice while the result video plays.
                blankPage.setVisible(true)
                it.isEnabled = false

                player?.apply {
                    playUri(requireContext(), rawVideoUri)

                    // This listener reacts only once the result video clip has ended, so the
                    // outcome is saved and logged after the clip finishes rather than when the
                    // button is pressed.
                    I(object : Player.Listener {
                        override fun r0(
                            playWhenReady: Boolean,
                            reason: Int
                        ) {
                            when (reason) {
                                Player.STATE_ENDED -> {
                                    // Approval is cumulative: it stays true only if it already was
                                    // and the chosen option is correctIndex (1, the second option
                                    // "2"). With no selection, selectedIndex is -1 and the result
                                    // is a fail.
                                    viewModel.setApproved(viewModel.isApproved() && selectedIndex == correctIndex)
                                    viewModel.saveResult(viewModel.isApproved())
                                    if (viewModel.isApproved()) {
                                        player?.stop()
                                        logFragmentEvent(
                                            AnalyticsEvent.APTITUDE_SUCCESS,
                                            this@AptitudeQuestion4Fragment.javaClass.name + ".aptitudeSuccess()"
                                        )
                                    } else {
                                        logFragmentEvent(
                                            AnalyticsEvent.APTITUDE_FAIL,
                                            this@AptitudeQuestion4Fragment.javaClass.name + ".aptitudeFail()"
                                        )
                                    }
                                    setSubmitted(viewModel.isApproved())
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    override fun onOptionTouch(v: View, index: Int, event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_POINTER_DOWN,
            MotionEvent.ACTION_BUTTON_PRESS -> {
                // The taller bottom padding marks the pressed state. The selection is recorded on
                // press, so a touch that is later cancelled still counts as the chosen answer.
                v.setPadding(22, 33, 22, 33)
                selectedIndex = index
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_POINTER_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_BUTTON_RELEASE -> {
                v.setPadding(22, 33, 22, 22)
                requireBinding().buttonNext.isEnabled = true

                // optionTextIds is matched to options by position, so index must stay within 0..3.
                val rawVideoUri = RawResourceDataSource.buildRawResourceUri(optionTextIds[index])
                player?.playUri(requireContext(), rawVideoUri, true)
            }

            else -> Unit
        }
    }

    override fun r0(playWhenReady: Boolean, reason: Int) {
        when (reason) {
            Player.STATE_READY -> {
                // Vídeo está sendo tocado
                if (selectedIndex < 0) requireBinding().buttonNext.isEnabled = false
            }
            // Next is enabled only once a clip has ended and an option has been chosen.
            Player.STATE_ENDED -> {
                // Desativa div que separa a página da dialog e desativa botão até que uma alternativa seja escolhida
                requireBinding().blankPage.setVisible(false)
                requireBinding().buttonNext.isEnabled = selectedIndex >= 0
                player?.w(this)
            }
        }
    }

    fun collectSaveResult() {
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed.
        launchOnViewLifecycle {
            viewModel.saveResultFlow().i { r ->
                when (r) {
                    is Result.Success -> {
                        activity?.run {
                            val data = Intent()
                            // The caller reads the approval flag under this key.
                            data.putExtra("res_aptitude_result", viewModel.isApproved())
                            setResult(Activity.RESULT_OK, data)
                        }
                        activity?.finish()
                    }
                    is Result.Loading -> {
                        // Caso queira mostrar um texto de carregamento ou uma progress Bar
                    }
                    is Result.Failure -> {
                        // Caso queira mostrar algum texto dizendo que houve algum erro
                        activity?.finish()
                    }
                }
            }
        }
    }

    private fun setSubmitted(value: Boolean) {
        viewModel.saveResult(value)
        collectSaveResult()
    }
}
