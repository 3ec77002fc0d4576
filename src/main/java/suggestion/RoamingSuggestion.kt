package suggestion

/** A roaming search suggestion: the text shown in the search list. */
interface RoamingSuggestion {
    fun getBody(): String
}
