/*
 * Backs list rows with a paging ListPageInfo and edits the data list it holds. Read methods give 0
 * or null while no page info is set, but add, clear, remove, refresh and updateListInfo
 * dereference it, so setListPageInfo must be called before them. updateListInfo hands new rows and
 * the has-more flag to the page info, with array input first copied into a list.
 */
package com.selvilia.common.adapter;

import android.widget.BaseAdapter;

import in.srain.cube.views.list.ListPageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表Adapter
 *
 * @param <T>
 */
public abstract class ListAdapter<T> extends BaseAdapter {

    protected ListPageInfo<T> mListPageInfo;

    public void setListPageInfo(ListPageInfo<T> listPageInfo) {
        this.mListPageInfo = listPageInfo;
    }

    public ListPageInfo<T> getListPageInfo() {
        return this.mListPageInfo;
    }

    @Override
    public int getCount() {
        return (this.mListPageInfo == null) ? 0 : this.mListPageInfo.getListLength();
    }

    @Override
    public T getItem(int position) {
        // Null when no page info is set or it reports itself empty; otherwise the page info picks
        // the row.
        return (this.mListPageInfo == null || this.mListPageInfo.isEmpty()) ? null : this.mListPageInfo.getItem(position);
    }

    public void clearList() {
        // Unlike clear(), this returns quietly when the page info or its data list is null.
        if (this.mListPageInfo == null || this.mListPageInfo.getDataList() == null) {
            return;
        }
        this.mListPageInfo.getDataList().clear();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getSize() {
        return (this.mListPageInfo == null) ? 0 : this.mListPageInfo.getListLength();
    }

    public void add(T object) {
        this.mListPageInfo.getDataList().add(object);

    }

    public void clear() {
        this.mListPageInfo.getDataList().clear();
    }

    public void add(int index, T object) {
        this.mListPageInfo.getDataList().add(index, object);
    }

    public Object remove(int location) {
        return this.mListPageInfo.getDataList().remove(location);
    }

    public boolean remove(Object object) {
        return this.mListPageInfo.getDataList().remove(object);
    }

    public void refresh(List<T> list) {
        // Empties the current data list in place, then appends every element of the new list.
        this.clear();
        this.mListPageInfo.getDataList().addAll(list);
    }

    @SuppressWarnings("unchecked")
    public void refresh(Object arg[]) {
        this.clear();
        List<T> list = new ArrayList<T>();
        for (Object object : arg) {
            // The cast is unchecked because of erasure, so a wrong element type only fails later,
            // when a row is read as T.
            list.add((T) object);
        }
        this.mListPageInfo.getDataList().addAll(list);
    }

    public void updateListInfo(List<T> list, boolean hasMore) {
        this.mListPageInfo.updateListInfo(list, hasMore);
    }

    public void updateListInfo(T arg[], boolean hasMore) {
        List<T> list = new ArrayList<T>();
        for (T object : arg) {
            list.add(object);
        }
        this.mListPageInfo.updateListInfo(list, hasMore);

    }
}
