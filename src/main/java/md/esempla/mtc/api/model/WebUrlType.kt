/*
 * Lists the five kinds that a web URL can be tagged with.
 */
package md.esempla.mtc.api.model

enum class WebUrlType {SIMPLE, FAQ, PAYMENT, REQUESTS, PDF}
