// Stand-in for the Facebook SDK (com.facebook.AccessToken): the token of the local user. There is
// no current token until the local user signs in, and logOut clears it. Changes reach the
// AccessTokenTrackers on the main looper, as the SDK's broadcast would. As the SDK caches its
// token, the current login (token and profile) is kept in the app's own SharedPreferences, so it
// lasts as long as the app's data and belongs to that app alone.
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

public final class AccessToken {
    private static final String LOGIN_CACHE = "com.facebook.LocalLogin";
    private static final String TOKEN = "token";
    private static final String USER_ID = "userId";

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        SharedPreferences cache = loginCache();
        String token = cache.getString(TOKEN, null);
        return token == null ? null : new AccessToken(token, cache.getString(USER_ID, null));
    }

    /**
     * Used by the stand-in's LoginManager on sign-in and sign-out.
     */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        AccessToken oldAccessToken;
        synchronized (AccessToken.class) {
            oldAccessToken = getCurrentAccessToken();
            SharedPreferences.Editor editor = loginCache().edit();
            if (accessToken == null) {
                editor.remove(TOKEN).remove(USER_ID);
            } else {
                editor.putString(TOKEN, accessToken.token).putString(USER_ID, accessToken.userId);
            }
            editor.apply();
        }
        // Only the token strings are compared, so a new userId with the same token reaches no
        // tracker; the SDK compares whole tokens.
        if (!Objects.equals(tokenOf(oldAccessToken), tokenOf(accessToken))) {
            AccessTokenTracker.postChange(oldAccessToken, accessToken);
        }
    }

    /**
     * The login cache of the running app. The stand-in is handed no context before the first
     * token lookup, so it asks the process for its application, as the SDK keeps the one it was
     * initialized with.
     */
    static SharedPreferences loginCache() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app.getSharedPreferences(LOGIN_CACHE, Context.MODE_PRIVATE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application to keep the Facebook login in", e);
        }
    }

    private static String tokenOf(AccessToken accessToken) {
        return accessToken == null ? null : accessToken.token;
    }

    @Override
    public String toString() {
        return "{AccessToken token:" + token + " userId:" + userId + "}";
    }
}
