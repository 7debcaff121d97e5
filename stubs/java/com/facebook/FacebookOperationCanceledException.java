// Stand-in for Facebook SDK 3.x: the error reported when the user cancels (e.g. closes a dialog).
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {
    public FacebookOperationCanceledException() {
    }

    public FacebookOperationCanceledException(String message) {
        super(message);
    }
}
