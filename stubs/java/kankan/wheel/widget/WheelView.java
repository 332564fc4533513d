// Stand-in for android-wheel (kankan.wheel.widget.WheelView), written from this project's callers.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮: 当前项居中, 上下画出相邻项; 上下拖动或快速滑动改变当前项
 */
public class WheelView extends View {

	private static final int VISIBLE_ITEMS = 5;

	private AbstractWheelTextAdapter mAdapter;
	private int mCurrentItem;
	private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();

	private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mLinePaint = new Paint();
	private final int mItemHeight;
	// 拖动中不足一行的偏移(像素)
	private float mOffset;
	private float mLastY;
	private VelocityTracker mVelocityTracker;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mItemHeight = (int) (36 * getResources().getDisplayMetrics().density);
		mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mLinePaint.setColor(0xffcccccc);
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		mAdapter = adapter;
		mOffset = 0;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	/**
	 * 设置当前项(超出范围时取两端); 改变时通知每个监听
	 */
	public void setCurrentItem(int index) {
		if (mAdapter == null || mAdapter.getItemsCount() == 0) {
			return;
		}
		index = Math.max(0, Math.min(index, mAdapter.getItemsCount() - 1));
		if (index == mCurrentItem) {
			return;
		}
		int old = mCurrentItem;
		mCurrentItem = index;
		for (OnWheelChangedListener listener : mChangingListeners) {
			listener.onChanged(this, old, index);
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float textWidth = 0;
		for (int i = 0; mAdapter != null && i < mAdapter.getItemsCount(); i++) {
			CharSequence text = mAdapter.getItemText(i);
			textWidth = Math.max(textWidth, mTextPaint.measureText(text, 0, text.length()));
		}
		int width = (int) textWidth + mItemHeight + getPaddingLeft() + getPaddingRight();
		int height = mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centerY = getHeight() / 2f;
		// 选中行的上下分隔线
		canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
		canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
		if (mAdapter == null) {
			return;
		}
		int half = getHeight() / mItemHeight / 2 + 1;
		float baseline = -(mTextPaint.ascent() + mTextPaint.descent()) / 2;
		for (int i = Math.max(0, mCurrentItem - half); i <= mCurrentItem + half && i < mAdapter.getItemsCount(); i++) {
			CharSequence text = mAdapter.getItemText(i);
			mTextPaint.setColor(i == mCurrentItem ? 0xff333333 : 0xff999999);
			float y = centerY + (i - mCurrentItem) * mItemHeight + mOffset + baseline;
			canvas.drawText(text, 0, text.length(), getWidth() / 2f, y, mTextPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mAdapter == null) {
			return true;
		}
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			getParent().requestDisallowInterceptTouchEvent(true);
			mLastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			mOffset += event.getY() - mLastY;
			mLastY = event.getY();
			// 每拖过半行, 当前项移动一位 (向下拖显示前面的项)
			while (mOffset > mItemHeight / 2f && mCurrentItem > 0) {
				mOffset -= mItemHeight;
				setCurrentItem(mCurrentItem - 1);
			}
			while (mOffset < -mItemHeight / 2f && mCurrentItem < mAdapter.getItemsCount() - 1) {
				mOffset += mItemHeight;
				setCurrentItem(mCurrentItem + 1);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 快速滑动: 按抬起时的速度再移动若干项
			mVelocityTracker.computeCurrentVelocity(1000);
			int steps = (int) (-mVelocityTracker.getYVelocity() / (mItemHeight * 4));
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			mOffset = 0;
			setCurrentItem(mCurrentItem + steps);
			invalidate();
			break;
		}
		return true;
	}
}
