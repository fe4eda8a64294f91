/*
 * Fragment that shows a form for adding a kid (no kidId in its navigation arguments) or editing
 * one, with name, avatar, school year and an authorization checkbox. onViewCreated sets up the
 * toolbar, wires the listeners, then collects the edit view model's kid flow. A null value there
 * starts the load, a success fills the form and sets kidLoaded, and a failure alerts and pops
 * back. Saving packs the form into a SaveKidForm and collects the save flow, which swaps the
 * buttons for a spinner and navigates up on success. All sound helpers share one MediaPlayer
 * field, and each new sound releases the previous player.
 */
package br.org.ralretec.edu.presentation.ui.kids.addedit

import account.dialog.AccountRequiredDialog
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import authorization.AuthorizationInfoDialog
import br.org.ralretec.edu.presentation.ui.auth.register.AvatarPickerDialog
import app.support.AnalyticsFragment
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.UserScore
import br.org.ralretec.edu.data.util.NoInternetException
import br.org.ralretec.edu.domain.usecases.InvalidKidAuthorizationException
import br.org.ralretec.edu.domain.usecases.InvalidKidNameException
import br.org.ralretec.edu.domain.usecases.InvalidKidSchoolYearException
import app.ui.binding.FormDialogBinding2
import com.tapadoo.alerter.Alerter
import app.kids.SaveKidForm
import kids.KidEditViewModel
import kids.KidViewModel
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presentation.viewmodel.Result
import app.remote.FirebaseFunctions.Companion.logScore
import splitties.alertdialog.appcompat.alertDialog
import splitties.alertdialog.appcompat.messageResource
import splitties.init.appCtx
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import app.util.AnalyticsEvent
import androidx.core.view.isVisible
import app.analytics.getCheckedRadioButtonIndex
import app.analytics.hideKeyboard
import app.analytics.hideKeyboardFromFragment
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.analytics.logFragmentEvent
import app.analytics.navigateSafely
import app.analytics.playTapSound as playDefaultSound
import app.analytics.setClickableLinkText
import app.analytics.toEditable
import app.util.dpToPx
import app.util.findNavControllerOrNull

/**
 * Receives the picked avatar from AvatarPickerDialog through onAvatarChosen.
 */
class KidsEditFragment : AnalyticsFragment(), AvatarPickerDialog.AvatarEscolhido {

    override var screenName: String = "kids_edit"

    /**
     * The player for the sound now playing; playSound replaces it and onStop stops and releases
     * it.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * The last school-year balloon built; it is dismissed before a new one is built and again in
     * onStop.
     */
    private var tooltip: Balloon? = null

    /**
     * Read from the fragment's navigation arguments through navArgs, not from a view model store;
     * it supplies kidId and anonymousUser.
     */
    private val kidViewModel: KidViewModel by navArgs()
    private val editViewModel: KidEditViewModel by viewModel()

    /**
     * Assigned in onCreateView and never set back to null here; getBinding throws if called before
     * that.
     */
    private var binding: FormDialogBinding2? = null

    /**
     * Stays false until the first successful kid emission and is reset on every new view; it keeps
     * the school-year listener silent and the tooltip hidden while showKid fills the form.
     */
    private var kidLoaded = false

    /**
     * Null means add mode; it picks the toolbar title, button visibility, the authorization
     * default and whether analytics are logged after a save.
     */
    private val kidId: String? by lazy {
        kidViewModel.kidId
    }

    private val anonymousUser : Boolean by lazy {
        kidViewModel.anonymousUser
    }

