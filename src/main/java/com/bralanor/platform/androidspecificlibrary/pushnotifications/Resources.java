/*
 * Turns a resource type and a resource name into the integer id by reflection over the app's R
 * class, and logs and returns 0 when the lookup fails.
 */
package com.bralanor.platform.androidspecificlibrary.pushnotifications;

import android.util.Log;

/**
 * Looks up resource ids by name through the generated R class, for callers that have only the
 * package name and no Context.
 */
public class Resources {

    /**
     * Reads the field name of packageName.R.className by reflection, e.g.
     * ("com.example", "drawable", "noti_icon") gives R.drawable.noti_icon. Returns 0 when the R
     * class or the field does not exist.
     */
    public static int getResourseIdByName(String packageName, String className, String name) {
        int id = 0;
        try {
            // A nested R class is loaded by its binary name, which uses '$'; getInt(null) then
            // works because the id fields are static.
            Class<?> resourceClass = Class.forName(packageName + ".R$" + className);
            // Other exceptions are not caught and reach the caller, such as the
            // IllegalArgumentException that getInt throws for a field that is not an int.
            id = resourceClass.getField(name).getInt(null);
        } catch (ClassNotFoundException e) {
            Log.e(RegisterPushNotification.TAG, "Resources : no R class " + packageName + ".R$" + className);
        } catch (NoSuchFieldException e) {
            Log.e(RegisterPushNotification.TAG, "Resources : no resource " + className + "/" + name);
        } catch (IllegalAccessException e) {
            Log.e(RegisterPushNotification.TAG, "Resources : " + e.getMessage());
        }
        return id;
    }
}
