/*
 * Builds a challenge of random digits shown as words and checks that the user enters the same
 * digits on a shuffled twelve-cell keypad. refreshDigitChoices fills digits, writes their words
 * into written_number_tv and hands AgeVerificationAdapter a fresh layout with this fragment as
 * listener. Presses arrive through onNumberSelected and go into handleKeyPress, which edits
 * age_year_tv. Once the entry reaches the challenge length, validate either stores a flag and
 * dismisses, or regenerates the challenge, shows CallAdultDialog and plays a sound.
 * playFeedbackSound and releasePlayer manage the one shared player.
 */
package app.ageverification

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.prefs.PreferenceStore
import app.resid.ViewIds
import app.util.toEditable
import app.util.getAppContext
import app.verification.CallAdultDialog
import app.viewmodel.BaseDialogFragment
import br.org.ralretec.edu.R
import kotlinx.coroutines.delay
import kotlin.random.Random

/**
 * Full-screen dialog that shows random digits as words and asks for them on a shuffled keypad.
 */
class AgeVerificationWriteNumberDialog : BaseDialogFragment(), AgeVerificationAdapter.OnNumberSelectedListener {
    private var player : MediaPlayer? = null
    /**
     * This array is indexed by digit value, so it needs at least ten entries, one for each digit 0
     * to 9. It is read when the fragment object is constructed.
     */
    private val numberWords = getAppContext().resources.getStringArray(R.array.written_numbers)
    /**
     * Holds the current challenge as single-digit strings, and its size is the required entry
     * length.
     */
    private val digits = ArrayList<String>()
    /**
     * This remote value is read once at construction and serves as the exclusive upper bound on
     * the challenge length.
     */
    private val maxDigits = FirebaseRemoteConfig.getInstance().getLong("age_verification_numbers").toInt()


    /**
     * @see R.layout.dialog_age_verification_write_number
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_age_verification_write_number, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view gets a fresh challenge, so any earlier one is discarded.
        refreshDigitChoices()
    }

    /**
     * Occurs when a number in the recycler view is selected
     */
    override fun onNumberSelected(digit : Int) {
        handleKeyPress(digit)
    }

    private fun handleKeyPress(digit: Int) {
        val before = requireView().findViewById<AppCompatTextView>(ViewIds.age_year_tv)!!.text.toString()
        // Once the field holds as many characters as the challenge, every key is ignored,
        // backspace included.
        if (before.length < digits.size) {
            playFeedbackSound()
            // -1 is the backspace key
            if (digit == -1) {
                if (before.isNotEmpty()) {
                    requireView().findViewById<AppCompatTextView>(ViewIds.age_year_tv)!!.text = before.dropLast(1)
                }
            } else {
                val after = before + digit
                requireView().findViewById<AppCompatTextView>(ViewIds.age_year_tv)!!.text = after.toEditable()
                // The length is checked after writing, and reaching the challenge length schedules
                // validate about 200 ms later while the fragment is started.
                if (requireView().findViewById<AppCompatTextView>(ViewIds.age_year_tv)!!.text.toString().length == digits.size) {
                    lifecycleScope.launchWhenStarted {
                        delay(200)
                        validate()
                    }
                }
            }
        }
    }

    private fun playFeedbackSound() {
        // Any earlier player is freed first, so only one click instance exists at a time.
        releasePlayer()
        player = MediaPlayer.create(requireContext(), R.raw.feedback_click)?.apply {
            setVolume(1f, 1f)
            start()
        }
    }

    private fun releasePlayer() {
        player?.apply {
            // stop is called only while playing, but release always follows, and the field is then
            // cleared.
            if (isPlaying) {
                stop()
            }
            release()
        }
        player = null
    }

    private fun refreshDigitChoices() {
        digits.clear()
        requireView().findViewById<AppCompatTextView>(ViewIds.age_year_tv)!!.text = ""
        val writtenNumber = StringBuilder()
        // The length is drawn from RANDOM_COUNT_MIN inclusive up to maxDigits exclusive. For
        // example, with maxDigits 7 the challenge has 4, 5 or 6 digits.
        val rand = Random.nextInt(RANDOM_COUNT_MIN, maxDigits)
        for (x in 0 until rand) {
            val randomNumber = Random.nextInt(0, 10)
            digits.add("$randomNumber")
            // Words are joined with two spaces, and the trim below removes the trailing ones.
            writtenNumber.append(numberWords[randomNumber]).append("  ")
        }
        requireView().findViewById<AppCompatTextView>(ViewIds.written_number_tv)!!.text = writtenNumber.trim().toString()

        // 12 keypad cells: the ten digits in random order plus the special entries -2 and -1
        val keys = arrayListOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9)
        val result = ArrayList<Int>()
        // Cells 8 and 11 take the special entries. Each of the other ten cells removes a random
        // remaining digit from keys, so every digit appears exactly once and keys is empty at the
        // end.
        for (x in 0..11) {
            if (x == 8) {
                result.add(-2)
            } else if (x == 11) {
                result.add(-1)
            } else {
                val entry = keys[Random.nextInt(0, keys.size)]
                // On a list of Int, remove takes the element, so this deletes the digit by value,
                // not by index.
                keys.remove(entry)
                result.add(entry)
            }
        }
        // The adapter receives this fragment as its OnNumberSelectedListener.
        val adapter = AgeVerificationAdapter(result, this)
        requireView().findViewById<RecyclerView>(ViewIds.numbers_recycler)?.adapter = adapter
    }

    override fun onPause() {
        super.onPause()
        // The sound player is freed whenever the dialog pauses.
        releasePlayer()
    }

    /**
     * Validates the entry
     */
    private fun validate() {
        val entered = requireView().findViewById<AppCompatTextView>(ViewIds.age_year_tv)!!.text
                .toList()
        // After the first mismatch the accumulator stays false. For example, challenge 3,7,0,1
        // against entry 3711 fails at index 2. Indexing is within range because validate is only
        // scheduled once the entry length equals digits.size.
        val passed = digits.foldIndexed(true) { index, accumulator, digit ->
            if (!accumulator) {
                false
            } else {
                entered[index].toString() == digit
            }
        }
        if (passed) {
            PreferenceStore(requireContext()).putBoolean("ageVerification", true)
            dismiss()
        } else {
            // A failed attempt clears the field and draws a new challenge and keypad before the
            // call-adult dialog appears.
            refreshDigitChoices()
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                val callAdultDialog = CallAdultDialog()
                callAdultDialog.isCancelable = false
                callAdultDialog.show(parentFragmentManager, null)
            }
            releasePlayer()
            player = MediaPlayer.create(
                requireContext(),
                R.raw.age_verification_call_adult
            )
            player?.start()
        }
    }

    private companion object {
        /**
         * This is the smallest possible challenge length.
         */
        private const val RANDOM_COUNT_MIN = 4
    }

}
