// Stand-in for the Facebook SDK (com.facebook.GraphRequest): answers the Graph requests locally,
// from the local user's data, with no network. "me" gives the local user's own fields, and the
// local user has no friends and no received app requests. The callback runs on the main looper,
// as the SDK's executeAsync does. A request without an access token answers an error.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private static final String ME = "me";
    private static final String MY_APP_REQUESTS = "me/apprequests";
    private static final String MY_FRIENDS = "me/friends";

    private final AccessToken accessToken;
    private final String graphPath;
    private final Callback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, String graphPath, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, ME, new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    public static GraphRequest newGraphPathRequest(AccessToken accessToken, String graphPath, Callback callback) {
        return new GraphRequest(accessToken, graphPath, callback);
    }

    public static GraphRequest newMyFriendsRequest(AccessToken accessToken, final GraphJSONArrayCallback callback) {
        return new GraphRequest(accessToken, MY_FRIENDS, new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                JSONObject result = response.getJSONObject();
                callback.onCompleted(result != null ? result.optJSONArray("data") : null, response);
            }
        });
    }

    public final void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public final void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(answer());
            }
        });
    }

    private GraphResponse answer() {
        if (accessToken == null) {
            return new GraphResponse(null, new FacebookRequestError("An active access token must be used to query information about the current user."));
        }
        try {
            if (ME.equals(graphPath)) {
                return new GraphResponse(localUser(), null);
            }
            if (MY_APP_REQUESTS.equals(graphPath) || MY_FRIENDS.equals(graphPath)) {
                return new GraphResponse(new JSONObject().put("data", new JSONArray()), null);
            }
        } catch (JSONException e) {
            return new GraphResponse(null, new FacebookRequestError(e.getMessage()));
        }
        return new GraphResponse(null, new FacebookRequestError("Unknown path components: /" + graphPath));
    }

    /**
     * The fields asked for in the "fields" parameter, or id and name when none are asked for.
     */
    private JSONObject localUser() throws JSONException {
        // Only "fields" is read; any other parameter in the bundle is ignored, though the SDK
        // sends them all with the request.
        String fields = parameters.getString("fields");
        if (fields == null || fields.isEmpty()) {
            fields = "id,name";
        }
        JSONObject user = new JSONObject();
        for (String field : fields.split(",")) {
            String value = localUserField(field.trim());
            if (value != null) {
                user.put(field.trim(), value);
            }
        }
        return user;
    }

    private static String localUserField(String field) {
        switch (field) {
            case "id":
                return LocalUser.ID;
            case "name":
                return LocalUser.NAME;
            case "first_name":
                return LocalUser.FIRST_NAME;
            case "last_name":
                return LocalUser.LAST_NAME;
            case "email":
                return LocalUser.EMAIL;
            case "token_for_business":
                return LocalUser.TOKEN_FOR_BUSINESS;
            // Any other field, even link, is left out of the answer, where the Graph API would
            // return it or answer an error.
            default:
                return null;
        }
    }

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }
}
