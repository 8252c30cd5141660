// Stand-in for Google Play services
// (com.google.android.gms.common.GooglePlayServicesNotAvailableException). The stand-in's services
// are always available, so it is declared but never thrown.
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {
    public GooglePlayServicesNotAvailableException(int errorCode) {
        super("Google Play services not available, error " + errorCode);
    }
}
