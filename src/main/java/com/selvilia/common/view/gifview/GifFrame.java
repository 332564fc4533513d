/*
 * Holds one GIF frame's bitmap and delay, with nextFrame linking frames into a chain.
 */
package com.selvilia.common.view.gifview;

import android.graphics.Bitmap;

public class GifFrame {

	// 构造方法

	public GifFrame(Bitmap im, int del) {
		image = im;
		delay = del;

	}

	public Bitmap image; // 每帧的图像

	public int delay; // 每帧延迟的时间

	public GifFrame nextFrame = null; // 下一帧

}
