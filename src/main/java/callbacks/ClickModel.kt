package callbacks

/** The view of the login form (UnlockFragment): the form's item in its binding. */
interface ClickModel
