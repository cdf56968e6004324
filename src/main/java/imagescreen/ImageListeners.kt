package imagescreen

/** The profile image screen's click listener and activity-result callback, under the names it uses. */
typealias ImageClickListener = app.profile2.ProfileImageClickListener
typealias ImageResultCallback = app.profile2.ProfileImageResultCallback
