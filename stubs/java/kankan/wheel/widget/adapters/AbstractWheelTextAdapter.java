// Stand-in for android-wheel (kankan.wheel.widget.adapters), written from this project's callers.
package kankan.wheel.widget.adapters;

import android.content.Context;

/**
 * 滚轮的文字数据源
 */
public abstract class AbstractWheelTextAdapter {

	protected AbstractWheelTextAdapter(Context context) {
	}

	public abstract CharSequence getItemText(int index);

	public abstract int getItemsCount();
}
