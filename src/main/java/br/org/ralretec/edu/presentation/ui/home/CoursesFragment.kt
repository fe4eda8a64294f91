package br.org.ralretec.edu.presentation.ui.home

import androidx.fragment.app.Fragment
import br.org.ralretec.edu.R

/**
 * The home's courses card (action_home_to_courses_fragment). The courses are not part of this tree:
 * the screen only shows the card's title.
 */
class CoursesFragment : Fragment(R.layout.fragment_courses)
