/*
 * Holds the custom permission name as a string constant.
 */
package com.bralanor.ultimatepoker.playstore;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "com.bralanor.android.platform.permission.C2D_MESSAGE";
    }
}
