package resetpassword

/** The activity component as the injector of ResetPasswordActivity (its cast in ActivityInjector). */
interface ResetPasswordActivityInjector
