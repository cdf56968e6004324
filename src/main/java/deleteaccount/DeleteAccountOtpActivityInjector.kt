package deleteaccount

/** The activity component as the injector of DeleteAccountOtpActivity (its cast in ActivityInjector). */
interface DeleteAccountOtpActivityInjector
