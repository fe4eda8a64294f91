package br.org.ralretec.edu.presentation.ui.math.quiz.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.quiz.adapter.DragCardAdapter
import br.org.ralretec.edu.R
import java.io.File

/**
 * The DragCardAdapter.ItemListener callbacks ignore their arguments, and this screen only inflates
 * its layout.
 */
class Model49Fragment : Fragment(), DragCardAdapter.ItemListener {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_model49, container, false)
    }

    override fun onFileSelected(file: File) {
    }

    override fun onItemClick(view: View) {
    }

}
