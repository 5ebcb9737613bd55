/*
 * Lists phone consultation records with the doctor photo, details and fee lines, plus a delete
 * button and a comment button on each row. The records list, context and host fragment are
 * package-visible, so the delete, confirm and comment listeners can read and remove records and
 * open screens. Each of these listeners is created per bind with the row position. The comment
 * button's state is decided by the record's isPinglun flag.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.R;
import cn.com.lanrerex.kkzx.yszx.consult.PhoneConsultFragment;
import cn.com.lanrerex.kkzx.yszx.model.PhoneConsultRecordModel;
import cn.com.lanrerex.kkzx.yszx.utils.Logger;

import java.util.List;

public class PhoneConsultRecordAdapter extends BaseAdapter {

    List<PhoneConsultRecordModel> records;
    Context context;
    com.lidroid.xutils.BitmapUtils imageLoader;
    PhoneConsultFragment host;

    public PhoneConsultRecordAdapter(Context context, PhoneConsultFragment host, List<PhoneConsultRecordModel> records) {
        super();
        imageLoader = new com.lidroid.xutils.BitmapUtils(context);
        this.context = context;
        this.records = records;
        this.host = host;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView index the list directly, so they
        // need it non-null.
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.yszx_adapter_phone_consult_list,
                    null);
            holder.doctorImage = (ImageView) convertView.findViewById(R.id.doctor_img);
            holder.doctorName = (TextView) convertView.findViewById(R.id.doctor_name);
            holder.doctorGrade = (TextView) convertView.findViewById(R.id.doctor_grade);
            holder.hospitalAddr = (TextView) convertView.findViewById(R.id.hospital_addr);
            holder.priceStandard = (TextView) convertView.findViewById(R.id.price_standard);
            holder.consultCount = (TextView) convertView.findViewById(R.id.consult_count);
            holder.consultTime = (TextView) convertView.findViewById(R.id.consult_time);
            holder.consultPrice = (TextView) convertView.findViewById(R.id.consult_price);
            holder.deleteButton = (TextView) convertView.findViewById(R.id.delete);
            holder.commentButton = (TextView) convertView.findViewById(R.id.to_doctor_comment);
            // The layout's initial comment button text is saved once per inflated row. A recycled
            // row that showed the done label can then get its original wording back.
            holder.commentLabel = holder.commentButton.getText();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        imageLoader.display(holder.doctorImage, records.get(position).doctorImg);
        holder.doctorName.setText(records.get(position).doctorName);
        holder.doctorGrade.setText(records.get(position).doctorGrade);
        holder.hospitalAddr.setText(records.get(position).hospitalAddr);
        holder.priceStandard.setText(records.get(position).priceStandard);
        // Counts and amounts are joined into fixed phrases: a consultCount of 3 shows as 共咨询3次,
        // and a price of 50 as 咨费:50元.
        holder.consultCount.setText("共咨询" + records.get(position).consultCount + "次");
        holder.consultTime.setText("咨询时长:" + records.get(position).consultTime + "分钟");
        holder.consultPrice.setText("咨费:" + records.get(position).price + "元");

        // A new listener is attached on each bind, so it carries this row's current position.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));

        // Only the string "0" enables commenting, with blue text, the original label and a
        // CommentClickListener. Any other value, null included, greys the button, shows 已评价 and
        // removes the listener, so a recycled row keeps no stale handler.
        if ("0".equals(records.get(position).isPinglun)) {
            holder.commentButton.setTextColor(holder.commentButton.getResources().getColor(
                    R.color.color_26addf));
            holder.commentButton.setText(holder.commentLabel);
            holder.commentButton.setOnClickListener(new CommentClickListener(this, position));
        } else if (!"0".equals(records.get(position).isPinglun)) {
            holder.commentButton.setTextColor(holder.commentButton.getResources().getColor(
                    R.color.color_d6d6d6));
            holder.commentButton.setText("已评价");
            holder.commentButton.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Debug output is prefixed with the class name so that CommentClickListener's messages can be
     * traced.
     */
    void log(String msg) {
        Logger.debug("PhoneConsultRecordAdapter:" + msg);
    }

    private class ViewHolder {
        private ImageView doctorImage;
        private TextView doctorName;
        private TextView doctorGrade;
        private TextView hospitalAddr;
        private TextView priceStandard;
        private TextView consultCount;
        private TextView consultTime;
        private TextView consultPrice;
        private TextView deleteButton;
        private TextView commentButton;
        /**
         * Original label text, restored on rows that can still be commented.
         */
        private CharSequence commentLabel;
    }
}
