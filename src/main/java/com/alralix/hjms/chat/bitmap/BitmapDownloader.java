/*
 * Fetches an image over HTTP with the Apache HttpClient and decodes it at half width and half
 * height. It returns null on a non-200 status, a missing entity, a failed decode, running out of
 * memory or any caught exception. Each call creates its own client and shuts it down in finally,
 * so no connection is reused between calls. SkippingInputStream wraps the response stream so that
 * skips requested during decoding are carried out in full.
 */
package com.alralix.hjms.chat.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class BitmapDownloader {

    public static Bitmap downloadBitmap(String url) {
        final HttpClient client = new DefaultHttpClient();

        final HttpGet getRequest = new HttpGet(url);

        try {
            HttpResponse response = client.execute(getRequest);
            final int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode != HttpStatus.SC_OK) {
                return null;
            }

            final HttpEntity entity = response.getEntity();
            if (entity != null) {
                InputStream inputStream = null;

                try {
                    inputStream = entity.getContent();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inSampleSize 2 keeps every second pixel in each direction, so a 1000x800
                    // image decodes to 500x400 and needs about a quarter of the memory.
                    options.inSampleSize = 2;
                    // decodeStream returns null for data it can't decode, and that null reaches
                    // the caller as a failed download.
                    return BitmapFactory.decodeStream(new SkippingInputStream(
                            inputStream), null, options);
                } catch (OutOfMemoryError e) {
                    // Out of memory while decoding gives null; the finally block below still
                    // closes the stream.
                    System.gc();
                    return null;
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    // Runs after each decode attempt, whether it returned a bitmap or hit
                    // OutOfMemoryError, so the response body is released.
                    entity.consumeContent();
                }
            }
        } catch (OutOfMemoryError e) {
            System.gc();
        } catch (IOException e) {
            // After an I/O or state error the request is aborted and the method falls through to
            // return null.
            getRequest.abort();
        } catch (IllegalStateException e) {
            getRequest.abort();
        } catch (Exception e) {
            getRequest.abort();
        } finally {
            // Runs on every path out of the try, including the early null return for a non-200
            // status.
            client.getConnectionManager().shutdown();
        }
        return null;
    }

    /**
     * Only skip is changed; reads pass straight to the wrapped stream.
     */
    static class SkippingInputStream extends FilterInputStream {

        public SkippingInputStream(InputStream in) {
            super(in);
        }

        @Override
        public long skip(long n) throws IOException {
            // Example: for n = 10, if the first skip returns 4 and the next returns 0, one byte is
            // read (m = 5) and skipping goes on for the remaining 5.
            long m = 0L;
            while (m < n) {
                long _m = in.skip(n - m);
                if (_m == 0L) {
                    // skip() may return 0 before the end: read one byte to move on or detect EOF
                    if (read() < 0) {
                        break;
                    }
                    _m = 1L;
                }
                m += _m;
            }
            // Less than n is returned only when the stream ended first.
            return m;
        }

    }
}
