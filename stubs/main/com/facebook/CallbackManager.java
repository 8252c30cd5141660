// Stand-in for the Facebook SDK (com.facebook.CallbackManager). The stand-in's sign-in and
// dialogs answer on the main looper by themselves, so no activity result is ever theirs and
// onActivityResult reports it as not handled.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
