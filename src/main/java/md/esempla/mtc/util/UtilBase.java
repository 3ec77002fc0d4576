/*
 * Empty abstract base with a public no-argument constructor and no members.
 */
package md.esempla.mtc.util;

public abstract class UtilBase{

    public UtilBase() {
    }



}
