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
		// The records are reloaded from the first page, as a pull down does.
		owner.page = 1;
		owner.hasMore = true;
		owner.items.clear();
		owner.adapter.notifyDataSetChanged();
		ConsultApi.loadFreeConsultRecords(owner, owner.page);
	}

}
