// Stand-in for the Facebook SDK (com.facebook.AccessToken): the token of the local user. There is
// no current token until the local user signs in, and logOut clears it. Changes reach the
// AccessTokenTrackers on the main looper, as the SDK's broadcast would.
package com.facebook;

public final class AccessToken {
    private static AccessToken currentAccessToken = null;

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    /**
     * Used by the stand-in's LoginManager on sign-in and sign-out.
     */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        AccessToken oldAccessToken;
        synchronized (AccessToken.class) {
            oldAccessToken = currentAccessToken;
            currentAccessToken = accessToken;
        }
        if (oldAccessToken != accessToken) {
            AccessTokenTracker.postChange(oldAccessToken, accessToken);
        }
    }

    @Override
    public String toString() {
        return "{AccessToken token:" + token + " userId:" + userId + "}";
    }
}
