// Stand-in for Google Play services
// (com.google.android.gms.common.GooglePlayServicesRepairableException). The stand-in's services
// never need repair, so it is declared but never thrown.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(int errorCode, String message) {
        super(message + " (error " + errorCode + ")");
    }
}
