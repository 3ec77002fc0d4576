package annotations

/** Marks a field that BundleFieldBinder saves to and restores from the instance-state Bundle under [value]. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Bundled(
    val value: String,
    val serialize: Boolean = true,
    val deserialize: Boolean = true,
    val dependency: Boolean = false
)
