/*
 * Presents two choices as a dialog, and ErrorCallback shows it with the presenter's stored
 * arguments when the server says the user is not at the job place. onCreateView checks four views
 * and keeps the two buttons. onViewCreated attaches ButtonClickListener kind 0 to the first button
 * and kind 1 to the second. Kind 0 restarts the location check and kind 1 opens the coordinates in
 * a map search. Both kinds close this dialog after acting.
 */
package app.location

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager
import app.core.TaggedHolder
import app.ui3.AlertDialogFragment
import utils.ViewUtils

class LocationOptionsFragment : AlertDialogFragment() {
    val _context: Context get() = requireActivity()
    val _fragmentManager: FragmentManager get() = requireActivity().supportFragmentManager

    var binding: TaggedHolder? = null

    override fun getTheme(): Int = 2132082972

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558563, container, false)
        // Bind the layout's views; a missing one fails with its resource name
        var id = 2131361953
        if ((ViewUtils.findChildViewById(2131361953, view) as AppCompatImageView?) != null) {
            id = 2131362110
            val firstButton = ViewUtils.findChildViewById(2131362110, view) as AppCompatButton?
            if (firstButton != null) {
                id = 2131362466
                val secondButton = ViewUtils.findChildViewById(2131362466, view) as AppCompatButton?
                if (secondButton != null) {
                    id = 2131362687
                    if ((ViewUtils.findChildViewById(2131362687, view) as LinearLayout?) != null) {
                        val root = view as ScrollView
                        // `other` holds the first button, which restarts the check, and `extra`
                        // holds the second, which opens the map search; onViewCreated wires them
                        // in that order.
                        binding = TaggedHolder(root, firstButton, secondButton, 15)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both listeners receive this fragment so they can read its arguments and dismiss it after
        // their action.
        binding!!.apply {
            (other as AppCompatButton).setOnClickListener(ButtonClickListener(this@LocationOptionsFragment, 0))
            (extra as AppCompatButton).setOnClickListener(ButtonClickListener(this@LocationOptionsFragment, 1))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
