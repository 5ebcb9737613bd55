/*
 * Drives paging for the consultation list. A pull down restarts at page 1, and a pull up requests
 * the next page only while the fragment's hasMore allows. onListLoaded resets hasMore from each
 * page that arrives.
 */
package cn.com.lanrerex.kkzx.yszx.consult;

import android.widget.ListView;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.yszx.utils.ConsultApi;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ConsultRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final TextImageConsultFragment owner;

	ConsultRefreshListener(TextImageConsultFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.page = 1;
		owner.hasMore = true;
		ConsultApi.loadFreeConsultRecords(owner, owner.page);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (owner.hasMore) {
			// page is advanced before the call. Example: after page 2 has loaded, a pull up
			// requests page 3.
			owner.page++;
			ConsultApi.loadFreeConsultRecords(owner, owner.page);
		} else {
			// No request is made in this branch, so the pull-up indicator has to be closed here.
			owner.listView.onRefreshComplete();
			Toast.makeText(owner.getActivity(), "没有更多数据", Toast.LENGTH_SHORT)
					.show();
		}
	}

}
