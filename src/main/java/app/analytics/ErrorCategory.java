/*
 * Names three kinds of error: login-recoverable, transient and other.
 */
package app.analytics;

public enum ErrorCategory {
    LOGIN_RECOVERABLE,
    OTHER,
    TRANSIENT
}
