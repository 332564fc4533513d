/*
 * Holds static listener instances shared by callers. Two dialog click handlers differ only in
 * whether they mark the dialog as closeable before dismissing it. The image-loader scroll listener
 * is built once, when this class is first loaded.
 */
package com.selvilia.util;

import android.content.DialogInterface;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

/** 事件监听 */
public class ListenerUtil {

	//点击时关闭对话框的监听器
	public static DialogInterface.OnClickListener ONCLICK_DISMISS = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialogInterface, int i) {
			dialogInterface.dismiss();
		}
	};
	//点击时允许关闭并关闭对话框的监听器
	public static DialogInterface.OnClickListener ONCLICK_CLOSEDISMISS = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The flag is set before dismissing, so it is already in place when CloseUtil.dismiss
			// runs.
			ViewUtil.setCloseDialog(dialog, true);
			CloseUtil.dismiss(dialog);
		}
	};

	/** 列表滚动时暂停加载图片的监听器（快速滑动时不暂停） */
	public static AbsListView.OnScrollListener ON_SCROLL_IMAGE_LOADER = new PauseOnScrollListener(ImageLoader.getInstance(), true, false);
}
