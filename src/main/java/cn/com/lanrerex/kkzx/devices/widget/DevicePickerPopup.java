/*
 * Shows found devices in a full-width list popup. Names and addresses live in two parallel lists
 * kept index-aligned, and the names list backs the adapter directly. addDevice and reset change
 * both lists together and then notify the adapter, and a tap closes the popup before reporting the
 * name and address at that index.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙设备选择弹窗：列出搜索到的设备（名称），点选后回调名称和地址
 */
public class DevicePickerPopup extends PopupWindow implements AdapterView.OnItemClickListener {

	public interface OnDevicePickListener {
		void onDevicePicked(String name, String address);
	}

	private final List<String> names = new ArrayList<String>();
	private final List<String> addresses = new ArrayList<String>();
	private final ArrayAdapter<String> adapter;
	private OnDevicePickListener pickListener;

	public DevicePickerPopup(Context context) {
		super(context);
		ListView listView = new ListView(context);
		listView.setBackgroundColor(Color.WHITE);
		// The adapter wraps the names list itself, so changes to it appear after
		// notifyDataSetChanged without any copying.
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		setContentView(listView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// A background drawable, set together with setOutsideTouchable, lets touches outside the
		// list close the popup.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public void setOnDevicePickListener(OnDevicePickListener listener) {
		this.pickListener = listener;
	}

	// 同一地址只列一次
	public void addDevice(String name, String address) {
		// Duplicates are judged by address only: a known address under a new name is ignored and
		// its first name is kept.
		if (addresses.contains(address)) {
			return;
		}
		// A null name falls back to the address, so the row still shows text.
		names.add(name == null ? address : name);
		addresses.add(address);
		adapter.notifyDataSetChanged();
	}

	public void reset() {
		names.clear();
		addresses.clear();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// dismiss() runs before the callback, so an attached dismiss listener runs before
		// onDevicePicked.
		dismiss();
		if (pickListener != null) {
			pickListener.onDevicePicked(names.get(position), addresses.get(position));
		}
	}
}
