/*
 * Shrinks a photo to fit a maximum box and writes it as a JPEG. ImageZoom carries the input paths
 * and limits, and also the result.
 */
package com.selvilia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selvilia.model.ImageZoom;

import java.io.FileOutputStream;

/** 图片工具类 */
public class ImageUtil {
	private static final String TAG = ImageUtil.class.getSimpleName();

	/**
	 * 把 photo_path 的图片等比缩放到 max_width x max_height 之内(不放大), 以JPEG写入 file_path.
	 * 失败时 file_path 置为 null.
	 * @param imageZoom 缩放信息
	 * @return 同一个 imageZoom
	 */
	public static ImageZoom savePhotoZoom(ImageZoom imageZoom) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the width and height and allocates no pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imageZoom.getPhoto_path(), options);
			int photoWidth = options.outWidth;
			int photoHeight = options.outHeight;
			// A 4000x3000 photo in a 1000x1000 box gives min(1, 0.25, 0.333) = 0.25. The outer min
			// with 1 keeps smaller photos at their own size.
			float scale = Math.min(1f, Math.min((float) imageZoom.getMax_width() / photoWidth,
					(float) imageZoom.getMax_height() / photoHeight));
			// 先按2的倍数取样解码, 避免大图占用过多内存
			int sample = 1;
			// With scale 0.25, sample goes 1, 2, 4 and stops, since 0.25*8 > 1. The decoded bitmap
			// then stays at least as large as the target.
			while (scale * sample * 2 <= 1f) {
				sample *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
			Bitmap bitmap = BitmapFactory.decodeFile(imageZoom.getPhoto_path(), options);
			// The size comes from the original dimensions, not the subsampled ones. max(1, ...)
			// avoids a zero size, which createScaledBitmap rejects.
			int width = Math.max(1, Math.round(photoWidth * scale));
			int height = Math.max(1, Math.round(photoHeight * scale));
			Bitmap zoom = Bitmap.createScaledBitmap(bitmap, width, height, true);
			try (FileOutputStream out = new FileOutputStream(imageZoom.getFile_path())) {
				zoom.compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
		} catch (Exception e) {
			DebugUtil.e(TAG, e.toString());
			// A null file path is how the caller learns of failure.
			imageZoom.setFile_path(null);
		}
		return imageZoom;
	}
}
