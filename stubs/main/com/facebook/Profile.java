// Stand-in for the Facebook SDK (com.facebook.Profile): the local user's profile, present while
// the local user is signed in. It is kept with the token in the app's login cache (AccessToken).
package com.facebook;

import android.net.Uri;

public final class Profile {
    private static final String LINK = "profileLink";

    private final Uri linkUri;

    public Profile(Uri linkUri) {
        this.linkUri = linkUri;
    }

    public static synchronized Profile getCurrentProfile() {
        String link = AccessToken.loginCache().getString(LINK, null);
        return link == null ? null : new Profile(Uri.parse(link));
    }

    /**
     * Used by the stand-in's LoginManager on sign-in and sign-out.
     */
    public static synchronized void setCurrentProfile(Profile profile) {
        // No ProfileTracker hears of this change, unlike the SDK, which broadcasts each new
        // current profile.
        if (profile == null) {
            AccessToken.loginCache().edit().remove(LINK).apply();
        } else {
            AccessToken.loginCache().edit().putString(LINK, String.valueOf(profile.linkUri)).apply();
        }
    }

    public Uri getLinkUri() {
        return linkUri;
    }
}
