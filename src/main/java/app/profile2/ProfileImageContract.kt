package app.profile2

/** The profile image screen as its presenter holds it (LambdaDispatcher 10 names it so). */
typealias ProfileImageContract = imagescreen.ProfileImageView
