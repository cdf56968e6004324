package app.injectfragment

/** The fragment component as the injector of PersonalInfoFragment (its cast in the fragment's Hilt base). */
interface PersonalInfoFragmentInjector
