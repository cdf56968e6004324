package idcard

/** The activity component as the injector of AddEditIdCardInfoActivity (its cast in ActivityInjector). */
interface AddEditIdCardInfoActivityInjector

/** The activity component as the injector of IdCardInfoActivity (its cast in ActivityInjector). */
interface IdCardInfoActivityInjector
