/*
 * Shows a full-screen dialog with a three-column grid of avatar drawables and reports the picked
 * avatar to its parent fragment. The constructor flag is kept in the fragment arguments and, when
 * the view is created, decides which of two drawable lists feeds AvatarAdapter. The dialog is also
 * the adapter's click listener, so a tapped cell arrives in onAvatarClick, which hands an entry
 * name to the parent's AvatarEscolhido callback and then closes the dialog.
 */
package br.org.ralretec.edu.presentation.ui.auth.register

import adapter.AvatarAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import br.org.ralretec.edu.R
import app.ui.binding.ToolbarRecyclerBinding

class AvatarPickerDialog(isAlternateSet: Boolean = false) : DialogFragment(), AvatarAdapter.OnAvatarClickListener {

    init { arguments = bundleOf("isAlternateSet" to isAlternateSet) }

    // Read from the arguments, where a copy the system recreates through the no-argument constructor finds it.
    private val isAlternateSet get() = requireArguments().getBoolean("isAlternateSet")

    private var binding: ToolbarRecyclerBinding? = null
    /**
     * Throws if read before onCreateView assigns binding.
     */
    private val getBinding get() = binding!!

    private fun setupAvatarGrid() {
        // The alternate set holds 9 drawables, which fill three rows of the 3-column grid; the
        // default set holds 12, which fill four rows.
        val avatarResources = if (isAlternateSet) {
            arrayListOf(
                R.drawable.aba, R.drawable.abb, R.drawable.abc,
                R.drawable.na, R.drawable.nb, R.drawable.nc, R.drawable.nd, R.drawable.ne, R.drawable.nf
            )
        } else {
            arrayListOf(
                R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5, R.drawable.a6,
                R.drawable.a7, R.drawable.a8, R.drawable.a9, R.drawable.b1, R.drawable.b2, R.drawable.b3
            )
        }

        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        getBinding.recyclerView.apply {
            layoutManager = gridLayoutManager
            // Passing the dialog itself as listener routes every cell click back into
            // onAvatarClick.
            adapter = AvatarAdapter(avatarResources, this@AvatarPickerDialog)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ToolbarRecyclerBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, after super, because by then the dialog window exists; it stretches the
        // dialog to fill the screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAvatarGrid()
    }

    override fun onAvatarClick(position: Int) {
        // The resulting name goes to the parent fragment, which must implement AvatarEscolhido or
        // the cast throws; the dialog is dismissed only after that callback returns.
        val avatarName = resources.getResourceEntryName(position)
        (parentFragment as AvatarEscolhido).onAvatarChosen(avatarName)

        dismiss()
    }

    /**
     * Implemented by the hosting parent fragment to receive the chosen avatar entry name.
     */
    interface AvatarEscolhido {
        fun onAvatarChosen(avatarName: String)
    }
}
