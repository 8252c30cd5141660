// Stand-in for the Facebook SDK (com.facebook.FacebookRequestError): the error of a Graph
// request the stand-in cannot answer (no signed-in user, or a path it does not know).
package com.facebook;

public final class FacebookRequestError {
    private final String errorMessage;

    FacebookRequestError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "{FacebookRequestError: " + errorMessage + "}";
    }
}