    /**
     * Shared by all six school-year buttons. It clears the required-field error set by
     * showSaveError, and on a check it turns the button green and builds the tooltip; an uncheck
     * turns the button back to white.
     */
    private val schoolYearListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        getBinding().messageText.error = null
        if (isChecked) {
            if (kidLoaded) playNavigationSound()
            // The index is the child position inside radioGroup, so it follows layout order rather
            // than the button's number; showKid uses the same positions through getChildAt.
            val index: Int = getBinding().radioGroup.indexOfChild(button)
            showSchoolYearTooltip(index)
            button?.setTextColor(resources.getColor(R.color.green, null))
        } else button?.setTextColor(Color.WHITE)
    }

    private fun onSaveClicked(view: View) {
        playClickSound()
        saveKid()
    }

    /**
     * Leads to the details screen for this kid, passing kidId in the bundle; nothing is removed in
     * this fragment.
     */
    private fun onDeleteClicked(view: View) {
        playClickSound()
        navigateToKidDetails()
    }

    /**
     * Drives loading: a null state means nothing was requested yet, so it asks the view model to
     * load, and the later emissions update the form. collectLatest drops an unfinished handler
     * when a newer value arrives.
     */
    private fun collectKid() {
        launchOnViewLifecycle {
            editViewModel.kid
                .collectLatest { result ->
                    when (result) {
                        is Result.Success -> {
                            showKid(result.data)
                            // Only acts in add mode; see handleAnonymousUserLimit.
                            handleAnonymousUserLimit()
                            // Set after showKid so that the radio check made there plays no sound
                            // and shows no tooltip.
                            kidLoaded = true
                        }

                        is Result.Failure -> {
                            playErrorSound()
                            result.throwable.printStackTrace()
                            Alerter.create(requireActivity())
                                .setBackgroundColorRes(R.color.feedback_error)
                                .setText(R.string.erro_falha_generica)
                                .show()
                            this@KidsEditFragment.findNavControllerOrNull()?.popBackStack()
                        }

                        is Result.Loading -> Unit

                        // In add mode kidId is null and is passed to loadKid as is.
                        null -> editViewModel.loadKid(kidId)
                    }
                }
        }
    }

    private fun setupViews() {
        if (kidId != null) {
            getBinding().secondButton.isVisible = true
            getBinding().thirdButton.setText(R.string.salvar)
        } else {
            // The checkbox text is only set in add mode: plain text for anonymous users, otherwise
            // a sentence whose link opens the authorization info dialog.
            getBinding().checkBox.run {
                if (isAnonymousUser()) {
                    text = getString(R.string.usuario_anonimo)
                } else {
                    setClickableLinkText(
                        fullText = getString(R.string.concordo_salvar_resposta),
                        linkText = SpannableString(getString(R.string.autorizacao_importante)),
                        callback = {
                            requireContext().playDefaultSound()
                            AuthorizationInfoDialog.create {
                                requireContext().playDefaultSound()
                            }
                                .show(parentFragmentManager, null)
                        }
                    )
                }
            }
        }

        // Visible only when kidId is null or empty, matching saveKid, which skips the checkbox in
        // edit mode.
        getBinding().checkBox.isVisible = kidId.isNullOrEmpty()

        getBinding().checkBox.setOnClickListener(::onAuthorizationClicked)
        getBinding().thirdButton.setOnClickListener(::onSaveClicked)
        getBinding().secondButton.setOnClickListener(::onDeleteClicked)
        getBinding().firstButton.setOnClickListener(::onAvatarClicked)

        // Fallback names used only if resources are null.
        val animalNamesArray: Array<String> = requireContext().resources?.getStringArray(R.array.animal_names) ?: arrayOf(
            "Taz",
            "Zigg",
            "Lulu",
            "Batata"
        )
        // The listener's return value decides whether the EditText still handles the touch itself.
        getBinding().editText.setOnTouchListener { view, motionEvent ->
            onNameFieldTouched(animalNamesArray, view, motionEvent)
        }

        // Each of the six buttons reports to the same listener.
        getBinding().radioButton4.setOnCheckedChangeListener(schoolYearListener)
        getBinding().radioButton2.setOnCheckedChangeListener(schoolYearListener)
        getBinding().radioButton5.setOnCheckedChangeListener(schoolYearListener)
        getBinding().radioButton6.setOnCheckedChangeListener(schoolYearListener)
        getBinding().radioButton3.setOnCheckedChangeListener(schoolYearListener)
        getBinding().radioButton1.setOnCheckedChangeListener(schoolYearListener)
    }

    private fun setupToolbar() {
        // Throws if the inflated layout has no toolbar view.
        val toolbar = getBinding().root.findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.title = getString(if (kidId != null) R.string.kid else R.string.kid_add)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener { view ->
            Navigation.findNavController(toolbar).navigateUp()
        }
    }

    private fun loadKid() {
        collectKid()
    }

    private fun onAvatarClicked(view: View) {
        // The avatar picker opens from the click sound's completion callback, so it appears only
        // after the sound finishes playing.
        playClickSound { openAvatarPicker(it) }
    }

    /**
     * Hides the keyboard first; the choice comes back through onAvatarChosen because the dialog is
     * shown with childFragmentManager.
     */
    private fun openAvatarPicker(player: MediaPlayer) {
        requireActivity().hideKeyboard()
        AvatarPickerDialog()
            .show(childFragmentManager, null)
    }

    private fun onNameFieldTouched(
        animalNamesArray: Array<String>,
        view: View,
        motionEvent: MotionEvent
    ): Boolean {
        // Called on every touch event, so each touch also counts as a click.
        view.performClick()
        val editText = view as? AppCompatEditText
        // Only the finger-up event is considered, so a single tap generates one name.
        if (editText != null && (motionEvent.action == MotionEvent.ACTION_UP)) {
            // A tap on the trailing drawable fills in a random name
            if (motionEvent.x >= (editText.width - editText.compoundDrawables[2].bounds.width())) {
                // Index 2 of compoundDrawables is the trailing drawable; with a 600 px wide field
                // and a 48 px drawable, touches at x ≥ 552 count.
                val text = animalNamesArray.random()
                getBinding().editText.setText(text.toEditable())
                Toast.makeText(context ?: appCtx, "Geramos um nome randômico e anônimo para você!", Toast.LENGTH_SHORT).show()
                // Returning true consumes the tap, so the EditText's own touch handling does not
                // run for it.
                return true
            }
        }
        // Other touches fall through to the normal EditText behaviour.
        return false
    }

    private fun onAuthorizationClicked(view: View) {
        playConfirmSound()
    }

    /**
     * Maps the child index to a description; 6 and any other value fall into the final branch. The
     * balloon is always built but only shown once kidLoaded is true.
     */
    private fun showSchoolYearTooltip(schoolYear: Int) {
        // Only one balloon is kept; the earlier one is closed before it is replaced.
        tooltip?.dismiss()
        val content: String = when (schoolYear) {
            0 -> "Crianças na pré-escola"
            1 -> "Crianças no 1º ano do ensino fundamental"
            2 -> "Crianças no 2º ano do ensino fundamental"
            3 -> "Crianças no 3º ano do Ensino fundamental"
            4 -> "Crianças no 4º ano do Ensino fundamental"
            5 -> "Crianças no 5º ano do Ensino fundamental"
            else -> "Crianças com 10 anos ou mais"
        }
        tooltip = Balloon.Builder(requireContext()).apply {
            setText(content)
            setBalloonAnimation(BalloonAnimation.OVERSHOOT)
            setArrowOrientation(ArrowOrientation.TOP)
            // Balloon's default arrow size.
            setArrowSize(12)
            setBackgroundColor(Color.parseColor("#E9E9E9"))
            setTextColorResource(R.color.tooltip_text)
            setFocusable(true)
            setDismissWhenTouchOutside(false)
            setPadding(4)
        }.build()
        // Shown under the avatar image and closed automatically after 3 seconds.
        if (kidLoaded) tooltip?.apply {
            showAlignBottom(getBinding().imageView)
            dismissWithDelay(3_000L)
        }
    }

    private fun navigateToKidDetails() {
        NavHostFragment.findNavController(this).navigateSafely(
            R.id.action_kids_edit_fragment_to_kids_details_fragment,
            Bundle().apply {
                putString("kidId", kidId)
            }
        )
    }

    /**
     * Non-null access to the binding; valid from onCreateView on.
     */
    fun getBinding(): FormDialogBinding2 = binding!!

    /**
     * Maps each validation exception to feedback on its own field or an alert. Unknown errors get
     * their stack trace printed and a generic message.
     */
    private fun showSaveError(throwable: Throwable) {
        playErrorSound()
        when (throwable) {
            is InvalidKidNameException -> {
                getBinding().editText.error = getString(R.string.kid_invalid_name)
            }
            is InvalidKidSchoolYearException -> {
                // Cleared again by schoolYearListener as soon as any year is checked or unchecked.
                getBinding().messageText.error = "Campo obrigatório!"
                getBinding().messageText.requestFocus()
            }
            is InvalidKidAuthorizationException -> {
                activity?.alertDialog {
                    messageResource = R.string.autorizacao_necessaria
                    setPositiveButton(android.R.string.ok, null)
                }?.show()
            }
            is NoInternetException -> {
                Alerter.create(requireActivity())
                    .setBackgroundColorRes(R.color.feedback_error)
                    .setText(R.string.no_internet_msg)
                    .show()
            }
            else -> {
                throwable.printStackTrace()
                Alerter.create(requireActivity())
                    .setBackgroundColorRes(R.color.feedback_error)
                    .setText(R.string.erro_falha_generica)
                    .show()
            }
        }
    }

    /**
     * Handles one save emission. While loading, the spinner shows and the save button hides; for
     * example, in edit mode a Loading value also hides the second button, and Success or Failure
     * shows both again.
     */
    private fun handleSaveResult(result: Result<Boolean>) {
        val loading = result is Result.Loading
        when (result) {
            is Result.Success -> {
                Alerter.create(requireActivity())
                    .setText(R.string.kid_saved)
                    .addButton(getString(R.string.ok), 0) { Alerter.hide() }
                    .setDuration(2000L)
                    .setBackgroundColorRes(R.color.feedback_success)
                    .show()
                hideKeyboardFromFragment()
                // The add-student event and the score are logged only in add mode.
                val hid = kidId
                if (hid.isNullOrEmpty()) {
                    logFragmentEvent(
                        AnalyticsEvent.ADD_STUDENT,
                        KidsEditFragment::class.java.name + ".setupViews()"
                    )
                    logScore(UserScore.ADDED_STUDENT)
                }
                NavHostFragment.findNavController(this).navigateUp()
            }
            is Result.Failure -> showSaveError(result.throwable)
            is Result.Loading -> Unit
        }

        getBinding().spinner.visibility =
            if (loading) View.VISIBLE else View.GONE
        getBinding().thirdButton.visibility =
            if (loading) View.GONE else View.VISIBLE
        // The second button is only made visible in edit mode, so its visibility is only toggled
        // there.
        if (kidId != null) {
            getBinding().secondButton.visibility =
                if (loading) View.GONE else View.VISIBLE
        }
    }

    /**
     * In add mode it collects checkKidLimit and shows AccountRequiredDialog for each false
     * emission.
     */
    private fun handleAnonymousUserLimit() {
        if (kidViewModel.kidId != null) return
        launchOnViewLifecycle {
            editViewModel.checkKidLimit()
                .collectLatest { ended ->
                    if (ended.not()) AccountRequiredDialog.show(
                        fragmentManager = childFragmentManager,
                        message = getString(R.string.subtitle_kid_reach_limit)
                    )
                }
        }
    }

    fun isAnonymousUser() = anonymousUser

    /**
     * Uses "ic_avatar9" when the kid has no avatar and resolves the name to a drawable id at
     * runtime.
     */
    private fun showKid(kid: Kid) {
        val imageId = kid.avatar ?: "ic_avatar9"
        val drawable = resources.getIdentifier(imageId, "drawable", requireContext().packageName)

        getBinding().imageView.loadImage(
            drawable,
            placeHolderDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_avatar, null),
            radius = dpToPx(10)
        )
        getBinding().editText.setText(kid.name)

        // A negative school year leaves every button unchecked. An index past the last child makes
        // getChildAt return null, so the safe cast skips the block.
        if (kid.schoolYear >= 0) {
            (getBinding().radioGroup.getChildAt(kid.schoolYear) as? RadioButton)?.apply {
                // This fires schoolYearListener; kidLoaded is still false at this point, so no
                // sound plays and no tooltip is shown.
                isChecked = true
                setTextColor(resources.getColor(R.color.green, null))
            }
        }
    }

    fun playConfirmSound(listener: MediaPlayer.OnCompletionListener? = null) {
        playSound(R.raw.correct_response, listener)
    }

    fun playClickSound(listener: MediaPlayer.OnCompletionListener? = null) {
        playSound(R.raw.click, listener)
    }

    fun playErrorSound(listener: MediaPlayer.OnCompletionListener? = null) {
        playSound(R.raw.incorrect_response, listener)
    }

    fun playNavigationSound(listener: MediaPlayer.OnCompletionListener? = null) {
        playSound(R.raw.go_back, listener)
    }

    /**
     * Replaces the shared player: the old one is stopped if playing and released, then a new one
     * is created for rawId.
     */
    private fun playSound(rawId: Int, listener: MediaPlayer.OnCompletionListener?) {
        mediaPlayer?.run {
            // After onStop the field still holds a released player, so isPlaying throws
            // IllegalStateException there; the catch absorbs it before a new player is assigned.
            try {
                if (isPlaying) stop()
                release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // MediaPlayer.create returns null when creation fails, hence the safe calls below.
        mediaPlayer = MediaPlayer.create(requireContext(), rawId)
        // The completion listener is attached before start so it is in place before playback
        // begins.
        listener?.run { mediaPlayer?.setOnCompletionListener(this) }
        mediaPlayer?.setVolume(1.0F, 1.0F)
        mediaPlayer?.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter.
        binding = FormDialogBinding2.inflate(layoutInflater)
        return getBinding().root
    }

    override fun onStop() {
        super.onStop()
        tooltip?.dismiss()

        mediaPlayer?.run {
            try {
                stop()
                release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for every new view, so a recreated view refills its form silently before sounds
        // and tooltips come back.
        kidLoaded = false
        setupToolbar()
        setupViews()
        // Listeners and the toolbar are set up before collection starts, because the collected
        // results write into those views.
        loadKid()
    }

    override fun onAvatarChosen(resourceName: String) {
        // Kept in the view model so saveKid sends the picked avatar.
        editViewModel.avatar = resourceName
        val imageId = resources.getIdentifier(resourceName, "drawable", requireContext().packageName)

        getBinding().imageView.loadImage(
            imageId,
            placeHolderDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_avatar, null),
            radius = dpToPx(10)
        )
    }

    private fun saveKid() {
        val selectedSchoolYear = getBinding().radioGroup.getCheckedRadioButtonIndex()
        val name = "${getBinding().editText.text}"
        // Uses the same default avatar as showKid.
        val avatar = editViewModel.avatar ?: "ic_avatar9"
        // Edit mode always counts as authorized; add mode depends on the checkbox.
        val tosAuthorized = kidId != null || getBinding().checkBox.isChecked
        launchOnViewLifecycle {
            editViewModel
                .saveKid(
                    kidId,
                    SaveKidForm(
                        name = name,
                        avatar = avatar,
                        schoolYear = selectedSchoolYear,
                        isAuthorized = tosAuthorized
                    )
                )
                .collectLatest { result ->
                    handleSaveResult(result)
                }
        }
    }
}
