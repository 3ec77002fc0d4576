package callbacks

/** Called with the item a list row or dialog was picked for. */
typealias DialogCallback<T> = (T) -> Unit
