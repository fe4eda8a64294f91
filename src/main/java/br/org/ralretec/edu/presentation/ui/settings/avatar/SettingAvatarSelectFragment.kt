/*
 * Shows a three-column grid of avatar drawables and writes the chosen one back to a shared
 * settings view model. Once the view exists, the toolbar gets a title and an up arrow. The grid is
 * then filled with the school set for organization users or the adult set otherwise. A tap passes
 * the clicked value to the view model and pops back, so the earlier screen reads the new avatar
 * from the same activity-scoped view model.
 */
package br.org.ralretec.edu.presentation.ui.settings.avatar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.org.ralretec.edu.R
import adapter.AvatarAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.resid.ViewIds
import settings.SettingViewModel

class SettingAvatarSelectFragment : Fragment(), AvatarAdapter.OnAvatarClickListener {

    /**
     * Koin's sharedViewModel scopes the instance to the host activity, so the screen that opened
     * this one sees the same user and avatar state.
     */
    private val settingViewModel by sharedViewModel<SettingViewModel>()

    fun getViewModel(): SettingViewModel {
        return settingViewModel
    }

    fun setupAvatarGrid() {
        // With no user loaded, the method returns before any adapter is attached, leaving the list
        // empty.
        val user = getViewModel().user ?: return
        val defaultAvatars =
            arrayListOf(
                R.drawable.ic_avatar_adultos_1,
                R.drawable.ic_avatar_adultos_2,
                R.drawable.ic_avatar_adultos_3,
                R.drawable.ic_avatar_adultos_4,
                R.drawable.ic_avatar_adultos_5,
                R.drawable.ic_avatar_adultos_6,
                R.drawable.ic_avatar_adultos_7,
                R.drawable.ic_avatar_adultos_8,
                R.drawable.ic_avatar_adultos_9,
                R.drawable.ic_avatar_adultos_10,
                R.drawable.ic_avatar_adultos_11,
                R.drawable.ic_avatar_adultos_12
            )
        val organizationAvatar =
            arrayListOf(
                R.drawable.ic_avatar_escolas1,
                R.drawable.ic_avatar_escolas2,
                R.drawable.ic_avatar_escolas3,
                R.drawable.ic_avatar_escola4,
                R.drawable.ic_avatar_escola5,
                R.drawable.ic_avatar_escola6,
                R.drawable.ic_avatar_escola7,
                R.drawable.ic_avatar_escola8,
                R.drawable.ic_avatar_escola9
            )
        // Organization accounts pick from the school avatar set
        val avatars =
            if (user.organization) organizationAvatar else defaultAvatars
        // With three columns, the 12 adult avatars fill 4 rows and the 9 school avatars fill 3.
        val layoutManager = GridLayoutManager(requireContext(), 3)
        requireView().findViewById<RecyclerView>(R.id.avatarSelectList)!!.apply {
            this.layoutManager = layoutManager
            adapter = AvatarAdapter(avatars, this@SettingAvatarSelectFragment)
        }
    }

    fun setupToolbar() {
        val activity = activity
        if (activity is AppCompatActivity) {
            // The activity's toolbar becomes the support action bar with the up affordance
            // enabled, before the fragment's own view is searched for the same ID below.
            activity.setSupportActionBar(activity.findViewById(ViewIds.toolbar))
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        requireView().findViewById<Toolbar>(ViewIds.toolbar)!!.apply {
            setTitle(getString(R.string.avatar_title))
            setNavigationIcon(R.drawable.ic_arrow_back_accent_24dp)
            // Up is handled through the navigation graph rather than the activity's default up
            // behaviour.
            setNavigationOnClickListener { findNavController().navigateUp() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_kid_avatar_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both setup methods call requireView, so they can only run after onCreateView has
        // returned a view.
        setupToolbar()
        setupAvatarGrid()
    }

    override fun onAvatarClick(position: Int) {
        // The received value is resolved as a resource ID into its entry name, meaning the
        // drawable name without package or type. That name is stored before navigating back.
        val avatar = resources.getResourceEntryName(position)
        getViewModel().setAvatar(avatar)
        findNavController().navigateUp()
    }
}
