package callbacks

/** The view of the login form (LoginFragment2): the form's item in its binding. */
interface ClickModel
