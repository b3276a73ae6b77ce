// Stands in for xUtils 2 (com.lidroid.xutils.BitmapUtils): loads a file path or URL off the main thread and shows it on the view.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.core.BitmapSize;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {

    private final Context context;
    private final BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
    /** The uri each view shows last; a load that finishes for an older uri is dropped. Main thread only. */
    private final Map<View, String> currentUris = new WeakHashMap<>();
    private boolean diskCacheEnabled = true;
    private boolean memoryCacheEnabled = true;
    private LruCache<String, Bitmap> memoryCache;
    private int threadPoolSize = 3;
    private ExecutorService executor;
    private int loadingImage;
    private int loadFailedImage;

    public BitmapUtils(Context context) {
        this.context = context;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        displayConfig.setBitmapMaxSize(new BitmapSize(metrics.widthPixels, metrics.heightPixels));
    }

    public BitmapUtils configDiskCacheEnabled(boolean enabled) {
        diskCacheEnabled = enabled;
        return this;
    }

    public BitmapUtils configMemoryCacheEnabled(boolean enabled) {
        memoryCacheEnabled = enabled;
        return this;
    }

    public BitmapUtils configThreadPoolSize(int threadPoolSize) {
        this.threadPoolSize = threadPoolSize;
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        loadFailedImage = resId;
        return this;
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        loadingImage = resId;
        return this;
    }

    public BitmapUtils configDefaultImageLoadAnimation(Animation animation) {
        displayConfig.setAnimation(animation);
        return this;
    }

    public BitmapUtils configDefaultBitmapMaxSize(BitmapSize maxSize) {
        displayConfig.setBitmapMaxSize(maxSize);
        return this;
    }

    public <T extends View> void display(T container, String uri) {
        display(container, uri, null);
    }

    /** uri: an http(s) URL or a file path. Call on the main thread; callBack is called there too. */
    public <T extends View> void display(T container, String uri, BitmapLoadCallBack<T> callBack) {
        BitmapLoadCallBack<T> cb = callBack != null ? callBack : new DefaultBitmapLoadCallBack<T>();
        BitmapDisplayConfig config = displayConfig;
        currentUris.put(container, uri);
        if (TextUtils.isEmpty(uri)) {
            cb.onLoadFailed(container, uri, failedDrawable());
            return;
        }
        Bitmap cached = memoryCacheEnabled ? memoryCache().get(uri) : null;
        if (cached != null) {
            cb.onLoadCompleted(container, uri, cached, config, BitmapLoadFrom.MEMORY_CACHE);
            return;
        }
        if (loadingImage != 0 && container instanceof ImageView) {
            ((ImageView) container).setImageResource(loadingImage);
        }
        cb.onLoadStarted(container, uri, config);

        Handler main = new Handler(Looper.getMainLooper());
        executor().execute(() -> {
            Bitmap bitmap = null;
            BitmapLoadFrom from = BitmapLoadFrom.URI;
            try {
                byte[] data;
                if (uri.startsWith("http://") || uri.startsWith("https://")) {
                    File cacheFile = diskCacheEnabled ? diskCacheFile(uri) : null;
                    if (cacheFile != null && cacheFile.exists()) {
                        data = readAll(new FileInputStream(cacheFile), -1, null);
                        from = BitmapLoadFrom.DISK_CACHE;
                    } else {
                        data = download(uri, (total, current) -> main.post(() -> {
                            if (uri.equals(currentUris.get(container))) {
                                cb.onLoading(container, uri, config, total, current);
                            }
                        }));
                        if (cacheFile != null) {
                            cacheFile.getParentFile().mkdirs();
                            try (OutputStream out = new FileOutputStream(cacheFile)) {
                                out.write(data);
                            }
                        }
                    }
                } else {
                    // Any uri that is not http(s) is read as a file path, so an "assets/" uri
                    // fails here; xUtils reads such a uri from the app's assets.
                    data = readAll(new FileInputStream(uri), -1, null);
                }
                bitmap = decode(data, config.getBitmapMaxSize());
            } catch (Exception e) {
                bitmap = null;
            }
            Bitmap loaded = bitmap;
            BitmapLoadFrom loadedFrom = from;
            main.post(() -> {
                if (!uri.equals(currentUris.get(container))) {
                    return;
                }
                currentUris.remove(container);
                if (loaded != null) {
                    if (memoryCacheEnabled) {
                        memoryCache().put(uri, loaded);
                    }
                    cb.onLoadCompleted(container, uri, loaded, config, loadedFrom);
                } else {
                    cb.onLoadFailed(container, uri, failedDrawable());
                }
            });
        });
    }

    private Drawable failedDrawable() {
        return loadFailedImage != 0 ? context.getResources().getDrawable(loadFailedImage, context.getTheme()) : null;
    }

    private synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(threadPoolSize, r -> {
                Thread thread = new Thread(r, "xUtils-bitmap");
                thread.setDaemon(true);
                return thread;
            });
        }
        return executor;
    }

    private LruCache<String, Bitmap> memoryCache() {
        if (memoryCache == null) {
            memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
        }
        return memoryCache;
    }

    private File diskCacheFile(String uri) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(uri.getBytes("UTF-8"));
        return new File(new File(context.getCacheDir(), "xBitmapCache"), String.format("%032x", new BigInteger(1, md5)));
    }

    private interface ProgressListener {
        void onProgress(long total, long current);
    }

    private static byte[] download(String uri, ProgressListener listener) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
        try {
            if (conn.getResponseCode() >= 300) {
                throw new IOException(conn.getResponseCode() + " " + conn.getResponseMessage());
            }
            return readAll(conn.getInputStream(), conn.getContentLengthLong(), listener);
        } finally {
            conn.disconnect();
        }
    }

    /** Reads the stream to its end; reports progress at most every 100 ms and at the end. */
    private static byte[] readAll(InputStream in, long total, ProgressListener listener) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream input = in) {
            byte[] buffer = new byte[8192];
            long lastReport = 0;
            long reported = -1;
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                long now = SystemClock.uptimeMillis();
                if (listener != null && now - lastReport >= 100) {
                    lastReport = now;
                    reported = out.size();
                    listener.onProgress(total, reported);
                }
            }
            if (listener != null && reported != out.size()) {
                listener.onProgress(total, out.size());
            }
        }
        return out.toByteArray();
    }

    /** Decodes with the power-of-two sample size that keeps the bitmap within maxSize. */
    private static Bitmap decode(byte[] data, BitmapSize maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int maxWidth = Math.max(1, maxSize.getWidth());
        int maxHeight = Math.max(1, maxSize.getHeight());
        int sampleSize = 1;
        while (options.outWidth / sampleSize > maxWidth || options.outHeight / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /** Used when display is given no callback: shows the bitmap, or the load-failed image. */
    private static class DefaultBitmapLoadCallBack<T extends View> extends BitmapLoadCallBack<T> {

        /**
         * This callback casts to ImageView in both methods, so any other view throws
         * ClassCastException. xUtils' default callback sets the bitmap or the failure drawable as
         * the background of a view that is not an ImageView.
         */
        @Override
        public void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
            ((ImageView) container).setImageBitmap(bitmap);
            if (config.getAnimation() != null) {
                container.startAnimation(config.getAnimation());
            }
        }

        @Override
        public void onLoadFailed(T container, String uri, Drawable drawable) {
            if (drawable != null) {
                ((ImageView) container).setImageDrawable(drawable);
            }
        }
    }
}
