/*
 * Handles the two buttons of LocationOptionsFragment. Kind 0 replaces the dialog with a
 * LocationCheckFragment carrying the same arguments. Any other kind opens a map search for the
 * stored coordinates with an ACTION_VIEW intent.
 */
package app.location

import android.content.Intent
import android.net.Uri
import android.view.View

class ButtonClickListener(
    private val owner: LocationOptionsFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            var fragmentManager = owner._fragmentManager
            LocationCheckFragment().apply {
                arguments = owner.arguments
                show(fragmentManager, tag)
            } .also {
                owner.dismiss()
            }
        } else {
            owner.arguments?.apply {
                "https://www.google.com/maps/search/?api=1&query=${getString("LATITUDE")}%2C${getString("LONGITUDE")}".let {
                    owner._context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                    owner.dismiss()
                }
            }
        }
    }
}
