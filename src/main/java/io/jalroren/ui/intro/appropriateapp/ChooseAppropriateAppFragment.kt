/*
 * Shows a language-choice screen with three buttons and applies the chosen language. onCreateView
 * inflates the layout, checks that every required child view exists, and keeps the three buttons
 * in a binding. setupViews later reads that binding, so it only works between onCreateView and
 * onDestroyView, which clears it. setAppLanguage saves the language code in the session store,
 * makes it the process default locale and recreates the hosting activity.
 */
package io.jalroren.ui.intro.appropriateapp

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import appchoice.ChooseAppBaseFragment
import contexts.DependencyLocator as SessionHolder
import app.tasks.actions.FragmentPreferredJobsBinding
import io.jalroren.R
import app.registration.web.ProfileBinder
import utils.ViewUtils
import app.ui.listeners.ChooseAppClickListener
import java.util.Locale

class ChooseAppropriateAppFragment : ChooseAppBaseFragment<ChooseAppropriateAppFragment, ProfileBinder>() {

    private var binding: FragmentPreferredJobsBinding? = null
    override lateinit var presenter: ProfileBinder

    /**
     * Saves the code under "UserLanguageKey" before changing the locale. Locale.setDefault changes
     * the default for the whole process, not just this screen.
     */
    fun setAppLanguage(language: String) {
        val context = requireActivity()
        SessionHolder.session.store.putString("UserLanguageKey", language)

        val locale = Locale(language)
        Locale.setDefault(locale)

        // Copies the current configuration rather than editing it in place, then sets both the
        // locale and the layout direction, so a right-to-left language also flips the layout.
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        config.setLayoutDirection(locale)

        context.createConfigurationContext(config)

        // Update the user interface elements
        requireActivity().recreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.fragment_choose_preferred_language, container, false)
        // Binds the required views in order and reports the first one missing
        var missingId = 2131361953
        // Each step sets missingId before its lookup. A null result leaves the block through
        // return@run, and the throw below then names that id. Views whose result is not kept are
        // only checked for presence.
        run {
            (ViewUtils.findChildViewById(missingId, view) as AppCompatImageView?) ?: return@run
            missingId = 2131362003
            (ViewUtils.findChildViewById(missingId, view) as AppCompatImageView?) ?: return@run
            missingId = 2131362644
            val firstButton = (ViewUtils.findChildViewById(missingId, view) as AppCompatButton?) ?: return@run
            missingId = 2131362692
            val secondButton = (ViewUtils.findChildViewById(missingId, view) as AppCompatButton?) ?: return@run
            missingId = 2131362693
            val thirdButton = (ViewUtils.findChildViewById(missingId, view) as AppCompatButton?) ?: return@run
            missingId = 2131362701
            (ViewUtils.findChildViewById(missingId, view) as AppCompatImageView?) ?: return@run
            val root = view as ConstraintLayout
            binding = FragmentPreferredJobsBinding(root, firstButton, secondButton, thirdButton, 5)
            return root
        }
        // Reached only when a lookup failed; getResourceName turns the numeric id into a readable
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any later call to setupViews would then fail on binding!!.
        binding = null
    }

    /**
     * The three listeners differ only in the index they pass, 0, 1 or 2, in the order of the
     * buttons in the binding.
     */
    override fun setupViews() {
        (binding!!.tvLanguageOne as AppCompatButton).setOnClickListener {
            ChooseAppClickListener(this, 0).onClick(it)
        }
        (binding!!.tvLanguageTwo as AppCompatButton).setOnClickListener {
            ChooseAppClickListener(this, 1).onClick(it)
        }
        (binding!!.tvLanguageThree as AppCompatButton).setOnClickListener {
            ChooseAppClickListener(this, 2).onClick(it)
        }
    }
}
