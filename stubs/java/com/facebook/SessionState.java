// Stand-in for Facebook SDK 3.x: the states a Session passes through.
package com.facebook;

/**
 * Lacks the SDK's CREATED_TOKEN_LOADED.
 */
public enum SessionState {
    CREATED, OPENING, OPENED, OPENED_TOKEN_UPDATED, CLOSED_LOGIN_FAILED, CLOSED
}
