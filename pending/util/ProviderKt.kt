/*
 * Gives IptvFragment code SharedService.getInstance(), callable from Java as getDefaultInstance.
 */
package util

@JvmName("getDefaultInstance")
fun IptvFragment.defaultInstance(): SharedService = SharedService.getInstance()
