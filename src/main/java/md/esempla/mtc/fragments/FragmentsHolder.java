/*
 * Empty abstract type with only a public no-argument constructor, carrying no fields or logic.
 */
package md.esempla.mtc.fragments;

public abstract class FragmentsHolder {

    public FragmentsHolder() {

    }

}
