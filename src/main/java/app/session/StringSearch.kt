package app.session

/** The fragment component as the injector of SettingFragment (its cast in the fragment's Hilt base). */
interface StringSearch
