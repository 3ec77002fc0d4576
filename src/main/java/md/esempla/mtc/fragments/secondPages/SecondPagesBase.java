/*
 * Empty abstract base with a public no-argument constructor and no members.
 */
package md.esempla.mtc.fragments.secondPages;

public abstract class SecondPagesBase {

    public SecondPagesBase() {
    }
}
