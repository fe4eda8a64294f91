/*
 * Collects a four-digit birth year from ten digit buttons and a backspace image, writing each
 * press into age_year_tv. Every digit press plays a click sound. When the fourth digit lands,
 * validate runs about 200 ms later and compares the entry with the current calendar year. A
 * failing entry clears the field, shows a non-cancelable CallAdultDialog and plays a spoken sound.
 * A passing entry stores a flag and dismisses the dialog. enterDigit, validate, onResume and
 * onStop all share the single player field.
 */
package app.ageverification

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import app.prefs.PreferenceStore
import app.resid.ViewIds
import app.util.toEditable
import app.verification.CallAdultDialog
import app.viewmodel.BaseDialogFragment
import br.org.ralretec.edu.R
import kotlinx.coroutines.delay
import java.util.Calendar

/**
 * Full-screen dialog that asks for the birth year on a digit keypad.
 */
class AgeVerificationDialog : BaseDialogFragment() {
    /**
     * enterDigit and validate stop and release the previous instance before creating a new one,
     * and onStop releases it and sets it to null.
     */
    private var player : MediaPlayer? = null

    /**
     * @see R.layout.dialog_age_verification
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_age_verification, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built, or the full-screen theme is
        // not applied.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Done in onStart because the dialog window exists by then, so the layout can stretch
            // it to the whole screen.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners look views up through requireView, so binding must wait until the view has
        // been inflated.
        bindKeypadListeners()
    }

    private fun bindKeypadListeners() {
        // Each button appends its own value, and the !! turns a missing view id into an immediate
        // crash.
        requireView().findViewById<AppCompatButton>(ViewIds.button_0)!!.setOnClickListener { enterDigit(0) }
        requireView().findViewById<AppCompatButton>(ViewIds.button_1)!!.setOnClickListener { enterDigit(1) }
        requireView().findViewById<AppCompatButton>(ViewIds.button_2)!!.setOnClickListener { enterDigit(2) }
        requireView().findViewById<AppCompatButton>(ViewIds.button_3)!!.setOnClickListener { enterDigit(3) }
        requireView().findViewById<AppCompatButton>(ViewIds.button_4)!!.setOnClickListener { enterDigit(4) }
        requireView().findViewById<AppCompatButton>(ViewIds.button_5)!!.setOnClickListener { enterDigit(5) }
        requireView().findViewById<AppCompatButton>(ViewIds.button_6)!!.setOnClickListener { enterDigit(6) }
        requireView().findViewById<AppCompatButton>(ViewIds.button_7)!!.setOnClickListener { enterDigit(7) }
        requireView().findViewById<AppCompatButton>(ViewIds.button_8)!!.setOnClickListener { enterDigit(8) }
        requireView().findViewById<AppCompatButton>(ViewIds.button_9)!!.setOnClickListener { enterDigit(9) }
        requireView().findViewById<ImageView>(ViewIds.backspace_button)!!.setOnClickListener {
            // back space clicked
            val before = requireView().findViewById<AppCompatTextView>(ViewIds.age_year_tv)!!.text.toString()
            // On an empty field, backspace changes nothing.
            if (before.isNotEmpty()) {
                requireView().findViewById<AppCompatTextView>(ViewIds.age_year_tv)!!.text =
                        before.dropLast(1).toEditable()
                if (before.length == 4) {
                    validate()
                }
            }
        }
    }

    private fun enterDigit(digit: Int) {
        player?.stop()
        player?.release()
        // MediaPlayer.create returns null when it fails, hence the safe calls on player.
        player = MediaPlayer.create(requireContext(), R.raw.feedback_click)
        player?.start()
        val before = requireView().findViewById<AppCompatTextView>(ViewIds.age_year_tv)!!.text.toString()
        // The entry is capped at four characters, so further presses only play the click.
        if (before.length < 4) {
            val after = before + digit
            requireView().findViewById<AppCompatTextView>(ViewIds.age_year_tv)!!.text =
                    after.toEditable()
            // trigger validate when 4 digits are entered
            if (after.length == 4) {
                // The coroutine is tied to the fragment lifecycle, so validate runs only while the
                // fragment is at least started, and the full entry stays visible for about 200 ms
                // first.
                lifecycleScope.launchWhenStarted {
                    delay(200)
                    validate()
                }
            }
        }
    }

    /**
     * Validates the number entered
     */
    private fun validate() {
        // Only year numbers are compared, so month and day are ignored. With current year Y, the
        // entry Y-18 passes and Y-17 fails.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val after = requireView().findViewById<AppCompatTextView>(ViewIds.age_year_tv)!!.text.toString()
        if (after.length == 4) {
            // The comparison uses <=, so 1910 itself is rejected, along with any year giving a
            // difference below 18.
            if (after.toInt() <= 1910 || year - after.toInt() < 18) {
                // show error dialog
                requireView().findViewById<AppCompatTextView>(ViewIds.age_year_tv)!!.text = "".toEditable()
                // The dialog is shown only once the view lifecycle is resumed. It is not
                // cancelable, so back presses and outside taps do not close it.
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    val callAdultDialog = CallAdultDialog()
                    callAdultDialog.isCancelable = false
                    callAdultDialog.show(parentFragmentManager, null)
                }
                player?.stop()
                player?.release()
                player = MediaPlayer.create(
                        requireContext(),
                        R.raw.age_verification_call_adult
                )
                player?.start()
            } else {
                // The pass is persisted under the key "ageVerification" before the dialog closes.
                PreferenceStore(requireContext()).putBoolean(
                        "ageVerification", true
                )
                dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        player = MediaPlayer.create(requireContext(), R.raw.feedback_click)
        // The click player is prepared at full volume on both channels.
        player?.setVolume(1f, 1f)
    }

    override fun onStop() {
        super.onStop()
        // A released MediaPlayer must not be reused, so nulling the field makes later safe calls
        // skip it.
        player?.stop()
        player?.release()
        player = null
    }
}
