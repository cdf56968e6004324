package app.ui.steps

/** The profile steps screen (ProfileStepsActivity) as its presenter and ResultCallback hold it. */
interface ProfileStepsView
