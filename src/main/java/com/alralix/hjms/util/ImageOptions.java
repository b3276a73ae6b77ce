package com.alralix.hjms.util;

import android.graphics.Bitmap;

import com.alralix.hjms.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.alralix.hjms.util.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Holds shared image-loading settings. Interface fields are implicitly public static final, so
 * each options object is built once, when the interface is first used, and every caller shares it.
 */
public interface ImageOptions {
	ImageLoader imageLoader = ImageLoader.getInstance();

	// 图片尺寸后缀
	public static final String suffix1080x1920 = "_1080x1920";
	/**
	 * Keep the leading underscore and the lowercase x; every suffix follows the same _<w>x<h>
	 * pattern, e.g. "_750x450".
	 */
	public static final String suffix750x450 = "_750x450";
	public static final String suffix710x350 = "_710x350";
	public static final String suffix750x400 = "_750x400";
	public static final String suffix240x180 = "_240x180";
	public static final String suffix1200x900 = "_1200x900";

	/**
	 * RGB_565 stores two bytes per pixel and has no alpha channel, so transparent areas of images
	 * shown with these options are lost. IN_SAMPLE_INT decodes at an integer downsampling factor.
	 * The same drawable goes to all three resource setters.
	 */
	DisplayImageOptions roundedSmallOptions = new DisplayImageOptions.Builder()
			.b(R.mipmap.load_bg_small).c(R.mipmap.load_bg_small)
			.d(R.mipmap.load_bg_small).b(false).d(true).e(true)
			.bitmapConfig(Bitmap.Config.RGB_565).a(new com.nostra13.universalimageloader.core.c.c_2(8))
			.a(new com.nostra13.universalimageloader.core.c.b_2(300)).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.d();

	DisplayImageOptions loupanOptions = new DisplayImageOptions.Builder()
			.b(R.mipmap.a_loupan).c(R.mipmap.a_loupan)
			.d(R.mipmap.a_loupan).b(false).d(true).e(true)
			.bitmapConfig(Bitmap.Config.RGB_565).a(new com.nostra13.universalimageloader.core.c.c_2(8))
			.a(new com.nostra13.universalimageloader.core.c.b_2(300)).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.d();

 	/**
 	 * Same chain as roundedSmallOptions but without the c_2 argument. mmBigOptions, mBigOptions
 	 * and buildingDetailOptions differ from this one only in their drawable.
 	 */
 	DisplayImageOptions bigOptions = new DisplayImageOptions.Builder()
	 		.b(R.mipmap.load_bg_big).c(R.mipmap.load_bg_big)
	 		.d(R.mipmap.load_bg_big).b(false).d(true).e(true)
	 		.bitmapConfig(Bitmap.Config.RGB_565)
	 		.a(new com.nostra13.universalimageloader.core.c.b_2(300)).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	 		.d();

	DisplayImageOptions mmBigOptions = new DisplayImageOptions.Builder()
	 		.b(R.mipmap.load_bg_mmbig).c(R.mipmap.load_bg_mmbig)
	 		.d(R.mipmap.load_bg_mmbig).b(false).d(true).e(true)
	 		.bitmapConfig(Bitmap.Config.RGB_565)
	 		.a(new com.nostra13.universalimageloader.core.c.b_2(300)).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	 		.d();

	DisplayImageOptions mBigOptions = new DisplayImageOptions.Builder()
	 		.b(R.mipmap.load_bg_mbig).c(R.mipmap.load_bg_mbig)
	 		.d(R.mipmap.load_bg_mbig).b(false).d(true).e(true)
	 		.bitmapConfig(Bitmap.Config.RGB_565)
	 		.a(new com.nostra13.universalimageloader.core.c.b_2(300)).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	 		.d();

	/**
	 * Unlike the other options, this chain has no e(true) call and no a(...) call.
	 */
	DisplayImageOptions myIconOptions = new DisplayImageOptions.Builder()
	 		 .b(R.mipmap.myicon).c(R.mipmap.myicon)
			 .d(R.mipmap.myicon)
	 		 .bitmapConfig(Bitmap.Config.RGB_565).b(false).d(true)
			 .imageScaleType(ImageScaleType.IN_SAMPLE_INT).d();

	DisplayImageOptions buildingDetailOptions = new DisplayImageOptions.Builder()
	 		.b(R.mipmap.load_bg_building_detail).c(R.mipmap.load_bg_building_detail)
	 		.d(R.mipmap.load_bg_building_detail).b(false).d(true).e(true)
	 		.bitmapConfig(Bitmap.Config.RGB_565)
	 		.a(new com.nostra13.universalimageloader.core.c.b_2(300)).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	 		.d();

	 /**
	  * Same as roundedSmallOptions minus the b_2(300) argument.
	  */
	 DisplayImageOptions roundedSmallCopyOptions = new DisplayImageOptions.Builder()
			 .b(R.mipmap.load_bg_small).c(R.mipmap.load_bg_small)
			 .d(R.mipmap.load_bg_small).b(false).d(true).e(true)
			 .bitmapConfig(Bitmap.Config.RGB_565).a(new com.nostra13.universalimageloader.core.c.c_2(8))
			 .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			 .d();

	 /**
	  * Same as roundedSmallCopyOptions except that c_2 takes 11 instead of 8.
	  */
	 DisplayImageOptions smallFirstOptions = new DisplayImageOptions.Builder()
			 .b(R.mipmap.load_bg_small_first).c(R.mipmap.load_bg_small_first)
			 .d(R.mipmap.load_bg_small_first).b(false).d(true).e(true)
			 .bitmapConfig(Bitmap.Config.RGB_565).a(new com.nostra13.universalimageloader.core.c.c_2(11))
			 .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			 .d();

	/**
	 * Passes ImageDisplayer as the a(...) argument. msgHeadOptions differs from this one only in
	 * its drawable.
	 */
	DisplayImageOptions newIndexOptions = new DisplayImageOptions.Builder()
			.b(R.mipmap.new_index).c(R.mipmap.new_index)
			.d(R.mipmap.new_index).b(false).d(true).e(true)
			.bitmapConfig(Bitmap.Config.RGB_565).a(new ImageDisplayer())
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.d();

	DisplayImageOptions msgHeadOptions = new DisplayImageOptions.Builder()
			.b(R.mipmap.icon_msg_head).c(R.mipmap.icon_msg_head)
			.d(R.mipmap.icon_msg_head).b(false).d(true).e(true)
			.bitmapConfig(Bitmap.Config.RGB_565).a(new ImageDisplayer())
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.d();

}
