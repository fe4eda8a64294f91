/*
 * Shows the dialog's avatar grid and turns a tapped drawable into its resource entry name for the
 * parent fragment. The "arg_org" flag set by newInstance picks which of two drawable lists fills
 * the grid. onAttach resolves the listener, onCreate applies the full-screen style, onCreateView
 * inflates the binding, onViewCreated configures the toolbar and then the grid, and onStart
 * stretches the window. A click flows from AvatarAdapter to onAvatarClick, then to the listener,
 * and then to dismiss().
 */
package avatarselect

import adapter.AvatarAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import br.org.ralretec.edu.R
import br.org.ralretec.edu.presentation.util.Logger
import app.ui.binding.ToolbarRecyclerBinding

/**
 * Full-screen dialog showing a grid of avatar drawables. A click reports the drawable's resource
 * entry name to the parent fragment's listener, then runs dismiss().
 */
class AvatarSelectFragment: DialogFragment(), AvatarAdapter.OnAvatarClickListener {

    /**
     * Holds the binding from onCreateView onward; binding below throws if it is read while this is
     * still null.
     */
    private var _binding: ToolbarRecyclerBinding? = null
    private val binding get() = _binding!!

    private var listener: OnAvatarSelectedListener? = null

    companion object {
        /**
         * The flag goes into the arguments bundle, so the framework restores it when it recreates
         * the fragment.
         */
        fun newInstance(isOrg: Boolean) = AvatarSelectFragment().apply {
            arguments = bundleOf("arg_org" to isOrg)
        }
    }

    private fun setupGrid() {
        // The default list of 12 drawables; list order is grid order, so R.drawable.im_cry_man1 is
        // the top-left cell.
        val content = arrayListOf(
            R.drawable.im_cry_man1,
            R.drawable.im_cry_man4,
            R.drawable.im_cry_man5,
            R.drawable.im_cry_man6,
            R.drawable.im_cry_man7,
            R.drawable.im_cry_man8,
            R.drawable.im_cry_man9,
            R.drawable.im_cry_man10,
            R.drawable.im_cry_man11,
            R.drawable.im_cry_man,
            R.drawable.im_cry_man2,
            R.drawable.im_cry_man3
        )
        // Only an explicit true switches lists; missing arguments or false keep the default. The 9
        // replacements fill exactly 3 full rows.
        if (arguments?.getBoolean("arg_org", false) == true) {
            content.clear()
            content.addAll(
                listOf(
                    R.drawable.org_avatar_01,
                    R.drawable.org_avatar_02,
                    R.drawable.org_avatar_03,
                    R.drawable.org_avartar_04,
                    R.drawable.org_avartar_05,
                    R.drawable.org_avartar_06,
                    R.drawable.org_avartar_07,
                    R.drawable.org_avartar_08,
                    R.drawable.org_avatar_09
                )
            )
        }
        // Three columns, so the default 12 drawables give 4 rows.
        val layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = AvatarAdapter(content, this)
    }

    private fun setupToolbar() {
        // The safe cast means a host that is not an AppCompatActivity gets no action bar, but the
        // toolbar below is still titled and can still close the dialog.
        val appCompatActivity = activity as? AppCompatActivity
        if (appCompatActivity != null) {
            appCompatActivity.setSupportActionBar(binding.bottomToolbarInclude.toolbar)
            appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        val toolbar = binding.bottomToolbarInclude.toolbar
        toolbar.title = getString(R.string.avatar)
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24)
        // The back arrow closes the dialog without calling the listener, so the parent receives no
        // selection.
        toolbar.setNavigationOnClickListener {
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Only a parent fragment can receive the selection. If there is no parent, or it lacks
            // the interface, the cast throws and listener stays null. Clicks then only run dismiss().
            listener = parentFragment as OnAvatarSelectedListener
        } catch (e: Exception) {
            // The parent fragment may not implement the listener
            Logger.forTag("Avatar selection").log("No listener associated with fragment")
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the style to take effect.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ToolbarRecyclerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is shown, hence onStart; without this the
        // full-screen style may not fill the screen.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupGrid()
    }

    /**
     * Converts the id to its entry name, e.g. R.drawable.org_avatar_01 becomes "org_avatar_01".
     * With a null listener the dialog only closes.
     */
    override fun onAvatarClick(resId: Int) {
        val fileName = resources.getResourceEntryName(resId)
        listener?.onAvatarNameSelected(fileName)
        dismiss()
    }

    interface OnAvatarSelectedListener {
        fun onAvatarNameSelected(fileName: String)
    }
}
