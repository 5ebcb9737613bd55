package cn.com.lanrerex.kkzx.yszx.consult;

import cn.com.lanrerex.kkzx.yszx.CommentActivity;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultApi;

class ConsultUpdateListener implements CommentActivity.CommentUpdateListener {

	final TextImageConsultFragment owner;

	ConsultUpdateListener(TextImageConsultFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onUpdate() {
		owner.hasMore = true;
		owner.items.clear();
		// The current page is requested again, and page is not reset.
		ConsultApi.loadFreeConsultRecords(owner, owner.page);
	}

}
