/*
 * Lets a user add a new kid or edit an existing one, with the mode chosen by whether the kidId
 * navigation argument is null. onCreate asks the shared KidsViewModel to load the kid.
 * onViewCreated wires the toolbar, the form listeners and the observers, and the kidState observer
 * fills the form through bindKid. Form edits write straight into viewModel.kid, and Save passes
 * validateForm and checkAuthorization before calling viewModel.saveKid, whose saveState result
 * shows an alert and navigates up. Every tap plays a short sound through a single MediaPlayer
 * field that is released before the next sound starts.
 */
package br.org.ralretec.edu.presentation.ui.kids

import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.UserScore
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import kids.KidsEditFragmentArgs
import kids.KidsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import resource.Resource
import app.remote.FirebaseFunctions.Companion.logScore
import app.support.BaseScreenFragment
import app.support.FormValidator
import app.util.AnalyticsEvent
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import app.analytics.hideKeyboard
import app.analytics.hideKeyboardFromFragment
import app.analytics.setVisibleOrGone
import app.util.dpToPx
import app.util.loadImage
import app.analytics.logFragmentEvent
import app.util.navigateIfNotCurrent
import app.util.setFieldError
import app.util.setTextChangeListener
import app.util.toEditable
import com.tapadoo.alerter.Alerter
import splitties.init.appCtx

class KidsEditFragment : BaseScreenFragment() {

    //region Properties

    override val screenName: String = "kids_edit"

    /**
     * Scoped to the activity through Koin, so viewModel.kid outlives this fragment's view and is
     * read again by bindKid in onResume.
     */
    private val viewModel: KidsViewModel by sharedViewModel()

    private val args: KidsEditFragmentArgs by navArgs()

    /**
     * Null means add mode for the toolbar title, delete button and save label, while the
     * authorization logic treats an empty string as add mode too.
     */
    private val kidId: String? by lazy { args.kidId }
    private val isOrganization by lazy { args.isOrganization }
    /**
     * Holds only the latest sound, because playSound stops and releases the previous player before
     * creating a new one.
     */
    var player: MediaPlayer? = null
    /**
     * Stays false until kidState reports Success, so school year checks made during that first
     * bind build a hint balloon but never show it.
     */
    private var canShowHint = false
    /**
     * The current hint, dismissed before a new one is built and again in onStop.
     */
    private var balloon: Balloon? = null

    // The views of fragment_kids_edit, looked up by id.
    private val toolbar get() = ViewCompat.requireViewById<Toolbar>(requireView(), R.id.toolbar)
    private val tiName get() = ViewCompat.requireViewById<AppCompatEditText>(requireView(), R.id.tiName)
    private val cbAutorization get() = ViewCompat.requireViewById<CheckBox>(requireView(), R.id.cbAutorization)
    private val btnSave get() = ViewCompat.requireViewById<TextView>(requireView(), R.id.btnSave)
    private val deleteButton get() = ViewCompat.requireViewById<View>(requireView(), R.id.deleteButton)
    private val btnEditAvatar get() = ViewCompat.requireViewById<View>(requireView(), R.id.btnEditAvatar)
    private val tvAvatar get() = ViewCompat.requireViewById<ImageView>(requireView(), R.id.tvAvatar)
    private val txtError get() = ViewCompat.requireViewById<TextView>(requireView(), R.id.txtError)
    private val rgSchoolYear get() = ViewCompat.requireViewById<RadioGroup>(requireView(), R.id.rgSchoolYear)
    private val rbSchoolYear1 get() = ViewCompat.requireViewById<RadioButton>(requireView(), R.id.rbSchoolYear1)
    private val rbSchoolYear2 get() = ViewCompat.requireViewById<RadioButton>(requireView(), R.id.rbSchoolYear2)
    private val rbSchoolYear3 get() = ViewCompat.requireViewById<RadioButton>(requireView(), R.id.rbSchoolYear3)
    private val rbSchoolYear4 get() = ViewCompat.requireViewById<RadioButton>(requireView(), R.id.rbSchoolYear4)
    //endregion

