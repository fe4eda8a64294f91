/*
 * Shows a full-screen dialog with a numeric keypad where the user types a four-digit birth year.
 * Each digit press plays a click sound and appends the digit to the text field. Once the fourth
 * digit arrives, validation runs after a 200 ms delay. A passing year stores a flag in
 * PreferenceStore and dismisses the dialog. A failing year clears the field, shows an
 * InsetDialogFragment and plays a second sound. One MediaPlayer field is shared by these steps: it
 * is created in onResume, replaced on each press and released in onStop.
 */
package ageverification

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import app.analytics.toEditable
import app.ui.binding.KeypadBinding
import presentation.ui.auth.InsetDialogFragment
import app.prefs.PreferenceStore
import kotlinx.coroutines.launch
import java.util.Calendar
import br.org.ralretec.edu.R

class AgeVerificationDialog : DialogFragment() {
    /**
     * Set in onCreateView and never cleared here, so getBinding works only after the view has been
     * inflated.
     */
    private var binding: KeypadBinding? = null
    var mediaPlayer: MediaPlayer? = null

    /**
     * Throws a NullPointerException if called before onCreateView has assigned binding.
     */
    fun getBinding() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = KeypadBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindListeners()
    }

    override fun onResume() {
        super.onResume()
        // onStop releases the player and sets it to null, so the player is recreated here each
        // time the dialog comes back to the foreground.
        mediaPlayer = MediaPlayer.create(requireContext(), R.raw.feedback_click)
        mediaPlayer?.setVolume(1f, 1f)
    }


    override fun onStart() {
        super.onStart()
        // The window is sized to fill the screen in both directions, on top of the full-screen
        // style applied in onCreate.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    }

    // Accepts a four-digit birth year; an age of 18 or more is stored and closes the dialog,
    // anything else clears the entry and shows the follow-up dialog.
    fun validate() {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val yearStr = getBinding().keypadText1.text.toString()
        if (yearStr.length == 4) {
            val year = yearStr.toInt()
            // If the current year is Y, an entry of Y-18 passes and Y-17 fails; any year of 1910
            // or earlier fails whatever the age.
            if (year > 1910 && currentYear - year >= 18) {
                val context = requireContext()
                val prefs = PreferenceStore(context)
                prefs.putBoolean("ageVerification", true)
                dismiss()
            } else {
                getBinding().keypadText1.text = "".toEditable()
                // The launch waits until the view lifecycle is resumed. The follow-up dialog is
                // shown on the parent's fragment manager, and it cannot be closed with back or an
                // outside tap.
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    val insetDialog = InsetDialogFragment()
                    insetDialog.isCancelable = false
                    insetDialog.show(this@AgeVerificationDialog.parentFragmentManager, null)
                }
                // The current player is stopped and released before it is replaced, so its native
                // resources are freed rather than left with a player no longer referenced.
                mediaPlayer?.stop()
                mediaPlayer?.release()
                mediaPlayer = MediaPlayer.create(requireContext(), R.raw.age_verification_call_adult)
                mediaPlayer?.start()
            }
        }
    }

    private fun bindListeners() {
        with(getBinding()) {
            // Button numbers are offset by one: keypadButton1 enters 0 and keypadButton10 enters
            // 9.
            keypadButton1.setOnClickListener { onDigit0Click(it) }
            keypadButton2.setOnClickListener { onDigit1Click(it) }
            keypadButton3.setOnClickListener { onDigit2Click(it) }
            keypadButton4.setOnClickListener { onDigit3Click(it) }
            keypadButton5.setOnClickListener { onDigit4Click(it) }
            keypadButton6.setOnClickListener { onDigit5Click(it) }
            keypadButton7.setOnClickListener { onDigit6Click(it) }
            keypadButton8.setOnClickListener { onDigit7Click(it) }
            keypadButton9.setOnClickListener { onDigit8Click(it) }
            keypadButton10.setOnClickListener { onDigit9Click(it) }
            keypadHead1.setOnClickListener { onBackspaceClick(it) }
        }
    }

    /* ---------------------------------------
       Numpad click handlers
    --------------------------------------- */

    fun onDigit0Click(v: View) = enterDigit(0)
    fun onDigit1Click(v: View) = enterDigit(1)
    fun onDigit2Click(v: View) = enterDigit(2)
    fun onDigit3Click(v: View) = enterDigit(3)
    fun onDigit4Click(v: View) = enterDigit(4)
    fun onDigit5Click(v: View) = enterDigit(5)
    fun onDigit6Click(v: View) = enterDigit(6)
    fun onDigit7Click(v: View) = enterDigit(7)
    fun onDigit8Click(v: View) = enterDigit(8)
    fun onDigit9Click(v: View) = enterDigit(9)

    fun onBackspaceClick(v: View) {
        val current = getBinding().keypadText1.text.toString()
        // Backspace on empty text does nothing.
        if (current.isNotEmpty()) {
            val updated = current.dropLast(1)
            getBinding().keypadText1.text = updated.toEditable()
            if (current.length == 4) {
                validate()
            }
        }
    }

    /* ---------------------------------------
       Core numeric entry
    --------------------------------------- */

    fun enterDigit(digit: Int) {
        // Play the keypad sound on every press
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer.create(requireContext(), R.raw.feedback_click)
        mediaPlayer?.start()
        val current = getBinding().keypadText1.text.toString()
        // A press after four digits still plays the click but does not change the text.
        if (current.length >= 4) return
        val updated = current + digit
        getBinding().keypadText1.text = updated.toEditable()
        if (updated.length == 4) {
            // This uses the fragment's lifecycleScope, not the view's. The delay keeps the fourth
            // digit on screen for 200 ms before validate runs.
            lifecycleScope.launch {
                delay(200)
                validate()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // After release, the field is set to null so that later ?. calls skip the dead player
        // until onResume creates a new one.
        mediaPlayer?.let {
            it.stop()
            it.release()
        }
        mediaPlayer = null
    }


}
