/*
 * Empty abstract class with no members, used only as a common type.
 */
package md.esempla.mtc.api.model.options;

public abstract class ApiOptions {
}
