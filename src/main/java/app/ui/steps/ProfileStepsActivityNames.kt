package app.ui.steps

import io.jalroren.ui.profile.steps.ProfileStepsActivity

/** The steps list adapter of the profile steps screen (the activity keeps it as callbacks). */
val ProfileStepsActivity.stepsAdapter: MultiTypeAdapter
    get() = callbacks
