/*
 * Converts between text and QR code bitmaps with ZXing. encodeQrCode renders content into a
 * 300x300 matrix with a UTF-8 character-set hint and maps each module to an ARGB pixel: black when
 * set, light grey otherwise. decodeQrCode binarizes a bitmap through BitmapLuminanceSource and
 * HybridBinarizer and reads it with QRCodeReader. Both return null on failure.
 */
package com.alralix.hjms.util;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.Hashtable;

/**
 * @Description: 二维码帮助类
 */
public class QrCodeUtil {

	private static final int WIDTH = 300;
	private static final int HEIGHT = 300;

	// 设置生成二维码的图片
	public static Bitmap encodeQrCode(String content) {
		Bitmap bitmap = null;
		try {
			com.google.zxing.qrcode.QRCodeWriter writer = new com.google.zxing.qrcode.QRCodeWriter();
			Log.i("leo", content + "");
			if (content == null || "".equals(content) || content.length() < 1)
				return bitmap;
			// 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
			com.google.zxing.common.BitMatrix matrix = writer.encode(content, com.google.zxing.BarcodeFormat.QR_CODE,
					WIDTH, HEIGHT);
			System.out.println("w:" + matrix.getWidth() + "h:" + matrix.getHeight());

			Hashtable hst = new Hashtable();
			// 设置编码字符集
			hst.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "utf-8");
			// 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
			com.google.zxing.common.BitMatrix matrix1 = new com.google.zxing.qrcode.QRCodeWriter().encode(content,
					com.google.zxing.BarcodeFormat.QR_CODE, WIDTH, HEIGHT, hst);

			// 二维矩阵转为一维像素数组,也就是一直横着排了
			int[] pixels = new int[WIDTH * HEIGHT];

			for (int y = 0; y < HEIGHT; y++) {
				for (int x = 0; x < WIDTH; x++) {
					if (matrix1.get(x, y)) {
						pixels[y * WIDTH + x] = 0xff000000;
					} else {
						pixels[y * WIDTH + x] = 0xfff7f7f7;// 0xfff7f7f7
					}

				}
			}
			bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
			// A stride of WIDTH matches the row length used to fill the array.
			bitmap.setPixels(pixels, 0, WIDTH, 0, 0, WIDTH, HEIGHT);

		} catch (com.google.zxing.WriterException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	// 解析二维码
	public static String decodeQrCode(Bitmap bitmap) {
		Hashtable hst = new Hashtable();
		// 设置二维码内容的编码
		hst.put(com.google.zxing.DecodeHintType.CHARACTER_SET, "utf-8");
		// 获取解析源
		BitmapLuminanceSource source = new BitmapLuminanceSource(bitmap);
		// 二值化位图
		com.google.zxing.BinaryBitmap binaryBitmap = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
				source));
		// 创建解析器
		com.google.zxing.qrcode.QRCodeReader reader = new com.google.zxing.qrcode.QRCodeReader();

		String result = null;
		try {
			// 开始解析
			result = reader.decode(binaryBitmap, hst).getText();
		} catch (com.google.zxing.NotFoundException e) {
			e.printStackTrace();
		} catch (com.google.zxing.ChecksumException e) {
			e.printStackTrace();
		} catch (com.google.zxing.FormatException e) {
			e.printStackTrace();
		}

		// null when no code is found or its checksum or format is invalid.
		return result;
	}

}
