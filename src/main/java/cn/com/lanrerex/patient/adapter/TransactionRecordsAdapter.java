/*
 * Shows an account's transaction records as rows of trade type, fixed status text, date and
 * amount, reusing rows through a view holder. The record list can be replaced or appended to, and
 * each change sends a notification. Binding runs inside a try block that logs any failure and
 * still returns the row.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.TAccountRecord;
import cn.com.lanrerex.patient.util.ParseUtil;

import com.lanrerex.kkol.R;

import java.util.ArrayList;

public class TransactionRecordsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<TAccountRecord> records;
    private Drawable plusDrawable, minusDrawable;
    /**
     * Unit text from R.string.danwei, appended after the amount.
     */
    private String unit;

    public TransactionRecordsAdapter(Context context, ArrayList<TAccountRecord> records) {

        inflater = LayoutInflater.from(context);
        // A null list becomes empty; otherwise the caller's list is used directly.
        if (records == null) {
            this.records = new ArrayList<TAccountRecord>();
        } else {
            this.records = records;
        }
        plusDrawable = context.getResources().getDrawable(R.drawable.record_plus);
        minusDrawable = context.getResources().getDrawable(R.drawable.record_minus);
        unit = context.getResources().getString(R.string.danwei);
    }

    public void addRecords(ArrayList<TAccountRecord> records) {
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    public void setRecords(ArrayList<TAccountRecord> records) {
        if (records == null) {
            this.records = new ArrayList<TAccountRecord>();
        } else {
            this.records = records;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return records.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        TransactionViewHolder holder;
        try {
            if (convertView != null) {
                holder = (TransactionViewHolder) convertView.getTag();
            } else {
                holder = new TransactionViewHolder();
                convertView = inflater.inflate(R.layout.item_transaction_record_new, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.transaction_name);
                holder.stateView = (TextView) convertView.findViewById(R.id.transaction_state);
                holder.dateView = (TextView) convertView.findViewById(R.id.transaction_date);
                holder.moneyView = (TextView) convertView.findViewById(R.id.transaction_money);
                convertView.setTag(holder);
            }
            TAccountRecord record = records.get(position);
            // ParseUtil.parseDoubleOrZero parses each amount as a double, and the cast truncates
            // each one toward zero before they are added, so their fractions are dropped
            // separately. Example: tradeAmount 12.8 and giftAmount 3.5 give 12 + 3 = 15.
            int money = (int) ParseUtil.parseDoubleOrZero(record.tradeAmount);
            int gift = (int) ParseUtil.parseDoubleOrZero(record.giftAmount);
            money = money + gift;
            holder.nameView.setText(record.tradeType);
            // Every record gets the same status text, meaning "transaction successful".
            holder.stateView.setText("交易成功");
            // Keeps only the date (the first ten characters) of tradeTime. A shorter or null value
            // throws, which the catch below logs.
            holder.dateView.setText(record.tradeTime.substring(0, 10));
            // The unit is appended with no space, so a sum of 15 with unit text U shows as 15U.
            String moneyText = money + unit;

            holder.moneyView.setText(moneyText);
        } catch (Exception e) {
            DebugLog.printErr("TransactionRecordsAdapter中getView出错!");
            DebugLog.logException(e);
        }

        return convertView;
    }

    /**
     * Stored in the row tag by getView so recycled rows reuse the views already looked up.
     */
    private class TransactionViewHolder {

        TextView nameView,// 交易标题
                stateView,// 交易状态
                dateView, // 交易日期
                moneyView;// 交易金额
    }

}
