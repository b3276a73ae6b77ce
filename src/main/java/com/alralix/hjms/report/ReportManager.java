/*
 * Static entry point for log reporting. init stores the context, upload URL and request parameters
 * and prepares the ReportCollector once. upload then hands the work to the FileUploader singleton
 * if the network and flags allow. init must run first; otherwise upload only logs a hint and
 * returns.
 */
package com.alralix.hjms.report;

import android.content.Context;
import android.util.Log;

import com.alralix.hjms.report.store.ReportCollector;
import com.alralix.hjms.report.upload.FileUploader;
import com.alralix.hjms.log.DebugLog;
import com.alralix.hjms.report.util.NetworkUtil;
import com.lidroid.xutils.http.RequestParams;

public class ReportManager {

	private static final String TAG = ReportManager.class.getName();
	private static Context appContext;
	private static String reportUrl; //上传文件到Server的Url
	
	private static RequestParams requestParams;
	
	/**
	 * Set by the first init with a non-null context; any later call to init is ignored, even with
	 * a different URL.
	 */
	private static boolean initialized = false;
	
	public static void init(final Context context, String reportUrl, RequestParams requestParams){
		if(context == null || initialized){
			return;
		}
		ReportManager.reportUrl = reportUrl;
		appContext = context;
		ReportManager.requestParams = requestParams;
		ReportCollector.getInstance(context).init();
		initialized = true;
	}
	
	public static void upload(boolean wifiOnly){
		if(appContext == null || reportUrl == null){
			Log.d(TAG, "please check if init() or not");
			return ;
		}
		if(!NetworkUtil.isNetworkAvailable(appContext)){
			return;
		}
		
		// DebugLog.enabled also serves as the upload switch set by setUploadEnabled. With wifiOnly
		// true, a non-Wi-Fi connection skips the upload.
		if(DebugLog.enabled){
			boolean wifiConnected = NetworkUtil.isWifiConnected(appContext);
			if(!wifiOnly || wifiConnected){
				FileUploader uploader = FileUploader.getInstance(appContext);
				uploader.startUpload(reportUrl, requestParams);
			}
		}
	}
	
	public static void setUploadEnabled(boolean uploadEnabled){
		DebugLog.enabled = uploadEnabled;
	}
	
}
