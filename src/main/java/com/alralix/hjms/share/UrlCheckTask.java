/*
 * Checks off the main thread whether an image URL answers with HTTP 200, then hands the result to
 * an ImageCheckCallback on the main thread through AsyncTask's onPostExecute.
 */
package com.alralix.hjms.share;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class UrlCheckTask extends AsyncTask<Void, Void, Boolean> {

    private ShareDialog dialog;
    private String url;
    /**
     * This callback receives the outcome and decides from it which picture the share uses.
     */
    private ShareDialog.ImageCheckCallback callback;

    UrlCheckTask(ShareDialog dialog, String url, ShareDialog.ImageCheckCallback callback) {
        this.dialog = dialog;
        this.url = url;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return checkUrl(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        notifyResult(result);
    }

    /**
     * Any status other than 200 counts as unreachable, and a malformed URL or any I/O failure also
     * yields false. The connection is disconnected once the status has been read.
     */
    protected Boolean checkUrl(Void[] params) {
        boolean result = false;
        try {
            URL url = new URL(this.url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            try {
                int rspCode = conn.getResponseCode();
                if (rspCode == HttpURLConnection.HTTP_OK) {
                    result = true;
                }
            } finally {
                conn.disconnect();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void notifyResult(Boolean result) {
        callback.onUrlChecked(result);
    }
}
