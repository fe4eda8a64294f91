/*
 * Lets the user pick an avatar for the kid being edited, from a grid of drawables, and writes the
 * choice to an activity-shared view model before going back. Once the view exists, the toolbar is
 * set up, then the grid is filled. The fragment itself is the adapter's click listener. A click
 * stores the chosen drawable's resource entry name on the shared kid, then pops this screen.
 */
package br.org.ralretec.edu.presentation.ui.kids.avatar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import br.org.ralretec.edu.R
import kids.KidsViewModel
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.ViewCompat
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import adapter.AvatarAdapter

class KidAvatarSelectFragment : Fragment(), AvatarAdapter.OnAvatarClickListener {

    /**
     * Scoped to the host activity, so the kid changed here is the same object the other fragments
     * of that activity read.
     */
    private val kidsViewModel: KidsViewModel by sharedViewModel()

    // The views of fragment_kid_avatar_select, looked up by id.
    private val avatarSelectList get() = ViewCompat.requireViewById<RecyclerView>(requireView(), R.id.avatarSelectList)
    /**
     * Both getters look the view up again on every access through requireView, so they work only
     * while the fragment has a view and throw otherwise.
     */
    private val toolbar get() = ViewCompat.requireViewById<Toolbar>(requireView(), R.id.toolbar)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_kid_avatar_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupAvatarGrid()
    }

    private fun setupAvatarGrid() {
        // Grid order follows this list, so adapter item n shows the (n+1)th entry. The stored
        // entry names follow the drawable names as written, for example ic_avatar12 but
        // ic_avatar_13.
        val avatars = ArrayList<Int>().apply {
            add(R.drawable.ic_avatar1)
            add(R.drawable.ic_avatar2)
            add(R.drawable.ic_avatar3)
            add(R.drawable.ic_avatar4)
            add(R.drawable.ic_avatar5)
            add(R.drawable.ic_avatar6)
            add(R.drawable.ic_avatar7)
            add(R.drawable.ic_avatar8)
            add(R.drawable.ic_avatar9)
            add(R.drawable.ic_avatar10)
            add(R.drawable.ic_avatar11)
            add(R.drawable.ic_avatar12)
            add(R.drawable.ic_avatar_13)
            add(R.drawable.ic_avatar_14)
            add(R.drawable.ic_avatar_15)
            add(R.drawable.ic_avatar_16)
            add(R.drawable.ic_avatar_17)
            add(R.drawable.ic_avatar_18)
            add(R.drawable.ic_avatar_19)
            add(R.drawable.ic_avatar_20)
            add(R.drawable.ic_avatar_21)
            add(R.drawable.ic_avatar_22)
            add(R.drawable.ic_avatar_23)
            add(R.drawable.ic_avatar_24)
            add(R.drawable.ic_avatar_25)
            add(R.drawable.ic_avatar_26)
            add(R.drawable.ic_avatar_27)
            add(R.drawable.ic_avatar_28)
            add(R.drawable.ic_avatar_29)
            add(R.drawable.ic_avatar_30)
            add(R.drawable.ic_avatar_31)
            add(R.drawable.ic_avatar_32)
            add(R.drawable.ic_avatar_33)
            add(R.drawable.ic_avatar_34)
            add(R.drawable.ic_avatar_35)
            add(R.drawable.ic_avatar_36)
            add(R.drawable.ic_avatar_37)
            add(R.drawable.ic_avatar_38)
            add(R.drawable.ic_avatar_39)
            add(R.drawable.ic_avatar_40)

        }

        // With 40 avatars and 3 columns the grid has 14 rows, the last holding a single avatar (13
        // × 3 = 39, plus 1).
        val numberOfColumns = 3
        val gridLayoutManager = GridLayoutManager(requireContext(), numberOfColumns)
        avatarSelectList.layoutManager = gridLayoutManager
        avatarSelectList.adapter = AvatarAdapter(avatars, this)
    }

    override fun onAvatarClick(position: Int) {
        // The adapter reports the selected drawable's resource id; its entry name is stored
        val avatarName = resources.getResourceEntryName(position)
        kidsViewModel.kid.avatar = avatarName
        // Leaves this screen; the previous screen sees the new avatar through the shared view
        // model.
        findNavController().navigateUp()
    }

    /**
     * If the activity is not an AppCompatActivity, the action-bar step is skipped and only the
     * fragment's own toolbar is configured.
     */
    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.also { activity ->
            activity.setSupportActionBar(activity.findViewById<Toolbar>(R.id.toolbar))
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        // This toolbar is found inside the fragment's view, whereas the action bar above used the
        // first view with that id in the whole activity.
        toolbar.apply {
            title = getString(R.string.avatar_title)
            setNavigationIcon(R.drawable.ic_arrow_back_accent_24dp)
            setNavigationOnClickListener {
                // Inside apply, this is the toolbar, which gives Navigation a view from which to
                // find the NavController.
                navigateBack(this)
            }
        }
    }

    private fun navigateBack(toolbar: Toolbar) {
        // Navigation walks up from the view to the nearest NavController, which is the same one
        // findNavController() uses in onAvatarClick.
        Navigation.findNavController(toolbar).navigateUp()
    }
}
