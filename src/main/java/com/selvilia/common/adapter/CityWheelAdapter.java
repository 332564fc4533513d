package com.selvilia.common.adapter;

import android.content.Context;

import com.selvilia.model.City;
import com.selvilia.model.Provice;
import com.selvilia.model.Region;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * City wheel adapter.
 */
public class CityWheelAdapter<T> extends AbstractWheelTextAdapter {

	// Items shown on the wheel
	protected T items[];

	/**
	 * Constructor
	 */
	public CityWheelAdapter(Context context, T items[]) {
		// The array is kept by reference, so changes to it show on the wheel. It must not be null,
		// since both methods read its length.
		super(context);

		this.items = items;
	}

	/**
	 * Get item text
	 * 
	 * @param index
	 *            the item index
	 * @return the name of the province, city or region, or null if out of range
	 */
	@Override
	public CharSequence getItemText(int index) {
		// Out-of-range indexes give null. CharSequence is checked first, and any other type falls
		// back to toString().
		if (index >= 0 && index < items.length) {
			T t = items[index];
			if (t instanceof CharSequence) {
				return (CharSequence) t;
			} else if (t instanceof Provice) {
				Provice p = (Provice) t;
				return p.getName();
			} else if (t instanceof City) {
				City c = (City) t;
				return c.getName();
			} else if (t instanceof Region) {
				Region r = (Region) t;
				return r.getName();
			} else {
				return t.toString();
			}
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}
}
