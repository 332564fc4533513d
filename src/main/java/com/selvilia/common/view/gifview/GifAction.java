package com.selvilia.common.view.gifview;

/**
 * Title: GIFAction Description: 加载GIF动画的接口
 * 
 */
public interface GifAction {

	// 加载成功后的动作
	void parseOk(boolean parseStatus, int frameIndex);

}
