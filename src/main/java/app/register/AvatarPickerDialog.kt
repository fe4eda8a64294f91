/*
 * Full-screen dialog showing a three-column grid of avatar drawables, nine school avatars or
 * twelve adult ones depending on the isSchool argument. It reports the chosen drawable's resource
 * entry name to its parent fragment and then closes. onViewCreated fills the grid, and the adapter
 * calls back into onAvatarClick, so the parent fragment must implement AvatarEscolhido.
 */
package app.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.AvatarAdapter
import app.viewmodel.BaseDialogFragment
import br.org.ralretec.edu.R

class AvatarPickerDialog(isSchool: Boolean = false): BaseDialogFragment(), AvatarAdapter.OnAvatarClickListener {

    init { arguments = bundleOf("isSchool" to isSchool) }

    // Read from the arguments, where a copy the system recreates through the no-argument constructor finds it.
    private val isSchool get() = requireArguments().getBoolean("isSchool")

    /**
     * Runs in onStart, when the dialog and its window exist, so the window can be stretched to
     * fill the screen in both directions.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater
            .inflate(R.layout.fragment_kid_avatar_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadAvatars()
    }

    fun loadAvatars() {
        var avatars = arrayListOf<Int>()
        avatars = if (isSchool) {
            arrayListOf(
                R.drawable.ic_avatar_escolas1, R.drawable.ic_avatar_escolas2, R.drawable.ic_avatar_escolas3,
                R.drawable.ic_avatar_escola4, R.drawable.ic_avatar_escola5, R.drawable.ic_avatar_escola6,
                R.drawable.ic_avatar_escola7, R.drawable.ic_avatar_escola8, R.drawable.ic_avatar_escola9
            )
        } else {
            arrayListOf(
                R.drawable.ic_avatar_adultos_1, R.drawable.ic_avatar_adultos_2, R.drawable.ic_avatar_adultos_3,
                R.drawable.ic_avatar_adultos_4, R.drawable.ic_avatar_adultos_5, R.drawable.ic_avatar_adultos_6,
                R.drawable.ic_avatar_adultos_7, R.drawable.ic_avatar_adultos_8, R.drawable.ic_avatar_adultos_9,
                R.drawable.ic_avatar_adultos_10, R.drawable.ic_avatar_adultos_11, R.drawable.ic_avatar_adultos_12
            )
        }

        // With three columns, the school set fills three rows and the adult set fills four.
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        // The view is present here because this runs from onViewCreated; calling loadAvatars
        // before the view exists would throw on the !! assertion.
        view?.findViewById<RecyclerView>(R.id.avatarSelectList)!!.layoutManager = gridLayoutManager
        view?.findViewById<RecyclerView>(R.id.avatarSelectList)!!.adapter = AvatarAdapter(avatars, this)
    }

    override fun onAvatarClick(avatarId: Int) {
        // The adapter passes back a drawable id such as R.drawable.ic_avatar_adultos_3, which
        // becomes the entry name "ic_avatar_adultos_3" sent to the listener.
        val resourceName = resources.getResourceEntryName(avatarId)
        // Throws if there is no parent fragment or the parent fragment does not implement
        // AvatarEscolhido.
        val listener = (parentFragment as AvatarEscolhido)
        listener.onAvatarPicked(resourceName)
        dismiss()
    }

    interface AvatarEscolhido {
        fun onAvatarPicked(name: String)
    }

}
