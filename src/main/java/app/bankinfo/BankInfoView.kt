package app.bankinfo

/** The bank info screen as its presenter's callbacks see it (they cast it to BankInfoActivity). */
interface BankInfoView
