package registration

import app.account.AccountFragmentHost

/** The registration screen, told of the account that a sign-up creates. */
interface UserView : AccountFragmentHost
