/*
 * Screen kinds; reordering the constants changes their ordinal() values and values() order.
 */
package md.esempla.mtc.util;

public enum ScreenType {

    TYPE_FAQ,
    MAIN,
    TYPE_FAQ_CHILD,
    LOGIN,
    ACCOUNTS_MANAGER,
    MESSAGES;

}
