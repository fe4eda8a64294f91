package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * @see NavHostFragment
 */
fun Fragment.findNavController(): NavController =
    NavHostFragment.findNavController(this)
