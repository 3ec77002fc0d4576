package navigation

/** Routes an activity's screens; set on the activity by the injector. */
interface Router
