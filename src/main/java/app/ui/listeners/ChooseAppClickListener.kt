/*
 * Handles clicks on the app-choice intro screen, with the behaviour picked by kind: 0 toggles the
 * app language, 1 navigates to the landing screen, and any other value opens a store listing in
 * whichever app handles ACTION_VIEW.
 */
package app.ui.listeners

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.findNavController
import io.jalroren.R
import app.errors.UserSession
import io.jalroren.ui.intro.appropriateapp.ChooseAppropriateAppFragment

class ChooseAppClickListener(private val fragment: ChooseAppropriateAppFragment, private val kind: Int) :
    View.OnClickListener {
override  fun onClick(v: View) {
        when(kind){
            0-> {
                with(fragment.presenter) {
                    // The comparison is case-sensitive, so only exactly "ar" switches to English.
                    // Any other stored value, including "AR", switches to Arabic.
                    if ((payload as UserSession).getLanguage().equals("ar", false)) {
                        (view as ChooseAppropriateAppFragment?)?.setAppLanguage("en")
                    } else {
                        (view as ChooseAppropriateAppFragment?)?.setAppLanguage("ar")
                    }
                }
            }
            1->{
                fragment.findNavController().navigate(R.id.fromChooseAppFragmentToLandingFragment)

            }
            else->{
                with(fragment.presenter) {
                    val context: Context = fragment.requireActivity()
                    val branchIntent = Intent(Intent.ACTION_VIEW)
                    branchIntent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.business")
                    // startActivity throws ActivityNotFoundException if no installed app can view
                    // the link.
                    context.startActivity(branchIntent)
                }
            }
        }
    }
}
