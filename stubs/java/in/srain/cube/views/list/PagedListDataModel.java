// Stand-in for cube-sdk (in.srain.cube.views.list.PagedListDataModel), written from this project's callers.
package in.srain.cube.views.list;

/**
 * 分页数据模型: 子类在 doQueryData 中按 mListPageInfo.getStart() 请求数据,
 * 结果返回后调用 mListPageInfo.updateListInfo
 */
public abstract class PagedListDataModel<T> {

	protected ListPageInfo<T> mListPageInfo;

	protected abstract void doQueryData();

	/**
	 * 请求第一页
	 */
	public void queryFirstPage() {
		mListPageInfo.goToHead();
		mListPageInfo.tryEnterLock();
		doQueryData();
	}

	/**
	 * 还有更多时请求下一页
	 */
	public void queryNextPage() {
		if (mListPageInfo.prepareForNextPage()) {
			doQueryData();
		}
	}

	public ListPageInfo<T> getListPageInfo() {
		return mListPageInfo;
	}
}
