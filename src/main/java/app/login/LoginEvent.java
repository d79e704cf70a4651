/*
 * One-off login outcomes delivered through LoginState's loginEvents field.
 */
package app.login;

public enum LoginEvent {
    GATHER_TWO_FA_AUTH,
    LOGGING_SUCCESSFUL
}
