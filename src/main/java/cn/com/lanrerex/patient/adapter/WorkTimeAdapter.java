/*
 * Lists work schedule entries, one row each, showing the work date, start time and end time taken
 * as text from WorkSchedule.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lanrerex.patient.entity.WorkSchedule;

import com.lanrerex.kkol.R;

import java.util.ArrayList;

public class WorkTimeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<WorkSchedule> items;

    /**
     * A null list becomes empty; a non-null list is used directly, not copied.
     */
    public WorkTimeAdapter(Context context, ArrayList<WorkSchedule> itemInfos) {
        inflater = LayoutInflater.from(context);
        if (itemInfos == null) {
            items = new ArrayList<WorkSchedule>();
        } else {
            items = itemInfos;
        }
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public Object getItem(int position) {

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A row is inflated only when no recycled one is offered; no view holder is kept, so the
        // three text views are found again on every bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_worktime, null);
        }

        WorkSchedule workTime = items.get(position);

        // One variable is reused for the three text views, which are filled in the order date,
        // start, end.
        TextView dtv = (TextView) convertView.findViewById(R.id.textView1);
        dtv.setText(workTime.workDate);// 工作日期

        dtv = (TextView) convertView.findViewById(R.id.textView2);
        dtv.setText(workTime.startTime);// 起始时间
        dtv = (TextView) convertView.findViewById(R.id.textView3);
        dtv.setText(workTime.endTime);// 截止时间

        return convertView;
    }
}
