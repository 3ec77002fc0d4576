package common

/** Two values found together, such as a client and the system account that stores it. */
data class ResultPair(val first: Any?, val second: Any?)
