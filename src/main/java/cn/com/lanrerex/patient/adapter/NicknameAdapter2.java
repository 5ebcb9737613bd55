/*
 * Lists family member nicknames in a popup list and reports the tapped member to an
 * OnItemSelectListener. The member list lives inside a GetMemberListResult, which the constructor
 * makes non-null at both levels; setItems swaps its members list and redraws. Each bind attaches a
 * fresh NicknameClickListener carrying that position's member.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.entity.GetMemberListResult;

public class NicknameAdapter2 extends BaseAdapter {

	private GetMemberListResult data;

	private Context context;

	OnItemSelectListener listener;

	public NicknameAdapter2(Context context, GetMemberListResult mFamilyMember, OnItemSelectListener listener) {
		this.context = context;
		this.listener = listener;
		// Fills in a missing result or member list so that getCount and getView never meet a null
		// list; a passed-in result has its members field set in place.
		if (mFamilyMember == null) {
			mFamilyMember = new GetMemberListResult();
		}
		if (mFamilyMember.members == null) {
			mFamilyMember.members = new ArrayList<FamilyMember>();
		}
		this.data = mFamilyMember;
	}

	public int getCount() {
		return this.data.members.size();
	}

	public Object getItem(int position) {
		return this.data.members.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A null argument becomes an empty list, keeping the non-null members rule.
	 */
	public void setItems(List<FamilyMember> items) {
		if (items == null) {
			items = new ArrayList<FamilyMember>();
		}
		data.members = items;
		this.notifyDataSetChanged();
	}

	public List<FamilyMember> getItems() {
		return data.members;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		FamilyMember item = data.members.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.popupwindow_nicheng_listview_item, null);
			holder.textView = (TextView) convertView.findViewById(R.id.text);
			// This tag is set only when the row is first inflated, so after reuse it still holds
			// the member first bound there; the click listener below is what carries the current
			// member.
			holder.textView.setTag(item);
			holder.textView.setClickable(true);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// An empty or null nickname is shown as an empty string.
		holder.textView.setText(TextUtils.isEmpty(data.members.get(position).nickname) ? "" : data.members.get(position).nickname);
		holder.textView.setOnClickListener(new NicknameClickListener(this,item));
		return convertView;
	}

	private class ViewHolder {

		private TextView textView;

	}

	public interface OnItemSelectListener {
		public void onItemSelected(FamilyMember item);
	}
}
