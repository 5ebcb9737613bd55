/*
 * Shows a list of devices, each with an image, a title, a content line and a bond-type label. Rows
 * are recycled through a ViewHolder stored as the view's tag. Tapping the bond-type label goes to
 * a DeviceBondTypeClickListener, which is given this adapter and the row position; the listener
 * field is filled through setListener.
 */
package cn.com.lanrerex.kkzx.devices.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.devices.R;
import cn.com.lanrerex.kkzx.devices.chart.AvatarImageUtils;
import cn.com.lanrerex.kkzx.devices.models.DeviceModel;

import java.util.List;

public class DeviceListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Not null-guarded; getCount throws on a null list.
     */
    List<DeviceModel> deviceList;
    OnItemClickListener listener;

    public DeviceListAdapter(final Context context, List<DeviceModel> deviceList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.deviceList = deviceList;
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    public DeviceModel getDevice(int position) {
        return deviceList.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getDevice(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is created only for a newly inflated view; recycled views reuse the one
        // stored in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.device_adapter_device_list_item, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_left);
            holder.bondTypeTv = (TextView) convertView.findViewById(R.id.txt_bond);
            holder.titleTv = (TextView) convertView.findViewById(R.id.txt_title);
            holder.contentTv = (TextView) convertView.findViewById(R.id.txt_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DeviceModel model = getDevice(position);
        AvatarImageUtils.loadAvatar(context, holder.imageView, model.getImage());
        holder.titleTv.setText(model.getTitle());
        holder.contentTv.setText(model.getContent());
        // A null bond type throws NullPointerException.
        holder.bondTypeTv.setText(model.getDeviceBondType().getLabel());
        // A new handler is made on every bind, so a recycled row reports its current position.
        holder.bondTypeTv.setOnClickListener(new DeviceBondTypeClickListener(this, position));
        return convertView;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder {
        ImageView imageView;
        TextView bondTypeTv;
        TextView titleTv;
        TextView contentTv;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
