/*
 * Downloads a list of image URLs for one Building on a fixed thread pool and reports the outcome.
 * startDownload submits a DownloadTask that walks urls in order and raises completedCount or
 * failCount on this object. monitorProgress, checkFinish and waitForCompletion each start a
 * separate thread that watches those counters or the pool, then calls back with the building and
 * adapter. The counters and cancelled are plain fields shared between the pool thread and these
 * checker threads.
 */
package com.alralix.hjms.chat.bitmap;

import com.alralix.hjms.adapter.BuildingListAdapter;
import com.alralix.hjms.bean.house.Building;
import com.alralix.hjms.util.ImageOptions;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapDownloadHelper implements ImageOptions{
	private final static String TAG = "BitmapDownloadHelper";

	public static interface AllDoneCallback {
		public void onDone(Building building, BuildingListAdapter adapter);
	}

	public static interface ProgressCallback {
		public void onComplete(Building building, BuildingListAdapter adapter);

		public void onFailure(Building building, BuildingListAdapter adapter);
	}

	/**
	 * Created in the constructor; once a task or checker shuts it down, a later startDownload
	 * submit throws RejectedExecutionException.
	 */
	ExecutorService executor;
	List<String> urls;
	int total;
	int completedCount;
	int failCount;
	boolean cancelled = false;

	public BitmapDownloadHelper(int threadCount, List<String> urls) {
		this.executor = Executors.newFixedThreadPool(threadCount);
		this.urls = urls;
		// total is captured once here, and the checker tasks compare completedCount plus failCount
		// against it.
		this.total = urls.size();
		this.completedCount = 0;
	}

	public void waitForCompletion(AllDoneCallback callback, Building building, BuildingListAdapter adapter) {
		// Shuts the pool down unless it has already terminated; already-submitted DownloadTasks
		// keep running, but no new ones are accepted.
		if (!this.executor.isShutdown() || !this.executor.isTerminated()) {
			this.executor.shutdown();
		}
		// With cancelled set, ProgressTask no longer calls onComplete when a non-empty list
		// finishes, so the result comes from WaitTask's onDone instead.
		cancelled = true;
		Thread checkerThread = new Thread(new WaitTask(this, callback, building, adapter));
		checkerThread.start();
	}

	/**
	 * Each checker method starts a new Thread per call and invokes its callback on that thread,
	 * not on the UI thread.
	 */
	public void monitorProgress(ProgressCallback callback, Building building, BuildingListAdapter adapter) {
		Thread checkerThread = new Thread(new ProgressTask(this, callback, building, adapter));
		checkerThread.start();
	}

	public void checkFinish(FinishCallback callback, Building building, BuildingListAdapter adapter) {
		Thread checkerThread = new Thread(new FinishTask(this, callback, building, adapter));
		checkerThread.start();
	}

	public static interface FinishCallback {
		public void onAllSuccess(Building building, BuildingListAdapter adapter);

		public void onAnyFailure(Building building, BuildingListAdapter adapter);
	}

	/**
	 * Each call submits one task that walks the whole urls list against the same shared counters.
	 */
	public void startDownload(boolean doesUpdate, Building building) {
		this.executor.submit(new DownloadTask(this, building, doesUpdate));
	}
}
