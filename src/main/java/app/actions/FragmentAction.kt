package app.actions

import app.melvitia.MelviTiaFragment
import utils.ViewUtils

/**
 * An action on a screen; kind tells which. Kind 4 runs when a listed absence reason is picked on
 * the absence reasons sheet: the "other reason" option is unchecked and its text field hidden
 * again (the reverse of MelviTiaClickListener kind 0).
 */
class FragmentAction(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> {
                val binding = (target as MelviTiaFragment).binding!!
                binding.otherMelviTiaRadioButton.isChecked = false
                ViewUtils.setVisible(binding.otherMelviTiaEditText, false)
                ViewUtils.setVisible(binding.otherMelviTiaText, true)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
