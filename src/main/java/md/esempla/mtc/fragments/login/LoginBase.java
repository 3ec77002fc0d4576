/*
 * Empty abstract base with a public no-argument constructor and no members.
 */
package md.esempla.mtc.fragments.login;

public abstract class LoginBase{

    public LoginBase() {
    }


}
