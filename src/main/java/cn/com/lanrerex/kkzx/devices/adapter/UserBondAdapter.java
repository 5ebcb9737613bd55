/*
 * Builds user-bond rows on top of BaseListAdapter by overriding its single-argument getView. Each
 * row shows a left icon, an avatar, and a name and phone number. It inflates a new view on every
 * call and does not recycle views. The name or phone line is hidden when its value is an empty
 * string.
 */
package cn.com.lanrerex.kkzx.devices.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.devices.R;
import cn.com.lanrerex.kkzx.devices.base.BaseListAdapter;
import cn.com.lanrerex.kkzx.devices.chart.AvatarImageUtils;
import cn.com.lanrerex.kkzx.devices.models.UserBond;
import cn.com.lanrerex.kkzx.devices.widget.RoundImageView;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class UserBondAdapter extends BaseListAdapter {

    BitmapUtils imageLoader;

    public UserBondAdapter(Context context, List<? extends UserBond> list) {
        super(context, list);
        imageLoader = new BitmapUtils(context);
    }


    @Override
    public View getView(int position) {
        // A new view is inflated on every call; the holder stays local and is never stored as a
        // tag.
        View view = getInflater().inflate(R.layout.device_adapter_user_bond_item, null);
        ViewHolder holder = new ViewHolder();
        holder.leftIcon = (ImageView) view.findViewById(R.id.img_left);
        holder.avatorImg = (RoundImageView) view.findViewById(R.id.img_user_avator);
        holder.userNameTv = (TextView) view.findViewById(R.id.txt_user_name);
        holder.phoneTv = (TextView) view.findViewById(R.id.txt_phone);
        // The cast requires every element of the list to be a UserBond.
        UserBond bond = (UserBond) getItem(position);
        holder.leftIcon.setImageResource(bond.getImage_left());
        AvatarImageUtils.showAvatar(holder.avatorImg, bond.getUserAvator());
        // Only an exact empty string hides the name; a null name throws NullPointerException.
        if (bond.getUserName().equals("")) {
            holder.userNameTv.setVisibility(View.GONE);
        } else {
            holder.userNameTv.setText(bond.getUserName());
            holder.userNameTv.setVisibility(View.VISIBLE);
        }

        // The same rule applies to the phone: empty hides it, and null throws.
        if (bond.getPhone().equals("")) {
            holder.phoneTv.setVisibility(View.GONE);
        } else {
            holder.phoneTv.setText(bond.getPhone());
            holder.phoneTv.setVisibility(View.VISIBLE);
        }

        return view;
    }


    /**
     * Used only inside one getView call to group the looked-up child views.
     */
    static class ViewHolder {
        ImageView leftIcon;
        RoundImageView avatorImg;
        TextView userNameTv;
        TextView phoneTv;
    }

}
