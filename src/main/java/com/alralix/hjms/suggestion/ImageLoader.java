/*
 * Loads local image files into ImageViews through a process-wide singleton with an LRU memory
 * cache. displayImage tags the view with its path and posts cached bitmaps straight to the UI
 * handler. Misses are queued and signalled to a dedicated looper thread, whose handler waits for
 * one of ten permits and runs the newest queued task on a fixed pool of ten threads. Each task
 * decodes a downsampled bitmap, caches it, returns its permit and posts the result back, where the
 * view's tag decides whether the bitmap is still wanted.
 */
package com.alralix.hjms.suggestion;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

/**
 * Image loader utility
 */
public class ImageLoader {
    private ImageLoader() {
        init();
    }

    private void init() {
        initCache();
        uiHandler = new ImageHandler(this);
        loaderThread = new LooperThread(this);
        loaderThread.start();
        taskQueue = new LinkedList<>();
        threadSemaphore = new Semaphore(MAX_THREADS);
    }

    private static ImageLoader instance;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    private LruCache<String, Bitmap> cache;

    public void initCache() {
        if (cache != null) {
            try {
                clearCache();
            } catch (Throwable e) {
            }
        }
        // The cast binds before the division, so the max heap is cast to int and then divided by
        // 8; a 256 MB heap gives 268435456 / 8 = 33554432 as the cache's capacity.
        final int memClass = (int) Runtime.getRuntime().maxMemory()/8;
        cache = new MemoryCache(this, memClass);
    }

    private Handler uiHandler;
    Handler loaderHandler;
    private Thread loaderThread;
    private LinkedList<LoadBitmapTask> taskQueue;
    volatile Semaphore threadSemaphore;
    int imageSize;

    public void displayImage(String path, ImageView container, int imageSize, int imageHeight) {
        if (TextUtils.isEmpty(path) || container == null) {
            throw new IllegalArgumentException("args may not be null");
        }
        // Only the width is kept, in a field shared by all calls; the request handler passes it as
        // both required dimensions, so a queued task decodes at the size set by the latest call
        // when it runs.
        this.imageSize = imageSize;
        container.setTag(path);
        Bitmap bitmap = getCached(path);
        if (bitmap == null) {
            addTask(new LoadBitmapTask(path, container));
        } else {
            ResultHolder result = new ResultHolder();
            result.bitmap = bitmap;
            result.imageView = container;
            result.path = path;
            Message msg = Message.obtain();
            msg.obj = result;
            uiHandler.sendMessage(msg);
        }
    }

    private synchronized void addTask(LoadBitmapTask task) {
        try {
            if (loaderHandler == null) {
                // Blocks only on the first call, until the looper thread has created loaderHandler
                // and released its single permit; later calls find the handler already set.
                loaderReady.acquire();
            }
        } catch (InterruptedException e) {

        }
        taskQueue.add(task);
        loaderHandler.sendEmptyMessage(0);
    }

    volatile Semaphore loaderReady = new Semaphore(0);

    final synchronized LoadBitmapTask pollTask() {
        // Takes the newest task, so the most recently requested views are decoded first; each
        // queued task is matched by exactly one message, so the queue is not empty when a message
        // arrives.
        return taskQueue.removeLast();
    }

    private Bitmap getCached(String path) {
        return cache.get(path);
    }

    /**
     * call it after obtain the bitmap;
     */
    private void putCache(String key, Bitmap bitmap) {
        if (!TextUtils.isEmpty(key) && bitmap != null) {
            cache.put(key, bitmap);
        }
    }

    /**
     * Clear the image cache.
     */
    public void clearCache() {
        if (cache != null) {
            cache.evictAll();
        }
    }

    /**
     * MAX_THREADS is a compile-time constant, so this forward reference already sees 10.
     */
    static final Executor THREAD_POOL = Executors.newFixedThreadPool(ImageLoader.MAX_THREADS);
    private static final int MAX_THREADS = 10;

    /**
     * Decodes the bitmap of a single path, caches it and posts it to the UI handler.
     */
    public class LoadBitmapTask extends AsyncTask<Integer, Integer, Bitmap> {

        public LoadBitmapTask(String path, ImageView container) {
            if (container == null || path == null) {
                throw new IllegalArgumentException("args may not be null");
            }
            this.path = path;
            // Held weakly so a pending decode does not keep the view alive; if the view is
            // collected, the delivered result has no view and is dropped.
            imageRef = new WeakReference<>(container);
        }

        private final String path;
        private final WeakReference<ImageView> imageRef;

        @Override
        @SuppressWarnings("unchecked")
        protected Bitmap doInBackground(final Integer... sizes) {
            return decodeInBackground(sizes);
        }

        protected Bitmap decodeInBackground(final Integer... sizes) {

            Bitmap bitmap = decodeSampledBitmap(path, sizes[0], sizes[1]);
            putCache(path, bitmap);
            Bitmap result = getCached(path);
            // Returns the permit taken in RequestHandler, letting the looper thread start another
            // queued task.
            threadSemaphore.release();
            return result;
        }

        @Override
        protected void onCancelled(final Bitmap result) {
            onCancelledResult(result);
        }

        protected void onCancelledResult(final Bitmap result) {
        }

        @Override
        protected void onPostExecute(final Bitmap result) {
            deliverResult(result);
        }

        protected void deliverResult(Bitmap result) {
            ResultHolder holder = new ResultHolder();
            holder.bitmap = result;
            holder.imageView = imageRef.get();
            holder.path = path;
            Message msg = Message.obtain();
            msg.obj = holder;
            uiHandler.sendMessage(msg);
        }
    }

    class ResultHolder {
        Bitmap bitmap;
        ImageView imageView;
        String path;

        private ResultHolder() {
        }
    }

    /**
     * Divides the shorter image edge by the larger requested side and rounds: a 4000 x 3000 image
     * with a 270 x 270 request gives round(3000 / 270) = 11, while an image no larger than the
     * request keeps 1.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int minEdge = Math.min(options.outWidth, options.outHeight);
        final int maxReq = Math.max(reqWidth, reqHeight);
        int inSampleSize = 1;
        if (minEdge > maxReq) {
            inSampleSize = Math.round((float) minEdge / (float) maxReq);
        }
        return inSampleSize;
    }

    private Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // The first pass reads only the dimensions; the second decodes the pixels with the
        // computed sample size.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);
        opt.inSampleSize = calculateInSampleSize(opt, reqWidth, reqHeight);
        opt.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, opt);
    }
}
