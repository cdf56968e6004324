package app.newpassword

/** The fragment component as the injector of CreateNewPasswordFragment (its cast in the fragment's Hilt base). */
interface CreateNewPasswordFragment_GeneratedInjector
