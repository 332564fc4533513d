// Stand-in for cube-sdk (in.srain.cube.views.list.ListPageInfo), written from this project's callers.
package in.srain.cube.views.list;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页信息: 已加载的数据, 正在请求(或刚加载)的页码, 是否还有更多, 请求锁
 */
public class ListPageInfo<T> {

	private final int mNumPerPage;
	private final List<T> mDataList = new ArrayList<T>();
	// 正在请求或刚加载的页, 0 为第一页
	private int mPage;
	private boolean mHasMore;
	// 有请求未返回时为 true
	private boolean mBusy;

	public ListPageInfo(int numPerPage) {
		mNumPerPage = numPerPage;
	}

	/**
	 * 追加一页数据(list 为 null 时只记录 hasMore), 并释放请求锁
	 */
	public void updateListInfo(List<T> list, boolean hasMore) {
		if (list != null) {
			mDataList.addAll(list);
		}
		mHasMore = hasMore;
		mBusy = false;
	}

	/**
	 * @return 所请求页第一项的位置 (第一页为 0)
	 */
	public int getStart() {
		return mPage * mNumPerPage;
	}

	public int getNumPerPage() {
		return mNumPerPage;
	}

	public int getPage() {
		return mPage;
	}

	/**
	 * 回到第一页 (数据保留, 由第一页的结果替换)
	 */
	public void goToHead() {
		mPage = 0;
	}

	public T getItem(int position) {
		return mDataList.get(position);
	}

	public boolean isEmpty() {
		return mDataList.isEmpty();
	}

	public List<T> getDataList() {
		return mDataList;
	}

	public int getListLength() {
		return mDataList.size();
	}

	public T firstItem() {
		return mDataList.isEmpty() ? null : mDataList.get(0);
	}

	public T lastItem() {
		return mDataList.isEmpty() ? null : mDataList.get(mDataList.size() - 1);
	}

	public boolean hasMore() {
		return mHasMore;
	}

	public boolean isFirstPage() {
		return mPage == 0;
	}

	/**
	 * 尝试加锁
	 * @return 有请求未返回时为 false, 否则加锁并返回 true
	 */
	public boolean tryEnterLock() {
		if (mBusy) {
			return false;
		}
		mBusy = true;
		return true;
	}

	/**
	 * 请求失败: 退回上一页并释放请求锁
	 */
	public void rollbackOnFail() {
		if (mPage > 0) {
			mPage--;
		}
		mBusy = false;
	}

	/**
	 * 准备请求下一页
	 * @return 没有更多时为 false. 上次的请求未返回(失败)时页码不前进, 再次请求同一页
	 */
	public boolean prepareForNextPage() {
		if (!mHasMore) {
			return false;
		}
		if (tryEnterLock()) {
			mPage++;
		}
		return true;
	}
}
