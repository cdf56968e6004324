package app.location

import app.ui3.AlertDialogFragment

/**
 * The base of LocationCheckFragment: the app's bottom sheet. The sheet injects nothing (it builds
 * its location client itself), so it has no Hilt code.
 */
abstract class JobListFragment : AlertDialogFragment()
