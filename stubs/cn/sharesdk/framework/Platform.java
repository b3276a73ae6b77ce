// Stand-in for ShareSDK's Platform: the short-message platform hands the text to the phone's SMS
// app and answers complete; no other platform's client is installed, so every other share or
// sign-in is answered as cancelled. Answers go to the listener on the main thread.
package cn.sharesdk.framework;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;

    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_SHARE = 9;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String name;
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** No platform client is installed. */
    public boolean isClientValid() {
        return false;
    }

    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize(String[] permissions) {
        answer(ACTION_AUTHORIZING, false);
    }

    public void share(ShareParams params) {
        boolean sent = "ShortMessage".equals(name) && ShareSDK.appContext != null;
        if (sent) {
            Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
                    .putExtra("sms_body", (String) params.params.get("text"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ShareSDK.appContext.startActivity(sms);
        }
        answer(ACTION_SHARE, sent);
    }

    /** Tells the listener, on the main thread, that the action completed or was cancelled. */
    private void answer(final int action, final boolean complete) {
        final PlatformActionListener target = listener;
        if (target == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (complete) {
                    target.onComplete(Platform.this, action, new HashMap<String, Object>());
                } else {
                    target.onCancel(Platform.this, action);
                }
            }
        });
    }

    /** What to share; kept by name like the real parameter map. */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<String, Object>();

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setImagePath(String imagePath) {
            params.put("imagePath", imagePath);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }
    }
}
