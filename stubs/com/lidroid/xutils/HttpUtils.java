// Stands in for xUtils 2 (com.lidroid.xutils.HttpUtils): real HTTP over HttpURLConnection, callbacks on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.ContentType;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

    /**
     * A cached pool that grows without bound, so every request starts at once, while xUtils queues
     * requests on a small fixed-size pool.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "xUtils-http");
        thread.setDaemon(true);
        return thread;
    });

    private final int timeout;

    public HttpUtils() {
        this(15 * 1000);
    }

    /** connTimeout in ms, used for both connecting and reading. */
    public HttpUtils(int connTimeout) {
        this.timeout = connTimeout;
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        send(method, url, null, callBack);
    }

    /**
     * Returns nothing, unlike xUtils, whose send returns an HttpHandler that can cancel the
     * request, so here a started request cannot be stopped.
     */
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(callBack::onStart);
        EXECUTOR.execute(() -> request(method, url, params, callBack, main));
    }

    @SuppressWarnings("unchecked")
    private <T> void request(HttpRequest.HttpMethod method, String url, RequestParams params,
                             RequestCallBack<T> callBack, Handler main) {
        HttpURLConnection conn = null;
        try {
            Charset charset = params == null ? StandardCharsets.UTF_8 : Charset.forName(params.getCharset());
            if (params != null && !params.getQueryStringParams().isEmpty()) {
                url += (url.contains("?") ? "&" : "?") + URLEncodedUtils.format(params.getQueryStringParams(), charset);
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method.name());
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setUseCaches(false);
            HttpEntity entity = null;
            if (params != null) {
                for (Header header : params.getHeaders()) {
                    conn.addRequestProperty(header.getName(), header.getValue());
                }
                entity = params.getEntity();
            }
            if (entity != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
                long length = entity.getContentLength();
                if (length >= 0) {
                    conn.setFixedLengthStreamingMode(length);
                } else {
                    conn.setChunkedStreamingMode(0);
                }
                Progress upload = new Progress(main, callBack, length, true);
                try (OutputStream stream = new FilterOutputStream(conn.getOutputStream()) {
                    @Override
                    public void write(int b) throws IOException {
                        out.write(b);
                        upload.add(1);
                    }

                    @Override
                    public void write(byte[] b, int off, int len) throws IOException {
                        out.write(b, off, len);
                        upload.add(len);
                    }
                }) {
                    entity.writeTo(stream);
                }
                upload.finish();
            }

            int statusCode = conn.getResponseCode();
            String reasonPhrase = conn.getResponseMessage();
            List<Header> headers = new ArrayList<>();
            for (int i = 0; conn.getHeaderField(i) != null; i++) {
                if (conn.getHeaderFieldKey(i) != null) {
                    headers.add(new BasicHeader(conn.getHeaderFieldKey(i), conn.getHeaderField(i)));
                }
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = statusCode >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in != null) {
                Progress download = new Progress(main, callBack, conn.getContentLengthLong(), false);
                try (InputStream input = in) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = input.read(buffer)) != -1) {
                        body.write(buffer, 0, n);
                        download.add(n);
                    }
                }
                download.finish();
            }
            String contentType = conn.getContentType();
            if (contentType != null && ContentType.parse(contentType).getCharset() != null) {
                charset = ContentType.parse(contentType).getCharset();
            }
            String result = new String(body.toByteArray(), charset);

            if (statusCode < 300) {
                ResponseInfo<T> info = new ResponseInfo<>(statusCode, reasonPhrase,
                        headers.toArray(new Header[0]), (T) result);
                main.post(() -> callBack.onSuccess(info));
            } else {
                HttpException error = new HttpException(statusCode, reasonPhrase);
                main.post(() -> callBack.onFailure(error, error.getMessage()));
            }
        } catch (Exception e) {
            HttpException error = new HttpException(e);
            main.post(() -> callBack.onFailure(error, e.getMessage()));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** Hands onLoading to the main thread at most every 100 ms, and once at the end. */
    private static final class Progress {
        private final Handler main;
        private final RequestCallBack<?> callBack;
        private final long total;
        private final boolean uploading;
        private long current;
        private long posted = -1;
        private long lastPost;

        Progress(Handler main, RequestCallBack<?> callBack, long total, boolean uploading) {
            this.main = main;
            this.callBack = callBack;
            this.total = total;
            this.uploading = uploading;
        }

        void add(int count) {
            current += count;
            long now = SystemClock.uptimeMillis();
            if (now - lastPost >= 100) {
                lastPost = now;
                post();
            }
        }

        void finish() {
            if (posted != current) {
                post();
            }
        }

        private void post() {
            long done = current;
            posted = done;
            main.post(() -> callBack.onLoading(total, done, uploading));
        }
    }
}
