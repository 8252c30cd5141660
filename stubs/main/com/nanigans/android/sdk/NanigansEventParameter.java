// Stand-in for the Nanigans SDK (com.nanigans.android.sdk.NanigansEventParameter): one name/value
// pair of a tracked event.
package com.nanigans.android.sdk;

public class NanigansEventParameter {
    private final String name;
    private final String value;

    public NanigansEventParameter(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
