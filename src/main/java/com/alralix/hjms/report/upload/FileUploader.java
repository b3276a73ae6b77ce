/*
 * Sends the stored log file to a server by HTTP POST, one upload at a time. startUpload records
 * the URL and parameters and posts a message to a handler on a background HandlerThread. The
 * handler reads the file from LogFileStore and starts the request. Its UploadCallback clears the
 * uploading flag when the request ends. Because the flag is shared with that callback, a
 * startUpload call made while a request is in flight sends nothing.
 */
package com.alralix.hjms.report.upload;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.alralix.hjms.report.store.LogFileStore;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

/**
 *  上传文件到Server 
 */
public class FileUploader {
	private static final String TAG = FileUploader.class.getName();
	
	private static final String ENCODING = "UTF-8";
	
	private HttpUtils httpUtils;
	
	
	private String uploadUrl;
	private RequestParams uploadParams;
	
	private volatile Looper looper;
	
	Context context;
	/**
	 * Set by startUpload and cleared by the handler or by UploadCallback. While it is true,
	 * startUpload posts no new message.
	 */
	volatile boolean uploading = false;
	private static volatile UploadHandler uploadHandler;
	private static FileUploader instance;
	
	private HandlerThread handlerThread;
	
	public static synchronized FileUploader getInstance(Context context){
		if(instance == null)
			instance = new FileUploader(context);
		return instance;
	}
	
	private FileUploader(Context context){
		httpUtils = new HttpUtils(30 * 1000);
		this.context = context.getApplicationContext();
		handlerThread = new HandlerThread(TAG + ":HandlerThread");
		handlerThread.start();
	}
	
	
	public void startUpload(String uploadUrl, RequestParams uploadParams){
		this.uploadUrl = uploadUrl;
		this.uploadParams = uploadParams;
		
		looper = handlerThread.getLooper();
		uploadHandler = new UploadHandler(looper);
		if(handlerThread == null || uploading){
			return;
		}
		uploadHandler.sendMessage(uploadHandler.obtainMessage());
		uploading = true;
	}
	
	
	private void uploadFile(String url, RequestParams params, File file){
		if(params == null)
			params = new RequestParams(ENCODING);
		params.addBodyParameter("file", file);
		httpUtils.send(HttpRequest.HttpMethod.POST, url,params, new UploadCallback(this));
	}
	
	private final class UploadHandler extends Handler {
		public UploadHandler(Looper looper){
			super(looper);
		}
		@Override
		public void handleMessage(Message msg) {
			File file = null;
			file = LogFileStore.getInstance(context).getFile();
			// With no file or an empty one there is nothing to send and no callback will run, so
			// the flag is reset here.
			if(file == null || file.length() == 0){
				uploading = false;
				return;
			}
			uploadFile(uploadUrl, uploadParams, file);
		}
	}
}
