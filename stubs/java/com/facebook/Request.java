// Stand-in for Facebook SDK 3.x Request: no Graph API server is reached. The stand-in answers the
// paths the app uses for the one local stand-in user of Session: "me" (id, name, and
// token_for_business when the fields ask for it), "me/permissions" (the permissions the session
// holds, all granted), "me/friends" and "me/invitable_friends" (empty: the user has no friends),
// POST "me/feed" (recorded in feedPosts, answers the new post id). Any other path answers 404,
// a request without an open session 400; both without a graph object. The callback runs on the
// main thread, as in the SDK.
package com.facebook;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Request {

    /** Every story posted to the stand-in user's feed (Graph POST me/feed and the feed dialog). */
    public static final List<Bundle> feedPosts = Collections.synchronizedList(new ArrayList<Bundle>());

    private final Session session;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public interface Callback {
        void onCompleted(Response response);
    }

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod,
            Callback callback) {
        this.session = session;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.httpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
        this.callback = callback;
    }

    /**
     * Unlike the SDK, which sends the request on a background task and returns a RequestAsyncTask,
     * this stub works out the answer at once on the calling thread and returns nothing.
     */
    public void executeAsync() {
        final Response response = answer();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onCompleted(response);
                }
            });
        }
    }

    private Response answer() {
        String path = graphPath.startsWith("/") ? graphPath.substring(1) : graphPath;
        if (session == null || !session.isOpened()) {
            return new Response(path, 400, "Bad Request", null);
        }
        Context context = session.getContext();
        String userId = Session.standInUserId(context);
        JSONObject body = new JSONObject();
        try {
            if (httpMethod == HttpMethod.GET && (path.equals("me") || path.equals(userId))) {
                body.put("id", userId);
                body.put("name", Session.USER_NAME);
                String fields = parameters.getString("fields");
                if (fields != null && Arrays.asList(fields.split(",")).contains("token_for_business")) {
                    body.put("token_for_business", Session.standInBusinessToken(context));
                }
            } else if (httpMethod == HttpMethod.GET && path.equals("me/permissions")) {
                JSONArray data = new JSONArray();
                for (String permission : session.getGrantedPermissions()) {
                    data.put(new JSONObject().put("permission", permission).put("status", "granted"));
                }
                body.put("data", data);
            } else if (httpMethod == HttpMethod.GET
                    && (path.equals("me/friends") || path.equals("me/invitable_friends"))) {
                body.put("data", new JSONArray());
            } else if (httpMethod == HttpMethod.POST && path.equals("me/feed")) {
                body.put("id", standInPost(context, parameters));
            } else {
                return new Response(path, 404, "Not Found", null);
            }
        } catch (JSONException e) {
            throw new FacebookException(e.toString());
        }
        return new Response(path, 200, "OK", GraphObject.Factory.create(body));
    }

    /** Records a story on the stand-in user's feed; answers its post id. */
    public static String standInPost(Context context, Bundle story) {
        synchronized (feedPosts) {
            feedPosts.add(new Bundle(story));
            return Session.standInUserId(context) + "_" + feedPosts.size();
        }
    }
}
