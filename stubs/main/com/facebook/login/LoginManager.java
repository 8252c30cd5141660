// Stand-in for the Facebook SDK (com.facebook.login.LoginManager): signs in the one local user
// (LocalUser) with no login screen and no network. On the main looper, as the SDK delivers the
// login activity's result, it makes the local user's token and profile current (which reaches the
// AccessTokenTrackers) and then calls the registered FacebookCallback with the result.
package com.facebook.login;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.LocalUser;
import com.facebook.Profile;

import java.util.Collection;

public class LoginManager {
    private static LoginManager instance = null;

    private FacebookCallback<LoginResult> callback = null;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * callbackManager is ignored: the result comes from the post below, not through
     * onActivityResult as in the SDK.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * Every read permission asked for is granted; the local user never cancels.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AccessToken accessToken = new AccessToken(LocalUser.TOKEN, LocalUser.ID);
                Profile.setCurrentProfile(new Profile(Uri.parse(LocalUser.LINK)));
                AccessToken.setCurrentAccessToken(accessToken);
                if (callback != null) {
                    callback.onSuccess(new LoginResult(accessToken));
                }
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
