package app.viewmodel

/** The activity's component manager is Hilt's. */
typealias ActivityComponentManager = dagger.hilt.android.internal.managers.ActivityComponentManager
