// Stand-in for Facebook SDK 3.x WebDialog (feed dialog only): a plain Dialog, built in code, that
// shows the story and a "Share" button. Dismissing it (the button, or dismiss()) posts the story as
// the stand-in user (recorded in com.facebook.Request.feedPosts) and reports the post id;
// cancelling it (back key, or cancel()) posts nothing and reports
// FacebookOperationCanceledException. Either way through the OnCompleteListener.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.Session;

public class WebDialog extends Dialog {

    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    private boolean canceled;

    private WebDialog(Context context, final Bundle story, final OnCompleteListener listener) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText(Session.USER_NAME + "\n" + story.getString("name", "") + "\n"
                + story.getString("description", "") + "\n" + story.getString("link", ""));
        layout.addView(text);
        Button share = new Button(context);
        share.setText("Share");
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(share);
        setContentView(layout);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                canceled = true;
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener == null) {
                    return;
                }
                Bundle values = new Bundle();
                if (canceled) {
                    listener.onComplete(values, new FacebookOperationCanceledException());
                } else {
                    values.putString("post_id", Request.standInPost(getContext(), story));
                    listener.onComplete(values, null);
                }
            }
        });
    }

    public static class FeedDialogBuilder {
        private final Context context;
        private final Bundle story;
        private OnCompleteListener listener;

        /**
         * The session is ignored, so a null or closed one is accepted; the SDK builder checks that
         * the session is open and takes its access token.
         */
        public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
            this.context = context;
            this.story = parameters == null ? new Bundle() : parameters;
        }

        public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return this;
        }

        public WebDialog build() {
            return new WebDialog(context, story, listener);
        }
    }
}
