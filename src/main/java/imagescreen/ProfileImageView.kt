package imagescreen

/** The profile image screen, as the presenter holds it (the handlers cast it to the activity). */
interface ProfileImageView
