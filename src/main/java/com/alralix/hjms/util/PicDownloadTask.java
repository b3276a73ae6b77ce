/*
 * Runnable that downloads each URL of its list in order, on one thread. Each bitmap is saved as a
 * PNG in the shared image directory, named by the URL's hash code. A failed download or save is
 * logged, and the loop continues with the next URL.
 */
package com.alralix.hjms.util;

import android.graphics.Bitmap;

import com.alralix.hjms.chat.bitmap.BitmapDownloader;

import java.io.IOException;
import java.util.List;

final class PicDownloadTask implements Runnable {
		/**
		 * Raw list; each element is cast to String when used.
		 */
		final List urls;

		PicDownloadTask(List urls) {
			this.urls = urls;
		}

		@Override
		public void run() {
			Bitmap bb = null;
			for (int i = 0; i < urls.size(); i++) {
				bb = BitmapDownloader.downloadBitmap((String) urls.get(i));
				if (bb != null) {
					try {
						PicDownloadUtil.saveBitmap(PicDownloadUtil.getImageDir(),
								PicDownloadUtil.getHashName((String) urls.get(i))
										+ ".png", bb, 100);
						LogUtil.error(PicDownloadUtil.TAG,
								"ok,又完成了一个，当前任务为" + (String) urls.get(i));
					} catch (IOException e) {
						e.printStackTrace();
						LogUtil.error(PicDownloadUtil.TAG,
								"ok,这个下载失败，当前任务为" + (String) urls.get(i));
					}
				} else {
					LogUtil.error(PicDownloadUtil.TAG,
							"ok,这个下载失败，当前任务为" + (String) urls.get(i));
				}
			}
		}
	}
