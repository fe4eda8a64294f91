package app.viewmodel

import androidx.fragment.app.DialogFragment

/**
 * Common base of the app's dialog fragments; each subclass supplies its own view and behaviour.
 */
abstract class BaseDialogFragment : DialogFragment()
