package app.deleteaccount.otp

/** The delete-account code screen (DeleteAccountOtpActivity) as its presenter sees it. */
interface DeleteAccountOtpView
