/*
 * Empty abstract base with only a public no-argument constructor, holding no state or behavior.
 */
package md.esempla.mtc.fragments;

public abstract class BaseFragment {

    public BaseFragment() {
    }
}
