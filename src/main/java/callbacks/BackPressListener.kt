package callbacks

/** Called back when the user goes back (or a check confirms it). */
fun interface BackPressListener {
    fun onBackPressed()
}
