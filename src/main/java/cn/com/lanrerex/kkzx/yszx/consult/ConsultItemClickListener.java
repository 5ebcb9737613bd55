/*
 * Opens the chat screen for a tapped consultation record. The row position is mapped back to the
 * fragment's items, and that record's ZXBH and a fixed origin value are passed as intent extras.
 */
package cn.com.lanrerex.kkzx.yszx.consult;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.kkzx.yszx.FreeChatActivity;
import cn.com.lanrerex.kkzx.yszx.model.ChatHistoryModel;

class ConsultItemClickListener implements AdapterView.OnItemClickListener {

	final TextImageConsultFragment owner;

	ConsultItemClickListener(TextImageConsultFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position counts the pull-to-refresh list's header rows before the items.
		ChatHistoryModel bean = owner.items.get(position - ((android.widget.ListView) parent).getHeaderViewsCount());

		// Example: with one header row, a tap at position 3 opens items.get(2), and the extras
		// carry that record's ZXBH.
		Intent in = new Intent(owner.getActivity(), FreeChatActivity.class);
		in.putExtra("ZXBH", bean.getZXBH());
		in.putExtra("from", "FROM_MY_TWZX");
		owner.startActivity(in);
	}

}