    //region Interaction
    private fun setupViews() {
        // Edit mode shows Delete and relabels Save, while add mode picks the authorization wording
        // for an organization or for a parent.
        if (kidId != null) {
            deleteButton.setVisibleOrGone(true)
            btnSave.setText(R.string.change)
        } else {
            cbAutorization.text = getString(if (isOrganization) R.string.autorization_text_org else R.string.autorization_text_parent)
        }
        // The checkbox is visible only when kidId is null or empty, the same condition under which
        // checkAuthorization requires it.
        cbAutorization.setVisibleOrGone(kidId.isNullOrEmpty())

        this.cbAutorization.setOnClickListener {
            playSelectSound()
        }

        this.btnSave.setOnClickListener {
            playClickSound()
            saveKid()
        }

        this.deleteButton.setOnClickListener {
            playClickSound()
            navigateToDelete()
        }

        this.btnEditAvatar.setOnClickListener {
            // Navigation runs in the completion callback, so the avatar screen opens only after
            // the click sound finishes.
            playClickSound {
                val act = this.requireActivity()

                act.hideKeyboard()
                findNavController().navigateIfNotCurrent(R.id.action_kidsEditFragment_to_kidAvatarSelectFragment)
            }
        }

        // The literal fallback names are used only when resources is null.
        val randomNames = requireContext().resources?.getStringArray(R.array.random_names)
            ?: arrayOf("Taz", "Zigg", "Lulu", "Batata")

        // A tap on the right-hand compound drawable fills in a random name and consumes the event,
        // while every other touch returns false so normal editing continues.
        this.tiName?.setOnTouchListener { v, event ->
            v.performClick()
            val editText = v as? AppCompatEditText

            // compoundDrawables is ordered left, top, right, bottom. For example, with a width of
            // 300 and a drawable 48 wide, any ACTION_UP at x >= 252 counts as a tap on the icon.
            val DRAWABLE_RIGHT = 2

            if(editText != null && event.action == MotionEvent.ACTION_UP) {
                if(event.x >= (editText.width - editText.compoundDrawables[DRAWABLE_RIGHT].bounds.width())) {
                    tiName.setText(randomNames.random().toEditable())
                    Toast.makeText(context ?: appCtx, "Geramos um nome randômico e anônimo para você!", Toast.LENGTH_SHORT).show()
                    return@setOnTouchListener true
                }
            }

            return@setOnTouchListener false
        }

        // Keeps viewModel.kid.name in sync on each change, so a later bindKid in onResume shows
        // the typed text rather than the stale value.
        this.tiName?.setTextChangeListener {
            viewModel.kid.name = tiName?.text.toString()
        }

        // One listener serves all four buttons: the checked button turns accent-coloured, stores
        // its position as the school year and shows a hint, while the unchecked one turns white.
        val checkedListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            txtError?.error = null
            if (isChecked) {
                playTabSound()
                // The value is the button's position among all children of rgSchoolYear, so the
                // third child gives 2. Any non-button child placed before them would shift these
                // values.
                val schoolYear = rgSchoolYear.indexOfChild(buttonView)
                viewModel.kid.schoolYear = schoolYear
                showSchoolYearHint(schoolYear)
                buttonView?.setTextColor(resources.getColor(R.color.colorAccent, null))
            }else {
                buttonView?.setTextColor(Color.WHITE)
            }
        }

