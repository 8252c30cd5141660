// Stand-in for the Facebook SDK (com.facebook.share.widget.GameRequestDialog): shows no dialog.
// The request goes to exactly the ids it was given (none when the content names no recipients),
// and the registered callback gets the result on the main looper, with a new numeric request id.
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

    private FacebookCallback<Result> callback = null;

    public GameRequestDialog(Activity activity) {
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
        }
        final String requestId = String.valueOf(lastRequestId.incrementAndGet());
        Log.d("GameRequestDialog", "request " + requestId + " \"" + content.getMessage() + "\" to " + recipients);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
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
