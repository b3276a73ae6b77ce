/*
 * Makes one HTTP request to the given address off the main thread and turns the status code into a
 * yes or no answer. onPostExecute then passes that answer to the SaveImageCallback on the main
 * thread. As AsyncTask requires, execute() must be called from the main thread.
 */
package com.alralix.hjms.share;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 在后台线程探一下分享图片的地址，只有返回 200 才算可用；结果在界面线程交给 then。
 */
class ShareInfoUrlCheckTask extends AsyncTask<Void, Void, Boolean> {

    private ShareInfoDialog dialog;
    private String url;
    private ShareInfoDialog.SaveImageCallback then;

    ShareInfoUrlCheckTask(ShareInfoDialog dialog, String url, ShareInfoDialog.SaveImageCallback then) {
        this.dialog = dialog;
        this.url = url;
        this.then = then;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Starts as false, so a malformed address or any I/O failure reports the image as
        // unavailable instead of throwing.
        boolean result = false;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(this.url).openConnection();
            result = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
            conn.disconnect();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        then.onResult(result);
    }
}
