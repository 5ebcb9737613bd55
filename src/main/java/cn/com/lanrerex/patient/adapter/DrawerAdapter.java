/*
 * Backs a drawer list of family members. Position 0 uses its own layout, which shows the signed-in
 * user's avatar; every row shows a checkable name and a message count. setItems refills the
 * members list inside the GetMemberListResult in place. counts is a separate SparseIntArray keyed
 * by position, so it does not shift when the list changes. selectedPosition decides which row's
 * checkbox is checked and which count background it gets.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.entity.ConsultantLoginResult;
import cn.com.lanrerex.patient.entity.GetMemberListResult;
import cn.com.lanrerex.patient.util.ImageLoader2;
import cn.com.lanrerex.kkzx.base.entity.FamilyMember;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class DrawerAdapter extends BaseAdapter {

	private Context context;
	/**
	 * getViewTypeCount returns 2 to match these two values, so the list recycles the first-row
	 * view only for position 0.
	 */
	private final int TYPE_ITEM = 0, TYPE_FIRST = 1;
	private int selectedPosition = 0;// 健康档案选中项

	// 每个条目的信息
	private GetMemberListResult data;
	// 档案消息数量
	private SparseIntArray counts;

	/**
	 * A null result or a null members list is replaced with an empty one, so the methods below can
	 * use data.members directly.
	 */
	public DrawerAdapter(Context context, GetMemberListResult data) {
		this.context = context;
		this.counts = new SparseIntArray();

		if (null == data) {
			data = new GetMemberListResult();
		}
		if (data.members == null) {
			data.members = new ArrayList<FamilyMember>();
		}
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.members.size();
	}

	@Override
	public Object getItem(int position) {
		return data.members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * Positions at or past the current size are ignored. A negative position is stored, and then
	 * no row is checked.
	 */
	public void setSelectedPosition(int position) {
		if (position < data.members.size()) {
			selectedPosition = position;
			this.notifyDataSetChanged();
		}
	}

	public void setItems(List<FamilyMember> items) {

		if (null == items) {
			items = new ArrayList<FamilyMember>();
		}
		// Fills the existing list instead of swapping it, so the GetMemberListResult given to the
		// constructor sees the new members. Counts stored by position stay as they were.
		data.members.clear();
		data.members.addAll(items);
		notifyDataSetChanged();
	}

	public List<FamilyMember> getItems() {
		return data.members;
	}

	/**
	 * 设置消息数量
	 * 
	 * @param position
	 * @param count
	 */
	public void setCount(int position, int count) {
		// There is no notifyDataSetChanged here, so the new count shows only when the row is bound
		// again.
		counts.put(position, count);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {

		return position == 0 ? TYPE_FIRST : TYPE_ITEM;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (null == convertView) {
			holder = new ViewHolder();
			if (getItemViewType(position) == TYPE_FIRST) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.main_drawerlayout_listview_item_first, null);
				// Only the first-row holder gets an icon. In other rows holder.icon stays null,
				// which is why loadUserAvatar below runs only for TYPE_FIRST.
				holder.icon = (ImageView) convertView
						.findViewById(R.id.ImageView1);
			} else {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.main_drawerlayout_listview_item, null);
			}
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.checkBox1);
			holder.countView = (TextView) convertView
					.findViewById(R.id.textView1);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (getItemViewType(position) == TYPE_FIRST) {
			loadUserAvatar(holder.icon);
		}

		if (selectedPosition == position) {
			holder.checkBox.setChecked(true);
			holder.countView
					.setBackgroundResource(R.drawable.icon_informe_bg_drawer_item_count_hot);
		} else {
			holder.checkBox.setChecked(false);
			holder.countView
					.setBackgroundResource(R.drawable.icon_informe_bg_drawer_item_count);
		}
		holder.checkBox
				.setText(TextUtils.isEmpty(data.members.get(position).name) ? ""
						: data.members.get(position).name);
		// Positions with no stored count show 0.
		holder.countView.setText(Integer.toString(counts.get(position, 0)));

		return convertView;
	}

	private class ViewHolder {
		public CheckBox checkBox;
		public TextView countView;
		public ImageView icon;
	}

	/**
	 * When the user is not logged in, or photoUrl is the empty string, the bundled default image
	 * is shown. Otherwise ImageLoader2 loads photoUrl into the icon.
	 */
	private void loadUserAvatar(ImageView icon) {
		PatientApplication app = (PatientApplication) context
				.getApplicationContext();
		ConsultantLoginResult login = app.getCurrentMember();
		if (!app.isLoggedIn()) {
			icon.setImageResource(R.drawable.user_center_my_image_new);
		} else {
			if ("".equals(login.photoUrl)) {
				icon.setImageResource(R.drawable.user_center_my_image_new);
			} else {
				ImageLoader2.displayImage(icon, login.photoUrl);

			}
		}
	}

}
