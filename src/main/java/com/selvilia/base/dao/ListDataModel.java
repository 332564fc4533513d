package com.selvilia.base.dao;

import in.srain.cube.views.list.ListPageInfo;
import in.srain.cube.views.list.PagedListDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据模型
 */
public class ListDataModel extends PagedListDataModel<Object> {

	
	/*
	 *基于用户可扩展查询的自定义接口 
	 */
	public static interface ListDataInterface {
		void doQueryData();
	}

	private ListDataInterface mListDataInterface;

	/**
	 * 标准的列表查询缓存模型
	 * 
	 * @param numPerPage
	 *            每页请求个数
	 */
	public ListDataModel(int numPerPage) {
		mListPageInfo = new ListPageInfo<>(numPerPage);

	}

	/**
	 * 做请求的具体操作, 交由扩展查询接口执行
	 */
	@Override
	protected void doQueryData() {
		// With no interface set, a page query sends no request.
		if (mListDataInterface != null) {
			mListDataInterface.doQueryData();
		}
	}

	/**
	 * 设置扩展查询逻辑
	 * 
	 * @param listDataInterface
	 */
	public void setListDataInterface(ListDataInterface listDataInterface) {
		this.mListDataInterface = listDataInterface;
	}

	/**
	 * 更新列表信息, 在缓存中更新
	 * 
	 * @param objects
	 *            结果
	 * @param isFull
	 *            是否满页(是否还有更多)
	 */
	public void updateListInfo(Object[] objects, boolean isFull) {
		List<Object> data = new ArrayList<>();
		// A null array throws here; an empty array passes on an empty list.
		for (Object result : objects) {
			data.add(result);
		}
		mListPageInfo.updateListInfo(data, isFull);
	}

	/**
	 * 更新列表信息, 在缓存中指定的位置处更新
	 * 
	 * @param position
	 *            更新的位置
	 * @param objects
	 *            结果集
	 * @param isFull
	 *            是否满页(是否还有更多)
	 */
	public void updateListInfo(int position, Object[] objects, boolean isFull) {
		// An empty cache has no positions to insert at, so the data is appended instead and
		// position is ignored.
		if (!mListPageInfo.isEmpty()) {
			for (Object result : objects) {
				// Each item goes in after the one before, so the batch keeps its order.
				mListPageInfo.getDataList().add(position++, result);
			}
			// The items are already in the list, so no new data list is handed over and only the
			// more-flag is passed on.
			mListPageInfo.updateListInfo(null, isFull);
		} else {
			updateListInfo(objects, isFull);
		}

	}

	/**
	 * 更新列表信息,并在结果总长度已定的情况下调用
	 * 
	 * @param data
	 *            列表数据(集合)
	 * @param totalLength
	 *            列表总长度
	 */
	public void updateListInfo(List<Object> data, int totalLength) {
		// The flag compares the size the cache will have once this data is merged with
		// totalLength.
		mListPageInfo.updateListInfo(data,
				mListPageInfo.getDataList().size() + data.size() < totalLength);
	}

	/**
	 * 更新列表信息
	 * 
	 * @param data
	 *            列表数据(集合)
	 * @param isFull
	 *            是否满页
	 */
	public void updateListInfo(List<Object> data, boolean isFull) {
		mListPageInfo.updateListInfo(data, isFull);
	}

	/**
	 * 操作失败, 页面回滚
	 */
	public void rollbackOnFail() {
		mListPageInfo.rollbackOnFail();
	}

	/**
	 * 进入锁驱动, 尝试进入锁定
	 * 
	 * @return 锁当前状态， true表示可进入，或可操作 ；false表示被锁定, 不可进入
	 */
	public boolean tryEnterLock() {
		return mListPageInfo.tryEnterLock();
	}

	/**
	 * 获取列表缓存起始位置
	 * 
	 * @return
	 */
	public int getStart() {
		return mListPageInfo.getStart();
	}

	/**
	 * 获取每页个数
	 * 
	 * @return
	 */
	public int getNumPerPage() {
		return mListPageInfo.getNumPerPage();
	}

	/**
	 * 获取列表当前页码 (正常页)
	 * 
	 * @return
	 */
	public int getPage() {
		return mListPageInfo.getPage();
	}

	/**
	 * 获取列表当前页码 (数据库格式页)
	 * 
	 * @return
	 */
	public int getDBPage() {
		// The cache's page index is shifted by one for the server, so page 0 is requested as page
		// 1.
		return mListPageInfo.getPage() + 1;
	}

	/**
	 * 将页码设置为初始页
	 */
	public void goToHead() {
		mListPageInfo.goToHead();
	}

	/**
	 * 获得指定位置元素
	 * 
	 * @param position
	 * @return
	 */
	public Object getItem(int position) {
		return mListPageInfo.getItem(position);
	}

	/**
	 * 判断列表缓存是否为空
	 * 
	 * @return
	 */
	public boolean isEmpty() {
		return mListPageInfo.isEmpty();
	}

	/**
	 * 准备下一页的缓存
	 * 
	 * @return
	 */
	public boolean prepareForNextPage() {
		return mListPageInfo.prepareForNextPage();
	}

	/**
	 * 获取当前列表缓存集
	 * 
	 * @return
	 */
	public List<Object> getDataList() {
		return mListPageInfo.getDataList();
	}

	/**
	 * 获取列表长度
	 * 
	 * @return
	 */
	public int getListLength() {
		return mListPageInfo.getListLength();
	}

	/**
	 * 获取第一个元素
	 * 
	 * @return
	 */
	public Object firstItem() {
		return mListPageInfo.firstItem();
	}

	/**
	 * 获取最后一个元素
	 * 
	 * @return
	 */
	public Object lastItem() {
		return mListPageInfo.lastItem();
	}

	/**
	 * 判断缓存是否还有更多
	 * 
	 * @return
	 */
	public boolean hasMore() {
		return mListPageInfo.hasMore();
	}

	/**
	 * 判断当前缓存是否处于第一页
	 * 
	 * @return
	 */
	public boolean isFirstPage() {
		return mListPageInfo.isFirstPage();
	}

	/**
	 * 清空当前缓存
	 */
	public void clear() {
		if (!isEmpty()) {
			mListPageInfo.getDataList().clear();
		}
	}

	/**
	 * 删除指定位置列表缓存集元素
	 * 
	 * @param location
	 */
	public Object remove(int location) {
		// Returns null on an empty cache; a bad location on a non-empty cache still throws
		// IndexOutOfBoundsException.
		if (!isEmpty()) {
			return mListPageInfo.getDataList().remove(location);
		}
		return null;
	}

}
