// Stand-in for the Facebook SDK (com.facebook.share.widget.GameRequestDialog): shows no dialog.
// The request goes to exactly the ids it was given; when the content names no recipients, the
// user picks them in the dialog, which here picks the friends a test named with pickFriends
// (none otherwise). The registered callback gets the result on the main looper, with a new
// numeric request id.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class GameRequestDialog {
    private static final AtomicLong lastRequestId = new AtomicLong(1000000000000000L);

    private static final List<String> friendsToPick = new ArrayList<String>();

    private FacebookCallback<Result> callback = null;

    public GameRequestDialog(Activity activity) {
    }

    /**
     * For tests only: the friends the user picks in the next dialog that names no recipients.
     */
    public static synchronized void pickFriends(String... ids) {
        friendsToPick.clear();
        Collections.addAll(friendsToPick, ids);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        this.callback = callback;
    }

    public void show(GameRequestContent content) {
        final List<String> recipients = new ArrayList<String>();
        if (content.getTo() != null && !content.getTo().isEmpty()) {
            for (String id : content.getTo().split(",")) {
                recipients.add(id.trim());
            }
        } else {
            synchronized (GameRequestDialog.class) {
                recipients.addAll(friendsToPick);
                friendsToPick.clear();
            }
        }
        final String requestId = String.valueOf(lastRequestId.incrementAndGet());
        Log.d("GameRequestDialog", "request " + requestId + " \"" + content.getMessage() + "\" to " + recipients);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only onSuccess is ever called, even with no recipients; the SDK's dialog can
                // also end in onCancel or onError.
                if (callback != null) {
                    callback.onSuccess(new Result(requestId, recipients));
                }
            }
        });
    }

    public static final class Result {
        private final String requestId;
        private final List<String> requestRecipients;

        Result(String requestId, List<String> requestRecipients) {
            this.requestId = requestId;
            this.requestRecipients = Collections.unmodifiableList(requestRecipients);
        }

        public String getRequestId() {
            return requestId;
        }

        public List<String> getRequestRecipients() {
            return requestRecipients;
        }

        @Override
        public String toString() {
            return "{Result requestId:" + requestId + " recipients:" + requestRecipients + "}";
        }
    }
}
