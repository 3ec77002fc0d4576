package images

/** The slice colors of the invoice charts, in order; a slice without its own color takes the first. */
object ColorPalette {

    private val palette = arrayOf(
        "#E30613", "#2196F3", "#4CAF50", "#FF9800", "#9C27B0",
        "#00BCD4", "#FFC107", "#795548", "#607D8B", "#E91E63"
    )

    @JvmStatic
    fun colors(): Array<String> = palette.copyOf()
}
