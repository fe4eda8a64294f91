/*
 * Shows a full-screen dialog that asks the user to type a random digit sequence, spelled out as
 * words, on a shuffled on-screen keypad before age verification is recorded. generateCode fills
 * enteredNumbers and builds a NumberPadAdapter whose key taps come back through onNumberSelected
 * into onKeyPressed. Once the typed text is as long as enteredNumbers, validate runs after a short
 * delay. A mismatch regenerates the code and shows a blocking dialog; a match stores a preference
 * flag and dismisses. A single MediaPlayer is shared by the click and error sounds, and it is
 * released before each new sound and on pause.
 */
package ageverification

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.util.getAppContext
import app.analytics.toEditable
import app.prefs.PreferenceStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.ui.binding.LayoutResultsBinding
import br.org.ralretec.edu.R
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import presentation.ui.auth.InsetDialogFragment

class AgeVerificationFragment : DialogFragment(), NumberPadAdapter.OnNumberSelectedListener {
    /**
     * Indexed by digit value in generateCode, so the array must hold at least ten entries, one per
     * digit 0 to 9.
     */
    private val numberWords = getAppContext().resources.getStringArray(R.array.numbers_in_letters)
    private var _binding: LayoutResultsBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    val binding
        get() =
            this._binding!!

    /**
     * Holds the expected digits as one-character strings, in the order the user must type them.
     */
    private val enteredNumbers = arrayListOf<String>()
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Exclusive upper bound for the code length in generateCode, so a value of 8 gives codes of 4
     * to 7 digits.
     */
    private val codeLength = FirebaseRemoteConfig.getInstance().getLong("age_verification_numbers").toInt()

    private fun validate() {
        val enteredList = this.binding
            .hintText.text.toList()

        // Compares position by position; the first mismatch regenerates the code and returns, so
        // the success branch is reached only when every digit matched.
        for (i in 0 until this.enteredNumbers.size) {
            if (enteredList[i].toString() != this.enteredNumbers[i]) {
                this.generateCode()
                // Deferred until the view lifecycle is resumed, so the blocking dialog is not
                // shown while this fragment is paused.
                this.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    val dialog = InsetDialogFragment()
                    dialog.isCancelable = false
                    dialog.show(this@AgeVerificationFragment.parentFragmentManager, null)
                }
                this.releasePlayer()
                this.mediaPlayer = MediaPlayer.create(this.requireContext(), R.raw.answer_wrong).also {
                    it?.start()
                }
                return
            }
        }

        // Only reached after a full match, which persists the verified flag before the dialog
        // closes.
        PreferenceStore(this.requireContext()).putBoolean("ageVerification", true)

        this.dismiss()
    }

    private fun onKeyPressed(position: Int) {
        if (this.binding.hintText.text.length < this.enteredNumbers.size) {
            this.playClickSound()
            val actual = this.binding.hintText.text.toString()
            // The adapter reports -1 for the delete key, which removes the last typed digit and
            // does nothing on empty input.
            if (position == -1) {
                if (actual.isNotEmpty()) {
                    this.binding.hintText.text = actual.dropLast(1)
                }
            } else {
                // Appends the tapped digit, so typing 3 after "12" gives "123".
                val text = actual + position
                this.binding.hintText.text = text.toEditable()
                if (this.binding
                        .hintText.text.toString().length == this.enteredNumbers.size
                ) {
                    // The 200 ms pause lets the last digit appear on screen before validate either
                    // clears it or closes the dialog.
                    this.lifecycleScope.launch {
                        delay(200)
                        this@AgeVerificationFragment.validate()
                    }
                }
            }
        }
    }

    private fun generateCode() {
        this.enteredNumbers.clear()
        // Clearing the typed text lets a failed attempt start over with a fresh code and keypad.
        this.binding.hintText.setText("")

        var stringAuxiliar = ""
        // Throws if codeLength is 4 or less, since the lower bound must be below the upper bound.
        val count = Random.nextInt(4, this.codeLength)

        for (i in 0 until count) {
            val random = Random.nextInt(0, 10)
            this.enteredNumbers.add(random.toString())
            // Builds the spoken form; digits 2 and 7 give the words at those array indexes joined
            // by two spaces, and trim drops the trailing spaces.
            stringAuxiliar += this.numberWords[random] + "  "
        }

        this.binding.subtitleText.text = stringAuxiliar.trim()

        val numbers = mutableListOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9)
        val values = arrayListOf<Int>()

        // Slot 8 stays empty (-2), slot 11 is the delete key (-1), the rest are shuffled digits
        for (i in 0..11) {
            if (i == 8) {
                values.add(-2)
            } else if (i == 11) {
                values.add(-1)
            } else {
                // Picks a random remaining digit and removes it, so the ten digit slots get each
                // digit 0 to 9 exactly once in shuffled order.
                values.add(numbers[Random.nextInt(0, numbers.size)].also {
                    numbers.remove(it)
                })
            }
        }

        this.binding.recyclerView.adapter = NumberPadAdapter(values, this)
    }

    fun playClickSound() {
        // Releasing first keeps at most one MediaPlayer alive, even on rapid taps.
        this.releasePlayer()
        this.mediaPlayer = MediaPlayer.create(this.requireContext(), R.raw.click_verification).also {
            it?.setVolume(1f, 1f)
            it?.start()
        }
    }

    fun releasePlayer() {
        // Stops a playing sound before release, then clears the field so later calls see no
        // player.
        this.mediaPlayer?.let {
            if (it.isPlaying) {
                it.stop()
            }
            it.release()
        }
        this.mediaPlayer = null
    }

    override fun onNumberSelected(number: Int) {
        this.onKeyPressed(number)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(STYLE_NORMAL, R.style.ThemeFullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this._binding = LayoutResultsBinding.inflate(inflater, container, false)

        return this.binding.root
    }

    override fun onPause() {
        super.onPause()
        this.releasePlayer()
    }

    override fun onStart() {
        super.onStart()
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
        this.dialog?.window?.setLayout(-1, -1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds the first code and keypad once the binding exists, since generateCode writes to
        // the views.
        this.generateCode()
    }
}
