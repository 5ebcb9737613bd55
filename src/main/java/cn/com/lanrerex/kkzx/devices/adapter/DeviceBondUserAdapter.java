/*
 * Lists devices together with their bound users. Each row shows the device photo, name, SN and
 * last-use time, plus a nested GridView that gets a new BondUserGridAdapter for that device's user
 * slots. A tap on any grid cell goes through DeviceBondUserItemClickListener, which reports the
 * outer row position to the listener set with setListener.
 */
package cn.com.lanrerex.kkzx.devices.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.devices.R;
import cn.com.lanrerex.kkzx.devices.chart.AvatarImageUtils;
import cn.com.lanrerex.kkzx.devices.chart.DateUtils;
import cn.com.lanrerex.kkzx.devices.models.DeviceBondUser;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class DeviceBondUserAdapter extends BaseAdapter {
	OnItemClickListener listener;
	LayoutInflater inflater;
	BitmapUtils imageLoader;
	private Context context;
	/**
	 * Not null-guarded; getCount throws on a null list.
	 */
	List<DeviceBondUser> userList;

	public DeviceBondUserAdapter(Context context, List<DeviceBondUser> userList) {
		this.context = context;
		this.userList = userList;
		inflater = LayoutInflater.from(context);
		imageLoader = new BitmapUtils(context);
	}

	@Override
	public int getCount() {

		return userList.size();
	}

	public DeviceBondUser getUser(int position) {
		return userList.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getUser(position);
	}

	@Override
	public long getItemId(int i) {

		return i;
	}

	@Override
	public View getView(final int position, View view,
                        final ViewGroup parent) {

		ViewHolder holder;
		// A recycled row whose grid was switched to one column is inflated again for a device
		// whose bind number is not 1, because the grid keeps the column count set earlier; a fresh
		// layout brings back the XML column setting.
		if (view == null || (((ViewHolder) view.getTag()).singleColumn
				&& userList.get(position).getBindnumber() != 1)) {
			view = inflater.inflate(R.layout.equipment_managenment_item, null);

			holder = new ViewHolder();

			holder.imageView = (ImageView) view
					.findViewById(R.id.img_equipmentPhoto);
			holder.nameTv = (TextView) view.findViewById(R.id.tv_cpmc);
			holder.snTv = (TextView) view.findViewById(R.id.tv_sn);
			holder.timeTv = (TextView) view.findViewById(R.id.tv_zhsysj);
			holder.gridView = (GridView) view.findViewById(R.id.grid_user);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		final DeviceBondUser user = userList.get(position);

		AvatarImageUtils.loadAvatar(context, holder.imageView, user.getEquipmentPhotoUrl());
		holder.nameTv.setText(user.getCPMC());
		holder.snTv.setText("SN:" + user.getSN());
		// ZHSYSJ is parsed as a long timestamp; a non-numeric value throws NumberFormatException.
		holder.timeTv.setText("最后使用："
				+ DateUtils.formatDate(Long.parseLong(user.getZHSYSJ()),
				"yyyy-MM-dd HH:mm"));
		// Only a single bound user changes the column count; any other count uses the layout's
		// column setting.
		if (user.getBindnumber() == 1) {
			holder.gridView.setNumColumns(user.getBindnumber());
			// Marks this holder so that a later bind for a multi-user device discards the view.
			holder.singleColumn = true;
		}

		// A new grid adapter is built on every bind with compact false, so multi-slot grids
		// alternate their icons.
		holder.gridView.setAdapter(new BondUserGridAdapter(context, user, false));

		// The listener captures the outer row position, so the cell index in the grid is not
		// passed on.
		holder.gridView.setOnItemClickListener(new DeviceBondUserItemClickListener(this, position));
		return view;
	}


	public void setListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public interface OnItemClickListener {
		void onClick(int position, View view);
	}

	class ViewHolder {
		ImageView imageView;
		TextView nameTv;
		TextView snTv;
		TextView timeTv;
		GridView gridView;
		boolean singleColumn;
	}

}
