// Stand-in for the Facebook SDK (com.facebook): the one local user that the stand-in signs in.
// There is no Facebook account and no network; the Graph answers are built from these fields.
package com.facebook;

/**
 * The local user's data, as the Graph "me" request answers it.
 */
public final class LocalUser {
    public static final String ID = "100000000000001";
    public static final String FIRST_NAME = "Local";
    public static final String LAST_NAME = "Player";
    public static final String NAME = FIRST_NAME + " " + LAST_NAME;
    public static final String EMAIL = "local.player@localhost";
    public static final String TOKEN_FOR_BUSINESS = "local-business-token-" + ID;
    public static final String LINK = "http://localhost/facebook/" + ID;
    /** The access token string the stand-in hands out on sign-in. */
    public static final String TOKEN = "local-access-token-" + ID;

    private LocalUser() {
    }
}
