// Stand-in for the Facebook SDK (com.facebook.Profile): the local user's profile, present while
// the local user is signed in.
package com.facebook;

import android.net.Uri;

public final class Profile {
    private static Profile currentProfile = null;

    private final Uri linkUri;

    public Profile(Uri linkUri) {
        this.linkUri = linkUri;
    }

    public static synchronized Profile getCurrentProfile() {
        return currentProfile;
    }

    /**
     * Used by the stand-in's LoginManager on sign-in and sign-out.
     */
    public static synchronized void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }

    public Uri getLinkUri() {
        return linkUri;
    }
}
