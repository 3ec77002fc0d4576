/*
 * Data class pairing a page number with its text. Equality compares both.
 */
package md.esempla.mtc.api.model.options

data class EsimSteps(
    val page: Int,
    val text: String
)
