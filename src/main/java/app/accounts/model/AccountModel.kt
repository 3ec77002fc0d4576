package app.accounts.model

/** The password-reset form's view model variable (its binding keeps it; nothing reads it yet). */
interface AccountModel
