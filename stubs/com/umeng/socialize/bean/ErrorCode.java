// Stand-in for the Umeng share SDK's error codes; each gives the start of an error message.
package com.umeng.socialize.bean;

public enum ErrorCode {
    NotInstall("The platform app is not installed. "),
    AuthorizeFailed("Authorization failed: "),
    RequestForUserProfileFailed("Requesting the user profile failed: "),
    ShareFailed("Share failed: "),
    ShareDataTypeIllegal("This content type cannot be shared: ");

    private final String message;

    ErrorCode(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
