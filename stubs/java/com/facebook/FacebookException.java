// Stand-in for Facebook SDK 3.x: the SDK's unchecked error.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException() {
    }

    public FacebookException(String message) {
        super(message);
    }
}
