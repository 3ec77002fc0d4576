/*
 * Abstract class with no fields, constructors or methods beyond the implicit default.
 */
package md.esempla.mtc.fragments.secondPages.presenters;

public abstract class SecondPagesPresenter {
}
