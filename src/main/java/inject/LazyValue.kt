package inject

/** A value computed on first use and then kept (Dagger's Lazy). */
typealias LazyValue<T> = dagger.Lazy<T>
