/*
 * Keeps list rows as untyped objects in a single list, with getItemId returning the row position.
 * refresh(List) swaps in the caller's list itself, so later changes to that list show up in the
 * adapter, and a null list leaves the current rows. refresh(Object[]) instead clears and refills
 * the list the adapter already holds.
 */
package com.selvilia.common.adapter;

import android.widget.BaseAdapter;

import com.selvilia.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表Adapter
 */
public abstract class Adapter extends BaseAdapter {

	private List<Object> mList = new ArrayList<Object>();

	@Override
	public int getCount() {
		return ObjectUtil.getSize(mList);
	}

	@Override
	public Object getItem(int position) {
		return ObjectUtil.getObject(mList, position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void add(Object object) {
		mList.add(object);
	}

	public void clear() {
		mList.clear();
	}

	public void add(int index, Object object) {
		mList.add(index, object);
	}

	public Object remove(int location) {
		return mList.remove(location);
	}

	public boolean remove(Object object) {
		return mList.remove(object);
	}

	@SuppressWarnings("unchecked")
	public void refresh(List<?> list) {
		if (list != null) {
			mList = (List<Object>) list;
		}
	}

	public void refresh(Object arg[]) {
		mList.clear();
		for (Object object : arg) {
			mList.add(object);
		}
	}

	public int getSize() {
		return ObjectUtil.getSize(mList);
	}

	public List<Object> getList() {
		return mList;
	}

}
