/*
 * Empty abstract type with a public no-argument constructor and no members.
 */
package md.esempla.mtc.fragments.secondPages;

public abstract class SecondPagesHolder {

    public SecondPagesHolder() {
    }

}
