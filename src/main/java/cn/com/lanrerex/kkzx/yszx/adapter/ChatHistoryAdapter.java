/*
 * Feeds a ListView with history rows from a list of ChatHistoryModel, with item ids equal to
 * positions. getView inflates each row once, keeps its views in a HistoryViewHolder stored as the
 * row tag, and rebinds that holder on every reuse. The status label carries the current model as
 * its tag, so the single HistoryStateClickListener attached at inflation can tell which row was
 * clicked and forward it to the OnViewClickListener given through setItemClickListener.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.util.AppFacade;
import cn.com.lanrerex.kkzx.base.util.TimeFormatUtils;
import cn.com.lanrerex.kkzx.yszx.R;
import cn.com.lanrerex.kkzx.yszx.callback.OnViewClickListener;
import cn.com.lanrerex.kkzx.yszx.model.ChatHistoryModel;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ChatHistoryAdapter extends BaseAdapter {
    private List<ChatHistoryModel> history;
    private LayoutInflater inflater;
    /**
     * Parses TWSJ text in a slash-separated year/month/day form followed by hours:minutes:seconds;
     * text that does not match falls back to the raw value in getView.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Package-visible so HistoryStateClickListener can read it; while null, status clicks do
     * nothing.
     */
    OnViewClickListener itemClickListener;

    public ChatHistoryAdapter(Context context, List<ChatHistoryModel> history) {
        this.history = history;
        this.inflater = LayoutInflater.from(context);
        this.dateFormat = new SimpleDateFormat("yyyy/M/dd HH:mm:ss", Locale.getDefault());
    }

    @Override
    public int getCount() {
        return history.size();
    }

    @Override
    public Object getItem(int position) {
        return getHistoryItem(position);
    }

    public ChatHistoryModel getHistoryItem(int position) {
        return history.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.yszx_adapter_chat_history_item, parent, false);
            holder = new HistoryViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.img_left);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.text = (TextView) convertView.findViewById(R.id.tv_text);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.doctorName = (TextView) convertView.findViewById(R.id.tv_doctor_name);
            holder.department = (TextView) convertView.findViewById(R.id.tv_doctor_ks);
            holder.state = (TextView) convertView.findViewById(R.id.tv_state);
            holder.doctorLayout = (LinearLayout) convertView.findViewById(R.id.ll_doctor);
            // One listener per inflated row is enough because it reads the model from the status
            // view's tag at click time, not from this position.
            holder.state.setOnClickListener(new HistoryStateClickListener(this));
            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }

        ChatHistoryModel model = getHistoryItem(position);

        AppFacade.setAvatorImage(holder.avatar, model.getImg_left());

        // Empty or null HFWT shows a placeholder; when HFLB is "0" the preview is then overwritten
        // with an image marker whatever HFWT holds.
        if (TextUtils.isEmpty(model.getHFWT())) {
            holder.text.setText("暂无消息");
        } else {
            holder.text.setText(model.getHFWT());
        }

        if ("0".equals(model.getHFLB())) {
            holder.text.setText("[图片]");
        }

        holder.name.setText(model.ZXRXM);
        // Any exception from parsing or formatting leaves the raw TWSJ text on screen.
        try {
            holder.time.setText(TimeFormatUtils.formatRelativeDate(dateFormat.parse(model.TWSJ).getTime()));
        } catch (Exception e) {
            holder.time.setText(model.TWSJ);
        }
        holder.type.setText(model.FLMC);
        holder.doctorName.setText(model.YSXM);
        holder.department.setText(model.KSMC);

        // Setting the tag on every bind keeps it pointing at this position's model after the row
        // is recycled.
        holder.state.setTag(model);
        holder.state.setText(model.WTZT);
        // Codes "02" and "03" get the red badge; any other code, null included, gets the gray one.
        if ("02".equals(model.WTZTM) || "03".equals(model.WTZTM)) {
            holder.state.setBackgroundResource(R.drawable.yszx_round_corner_free_chat_state_red);
        } else {
            holder.state.setBackgroundResource(R.drawable.yszx_round_corner_free_chat_state_gray);
        }

        // && binds before ||, so the doctor block hides when both YSXM and KSMC are empty, or
        // whenever WTZTM is "01"; INVISIBLE still keeps its space in the layout.
        if (TextUtils.isEmpty(model.YSXM) && TextUtils.isEmpty(model.KSMC) || "01".equals(model.WTZTM)) {
            holder.doctorLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.doctorLayout.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    static class HistoryViewHolder {
        public ImageView avatar;
        public TextView name;
        public TextView time;
        public TextView text;
        public TextView type;
        public TextView doctorName;
        public TextView department;
        public TextView state;
        public LinearLayout doctorLayout;
    }

    public interface OnHistoryItemClickListener {
        void onClick(View view);
    }

    public void setItemClickListener(OnViewClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
