/*
 * Fills a grid of user slots for one device. The slot count is the device's bind number, not the
 * length of its user list. Each cell is first reset to the default avatar and the "未绑定用户" text,
 * and then filled from the user list. With several slots, a user is placed by matching AJBH to the
 * one-based slot number; with one slot, the first list entry is used. selectedPosition marks one
 * cell with the removal background.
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
import cn.com.lanrerex.kkzx.devices.models.DeviceBondUser;
import cn.com.lanrerex.kkzx.devices.models.User;
import cn.com.lanrerex.kkzx.devices.widget.RoundImageView;

import com.lidroid.xutils.BitmapUtils;

public class BondUserGridAdapter extends BaseAdapter {
    /**
     * -1 selects no cell, since positions start at 0.
     */
    int selectedPosition = -1;
    /**
     * When true, every slot in a multi-slot grid uses the first button icon and hides details;
     * otherwise the icons alternate by slot parity.
     */
    boolean compact;
    BitmapUtils imageLoader;

    public BondUserGridAdapter(Context context, DeviceBondUser deviceBondUser, boolean compact) {
        this.context = context;
        this.deviceBondUser = deviceBondUser;
        this.compact = compact;
        imageLoader = new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        // A null bond object gives an empty grid; otherwise the count follows getBindnumber even
        // when fewer users are listed.
        return deviceBondUser == null ? 0 : deviceBondUser.getBindnumber();
    }

    @Override
    public Object getItem(int position) {
        // Slots are addressed by position only: getItem returns null and every id is 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private Context context;
    private DeviceBondUser deviceBondUser;

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.equipment_managenment_user_item, null);
            holder = new ViewHolder();
            holder.removeBgImv = (ImageView) view.findViewById(R.id.img_remove_to_binding_bg1);
            holder.userIcon = (ImageView) view.findViewById(R.id.img_user);
            holder.userPhoto = (RoundImageView) view.findViewById(R.id.img_user_photo);
            holder.userNameTv = (TextView) view.findViewById(R.id.tv_user_name);
            holder.userPhoneTv = (TextView) view.findViewById(R.id.tv_user_phone);
            holder.user1NameTv = (TextView) view.findViewById(R.id.tv_user1_name);
            holder.detailsTv = (TextView) view.findViewById(R.id.to_equipment_details1);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Only the cell at selectedPosition shows the removal background; INVISIBLE keeps the
        // space it takes in the layout.
        if (selectedPosition == position) {
            holder.removeBgImv.setVisibility(View.VISIBLE);
        } else {
            holder.removeBgImv.setVisibility(View.INVISIBLE);
        }
        // Defaults are restored before filling, because recycled cells keep the previous avatar
        // and text; a slot with no matching user keeps these defaults.
        holder.userPhoto.setImageResource(R.drawable.device_default_avator);
        holder.userNameTv.setText("");
        holder.userPhoneTv.setText("");
        holder.user1NameTv.setText("未绑定用户");

        if (deviceBondUser.getBindnumber() > 1) {
            holder.userNameTv.setVisibility(View.GONE);
            holder.userPhoneTv.setVisibility(View.GONE);
            holder.user1NameTv.setVisibility(View.VISIBLE);
            // With compact false and slots 0, 1 and 2, slots 0 and 2 get button1 with no details,
            // and slot 1 gets button2 with details.
            if (compact || position % 2 == 0) {
                holder.userIcon.setImageResource(R.drawable.device_icon_button1);
                holder.detailsTv.setVisibility(View.GONE);
            } else {
                holder.userIcon.setImageResource(R.drawable.device_icon_button2);
                holder.detailsTv.setVisibility(View.VISIBLE);
            }

            if (deviceBondUser.getUserList() != null && deviceBondUser.getUserList().size() > 0) {
                for (User user : deviceBondUser.getUserList()) {
                    // Slot position 2 matches an AJBH of "3". The first match wins, and a null
                    // AJBH throws NullPointerException.
                    if (user.getAJBH().equals(position + 1 + "")) {
                        AvatarImageUtils.showAvatar(holder.userPhoto, user.getUserPhoto());
                        holder.user1NameTv.setText(user.getUserName());
                        break;
                    }
                }
            }
        } else {
            // Reached when bindnumber is 1 or less; the count makes position 0 here, and the user
            // is read by list index rather than by AJBH.
            holder.userNameTv.setVisibility(View.VISIBLE);
            holder.userPhoneTv.setVisibility(View.VISIBLE);
            holder.detailsTv.setVisibility(View.VISIBLE);
            holder.user1NameTv.setVisibility(View.GONE);
            holder.userIcon.setImageResource(R.drawable.device_icon_button);
            if (deviceBondUser.getUserList() != null && deviceBondUser.getUserList().size() > 0) {
                AvatarImageUtils.showAvatar(holder.userPhoto, deviceBondUser.getUserList().get(position).getUserPhoto());
                holder.userNameTv.setText(deviceBondUser.getUserList().get(position).getUserName());
                holder.userPhoneTv.setText(deviceBondUser.getUserList().get(position).getUserPhone());
            }
        }

        return view;
    }

    class ViewHolder {
        ImageView removeBgImv;
        ImageView userIcon;
        RoundImageView userPhoto;
        TextView userNameTv;
        TextView userPhoneTv;
        TextView user1NameTv;//未绑定用户
        TextView detailsTv;
    }

    public DeviceBondUser getDeviceBondUser() {
        return deviceBondUser;
    }

    /**
     * Does not call notifyDataSetChanged; the grid redraws only when that is called.
     */
    public void setDeviceBondUser(DeviceBondUser deviceBondUser) {
        this.deviceBondUser = deviceBondUser;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Takes effect on the next bind; the caller has to refresh the grid to move the highlight.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