        rbSchoolYear4?.setOnCheckedChangeListener(checkedListener)
        rbSchoolYear1?.setOnCheckedChangeListener(checkedListener)
        rbSchoolYear2?.setOnCheckedChangeListener(checkedListener)
        rbSchoolYear3?.setOnCheckedChangeListener(checkedListener)



    }

    private fun saveKid() {
        val valid = validateForm()
        // All three must hold, and a negative schoolYear means no year was picked. A kid without
        // an avatar is saved with ic_avatar9.
        if (valid && this.checkAuthorization() && viewModel.kid.schoolYear >= 0) {
            viewModel.saveKid(tiName.text.toString(), viewModel.kid.schoolYear, viewModel.kid.avatar ?: "ic_avatar9")
        } else {
            playErrorSound()
        }
    }

    private fun setupToolbar() {
        toolbar.title = getString(if (kidId != null) R.string.edit_kid else R.string.add_kid)

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_accent_24dp)
        this.toolbar.setNavigationOnClickListener {
            toolbar.findNavController().navigateUp()
        }
    }
    //endregion

    //region ViewModel
    private fun observeViewModel() {
        // On Success the add-student analytics event and score are logged only in add mode.
        // clearState runs before navigateUp leaves the screen.
        viewModel.saveState.observe(viewLifecycleOwner) {
            when(it) {
                is Resource.Loading -> {}
                is Resource.Success -> {
                    Alerter.create(requireActivity()).setTitle(R.string.success).setText(R.string.kid_saved).setDuration(2000L).setBackgroundColorRes(R.color.success).show()
                    hideKeyboardFromFragment()

                    if (kidId.isNullOrEmpty()) {
                        logFragmentEvent(AnalyticsEvent.ADD_STUDENT, KidsEditFragment::class.java.name + ".setupViews()")
                        logScore(UserScore.ADDED_STUDENT)
                    }

                    viewModel.clearState()
                    findNavController().navigateUp()
                }
                is Resource.Failure -> {
                    playErrorSound()
                    it.exception.printStackTrace()
                    Toast.makeText(context ?: appCtx, "Failed", Toast.LENGTH_LONG).show()
                }
                else -> {}
            }
        }

        // bindKid runs before canShowHint is set, so the radio check it makes during the first
        // load does not pop a hint balloon.
        viewModel.kidState.observe(viewLifecycleOwner) {
            when(it) {
                is Resource.Loading -> {}
                is Resource.Success -> {
                    this.bindKid()
                    this.canShowHint = true
                }
                is Resource.Failure -> {
                    playErrorSound()
                    it.exception.printStackTrace()
                    Toast.makeText(context ?: appCtx, "Failed", Toast.LENGTH_LONG).show()
                }
                else -> {}
            }
        }
    }
    //endregion

    //region Sounds
    private fun playSound(id: Int, listener: MediaPlayer.OnCompletionListener? = null) {
        // Stopping or releasing a player in a bad state can throw, and the exception is printed
        // rather than stopping the new sound.
        player?.let {
            try {
                if(it.isPlaying)
                    it.stop()

                it.release()
            } catch ( e : Exception) {
                e.printStackTrace()
            }
        }
        // MediaPlayer.create returns null when the player cannot be created, which is why the
        // following calls use safe calls.
        player = MediaPlayer.create(requireContext(), id)

        listener?.let {
            player?.setOnCompletionListener(it)
        }

        player?.setVolume(1.0f, 1.0f)
        player?.start()
    }

    private fun playClickSound(listener: MediaPlayer.OnCompletionListener? = null) {
        playSound(R.raw.feedback_click, listener)
    }

    private fun playTabSound(listener: MediaPlayer.OnCompletionListener? = null) {
        playSound(R.raw.feedback_tab, listener)
    }

    private fun playSelectSound(listener: MediaPlayer.OnCompletionListener? = null) {
        playSound(R.raw.feedback_select, listener)
    }

    private fun playErrorSound(listener: MediaPlayer.OnCompletionListener? = null) {
        playSound(R.raw.feedback_error, listener)

    }
    //endregion

    //region Implement members

    private fun checkAuthorization() : Boolean {
        // Only add mode, with kidId null or empty, requires the checkbox. If it is unticked, an
        // OK-only dialog appears and saving is refused.
        if (this.kidId == null || this.kidId?.isEmpty() == true) {
            if (!cbAutorization.isChecked) {
                this.activity?.let {
                    val alert = AlertDialog.Builder(it)
                    alert.setMessage(R.string.autorization_required)
                    alert.setPositiveButton(android.R.string.ok, null)
                    alert.create()?.show()
                }
                return false
            }
        }

        return true
    }

    private fun validateForm() : Boolean {
        tiName.setFieldError(null)

        val rules = hashMapOf<View, CharSequence>(
            Pair(tiName, "required|name")
        )

        val validator = FormValidator(rules)

        var schoolYearChecked = false
        val schoolYearGroup = rgSchoolYear
        // The flag becomes true once any RadioButton child is checked and then stays true.
        // Children that are not RadioButtons are ignored.
        for (i in 0 until schoolYearGroup.childCount) {
            val view = schoolYearGroup.getChildAt(i)
            if (!schoolYearChecked) {
                schoolYearChecked = (view is RadioButton) && view.isChecked
            }
        }

        if (!schoolYearChecked) {
            txtError?.error = "Campo obrigatório!"
            txtError?.requestFocus()
        }

        // The form is valid only when the validator reports no errors and a school year is
        // checked. The school year error is set on txtError and is cleared again by the checked
        // listener.
        return validator.collectErrors().isEmpty() && schoolYearChecked
    }

    private fun bindKid() {
        val kid = viewModel.kid

        val res = resources
        // The avatar name is resolved to a drawable id at runtime, using ic_avatar9 when the kid
        // has none. getIdentifier returns 0 when no drawable has that name.
        val drawableId = res.getIdentifier(kid.avatar ?: "ic_avatar9", "drawable", requireContext().packageName)

        tvAvatar.loadImage(drawableId, res.getDrawable(R.drawable.ic_avatar1), dpToPx(10))

        tiName.setText(kid.name)

        // A negative schoolYear leaves every button unchecked. Checking one here fires
        // checkedListener, which writes the same index back into viewModel.kid.
        if (kid.schoolYear >= 0) {
            val view = rgSchoolYear.getChildAt(kid.schoolYear)
            if (view is RadioButton) {
                view?.setChecked(true)
                view?.setTextColor(res.getColor(R.color.colorAccent, null))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The load is requested before the view exists, and its result is delivered to the
        // kidState observer registered in onViewCreated.
        viewModel.getKid(kidId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_kids_edit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupViews()
        observeViewModel()
    }
    //endregion

    override fun onResume() {
        super.onResume()

        // Rebinds from viewModel.kid on every resume, for example after returning from avatar
        // selection, so the avatar shown is refreshed.
        bindKid()
    }

    /**
     * Leaving the screen dismisses any hint and stops and releases the current player, printing
     * any exception thrown by a player in a bad state.
     */
    override fun onStop() {
        super.onStop()
        balloon?.let {
            it.dismiss()
        }
        player?.let {
            try {
                it.stop()
                it.release()
            } catch ( e : Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun showSchoolYearHint(schoolYear: Int) {
        balloon?.dismiss()

        var schoolYearText = ""
        // Indices 0 to 3 have their own text, and 4 or any other value falls to the last branch.
        when (schoolYear) {
            0 -> schoolYearText = "Crianças na pré-escola"
            1 -> schoolYearText = "Crianças no 1º ano do ensino fundamental"
            2 -> schoolYearText = "Crianças no 2º ano do ensino fundamental"
            3 -> schoolYearText = "Crianças no 3º ano do Ensino fundamental"
            else -> schoolYearText = "Crianças com 10 anos ou mais"
        }

        this.balloon = Balloon.Builder(requireContext()).apply {
            setText(schoolYearText)
            setBalloonAnimation(BalloonAnimation.OVERSHOOT)
            setArrowOrientation(ArrowOrientation.TOP)
            // Balloon's default arrow size.
            setArrowSize(12)
            setBackgroundColor(Color.parseColor("#E9E9E9"))
            setTextColorResource(R.color.black_title)
            setFocusable(true)
            setDismissWhenTouchOutside(false)
            setPadding(4)
        }.build()

        // The balloon is built on every check but shown only after the first kidState Success. It
        // is anchored under the avatar, ignores outside touches and is dismissed after 3000 ms.
        if (canShowHint) {
            balloon?.let {
                it.showAlignBottom(tvAvatar)
                it.dismissWithDelay(3000L)
            }
        }
    }

    /**
     * Passes kidId under the "kidId" key. The delete button that calls this is visible only in
     * edit mode.
     */
    private fun navigateToDelete() {
        val controller = findNavController()
        val args = Bundle()
        args.putString("kidId", kidId)
        controller.navigateIfNotCurrent(R.id.action_kidsEditFragment_to_kidDeleteFragment, args)
    }
}
