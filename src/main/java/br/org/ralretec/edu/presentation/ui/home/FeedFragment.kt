package br.org.ralretec.edu.presentation.ui.home

import androidx.fragment.app.Fragment
import br.org.ralretec.edu.R

/**
 * The home's news card (action_home_to_feed_fragment). The news feed is not part of this tree:
 * the screen only shows the card's title.
 */
class FeedFragment : Fragment(R.layout.fragment_feed)
