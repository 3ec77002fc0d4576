package images

/** Told when a local check (such as a biometric prompt) succeeds. */
interface ImageCallback {
    fun onSuccess()
}
