/*
 * Holds shared Universal Image Loader settings: a singleton loader reference, size-suffix strings
 * and one DisplayImageOptions per kind of picture. Each option set differs mainly in its
 * placeholder drawable, which shows while loading, for an empty URI and on failure. Sets also
 * differ in how the bitmap is drawn: rounded corners, a 300 ms fade, both, or an ImageDisplayer.
 * Every set skips the memory cache, keeps files on disk, decodes to RGB_565 and downsamples by
 * whole-number factors. Interface fields are static and final, so all are built once, in textual
 * order, when the interface is first used.
 */
package com.alralix.hjms.util;

import android.graphics.Bitmap;

import com.alralix.hjms.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public interface ImageOptions {
	/**
	 * The library requires init with a configuration on this same singleton before it can display
	 * any image.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();

	// 图片尺寸后缀
	public static final String suffix1080x1920 = "_1080x1920";
	/**
	 * Each suffix is an underscore followed by a width x height pair; none of them is used within
	 * this interface.
	 */
	public static final String suffix750x450 = "_750x450";
	public static final String suffix710x350 = "_710x350";
	public static final String suffix750x400 = "_750x400";
	public static final String suffix240x180 = "_240x180";
	public static final String suffix1200x900 = "_1200x900";

	/**
	 * RoundedBitmapDisplayer(8) rounds the corners, and the overridden display adds a fade-in.
	 * RGB_565 takes 2 bytes per pixel rather than 4 for ARGB_8888, so a 240x180 bitmap needs
	 * 86,400 bytes instead of 172,800.
	 */
	DisplayImageOptions roundedSmallOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.mipmap.load_bg_small).showImageForEmptyUri(R.mipmap.load_bg_small)
			.showImageOnFail(R.mipmap.load_bg_small).cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(8) {
				@Override
				public void display(Bitmap bitmap, com.nostra13.universalimageloader.core.imageaware.ImageAware imageAware,
						com.nostra13.universalimageloader.core.assist.LoadedFrom loadedFrom) {
					// The rounded drawable is set first, so the fade then animates a view that
					// already holds the final image.
					super.display(bitmap, imageAware, loadedFrom);
					// Images served from the memory cache appear at once; disk or network loads
					// fade in over 300 ms.
					if (loadedFrom != com.nostra13.universalimageloader.core.assist.LoadedFrom.MEMORY_CACHE) {
						com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageAware.getWrappedView(), 300);
					}
				}
			}).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.build();

	/**
	 * Shares the very displayer instance built for roundedSmallOptions, so it gets the same
	 * radius-8 corners and conditional fade. It must stay declared after roundedSmallOptions,
	 * because Java rejects a forward reference by simple name in a field initializer.
	 */
	DisplayImageOptions loupanOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.mipmap.a_loupan).showImageForEmptyUri(R.mipmap.a_loupan)
			.showImageOnFail(R.mipmap.a_loupan).cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).displayer(roundedSmallOptions.getDisplayer()).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.build();

 	/**
 	 * Same chain as roundedSmallOptions but without the RoundedBitmapDisplayer argument. mmBigOptions, mBigOptions
 	 * and buildingDetailOptions differ from this one only in their drawable.
 	 */
 	DisplayImageOptions bigOptions = new DisplayImageOptions.Builder()
	 		.showImageOnLoading(R.mipmap.load_bg_big).showImageForEmptyUri(R.mipmap.load_bg_big)
	 		.showImageOnFail(R.mipmap.load_bg_big).cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
	 		.bitmapConfig(Bitmap.Config.RGB_565)
	 		.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300)).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	 		.build();

	DisplayImageOptions mmBigOptions = new DisplayImageOptions.Builder()
	 		.showImageOnLoading(R.mipmap.load_bg_mmbig).showImageForEmptyUri(R.mipmap.load_bg_mmbig)
	 		.showImageOnFail(R.mipmap.load_bg_mmbig).cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
	 		.bitmapConfig(Bitmap.Config.RGB_565)
	 		.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300)).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	 		.build();

	DisplayImageOptions mBigOptions = new DisplayImageOptions.Builder()
	 		.showImageOnLoading(R.mipmap.load_bg_mbig).showImageForEmptyUri(R.mipmap.load_bg_mbig)
	 		.showImageOnFail(R.mipmap.load_bg_mbig).cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
	 		.bitmapConfig(Bitmap.Config.RGB_565)
	 		.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300)).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	 		.build();

	/**
	 * Unlike the other sets, it leaves EXIF orientation unconsidered and sets no displayer, so the
	 * library's default displayer draws the bitmap with no rounding or fade.
	 */
	DisplayImageOptions myIconOptions = new DisplayImageOptions.Builder()
	 		 .showImageOnLoading(R.mipmap.myicon).showImageForEmptyUri(R.mipmap.myicon)
			 .showImageOnFail(R.mipmap.myicon)
	 		 .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(false).cacheOnDisk(true)
			 .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

	DisplayImageOptions buildingDetailOptions = new DisplayImageOptions.Builder()
	 		.showImageOnLoading(R.mipmap.load_bg_building_detail).showImageForEmptyUri(R.mipmap.load_bg_building_detail)
	 		.showImageOnFail(R.mipmap.load_bg_building_detail).cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
	 		.bitmapConfig(Bitmap.Config.RGB_565)
	 		.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300)).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	 		.build();

	 /**
	  * Same placeholders and radius-8 corners as roundedSmallOptions, but a plain
	  * RoundedBitmapDisplayer, so images appear without the fade.
	  */
	 DisplayImageOptions roundedSmallCopyOptions = new DisplayImageOptions.Builder()
			 .showImageOnLoading(R.mipmap.load_bg_small).showImageForEmptyUri(R.mipmap.load_bg_small)
			 .showImageOnFail(R.mipmap.load_bg_small).cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
			 .bitmapConfig(Bitmap.Config.RGB_565).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(8))
			 .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			 .build();

	 /**
	  * Same as roundedSmallCopyOptions except that RoundedBitmapDisplayer takes 11 instead of 8.
	  */
	 DisplayImageOptions smallFirstOptions = new DisplayImageOptions.Builder()
			 .showImageOnLoading(R.mipmap.load_bg_small_first).showImageForEmptyUri(R.mipmap.load_bg_small_first)
			 .showImageOnFail(R.mipmap.load_bg_small_first).cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
			 .bitmapConfig(Bitmap.Config.RGB_565).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(11))
			 .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			 .build();

	/**
	 * Draws through a new ImageDisplayer instance; msgHeadOptions below builds its own separate
	 * one.
	 */
	DisplayImageOptions newIndexOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.mipmap.new_index).showImageForEmptyUri(R.mipmap.new_index)
			.showImageOnFail(R.mipmap.new_index).cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).displayer(new ImageDisplayer())
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.build();

	DisplayImageOptions msgHeadOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.mipmap.icon_msg_head).showImageForEmptyUri(R.mipmap.icon_msg_head)
			.showImageOnFail(R.mipmap.icon_msg_head).cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).displayer(new ImageDisplayer())
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.build();

}
