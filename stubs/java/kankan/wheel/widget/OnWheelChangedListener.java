// Stand-in for android-wheel (kankan.wheel.widget), written from this project's callers.
package kankan.wheel.widget;

/**
 * 滚轮当前项改变的监听
 */
public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
