package navigation

/** An activity that owns a [Router]. */
interface ActivityHost {
    var router: Router
}
