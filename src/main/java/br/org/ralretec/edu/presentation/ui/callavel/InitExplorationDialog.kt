/*
 * Shows a full-screen, non-cancelable dialog whose one button tells the parent fragment to run its
 * first-display step and then closes the dialog. The parent is looked up in onAttach and kept in
 * listener. showDialog adds the dialog through a fragment transaction.
 */
package br.org.ralretec.edu.presentation.ui.callavel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import br.org.ralretec.edu.R
import br.org.ralretec.edu.presentation.util.Logger

class InitExplorationDialog : DialogFragment() {
    var listener: OnInitExploration? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A parent that is null or does not implement OnInitExploration makes this cast throw.
            // The catch below logs it and leaves listener null, so a click only dismisses.
            this.listener = parentFragment as OnInitExploration
        } catch (e: Exception) {
            Logger.forTag("Exploration Dialog").log("No listener attached")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialog)
        // Back presses and outside taps do not close it, so the button is the only way out.
        isCancelable = false
    }

    private fun onInitClicked(v: View) {
        listener?.onFirstDisplay()
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_init_exploring, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.init_exploration)!!.setOnClickListener { v -> onInitClicked(v) }
    }

    fun showDialog(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().add(this, tag).commit()
        } catch (e: Exception) {
            Logger.forTag("InitExplorationDialog").log(e.message.toString())
        }
    }

    interface OnInitExploration {
        fun onFirstDisplay()
    }
}
