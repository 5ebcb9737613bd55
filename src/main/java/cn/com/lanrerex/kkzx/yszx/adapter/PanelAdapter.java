/*
 * Adapter for the chat footer panel grid. Each item shows a PanelModel's icon resource and title,
 * and rows are recycled through a ViewHolder kept in the view's tag.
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
import cn.com.lanrerex.kkzx.yszx.model.PanelModel;

import java.util.List;

public class PanelAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Package-visible and read by index on every bind; changes to it show only after
     * notifyDataSetChanged.
     */
    List<PanelModel> panels;

    public PanelAdapter(Context context, List<PanelModel> panels) {
        this.inflater = LayoutInflater.from(context);
        this.panels = panels;
    }

    @Override
    public int getCount() {
        return panels.size();
    }

    @Override
    public Object getItem(int position) {

        return getPanel(position);
    }

    public PanelModel getPanel(int position) {
        return panels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.yszx_chatting_footer_panel_item, null);
            vh = new ViewHolder();
            vh.icon = (ImageView) convertView.findViewById(R.id.img);
            vh.title = (TextView) convertView.findViewById(R.id.txt_title);
            convertView.setTag(vh);
        } else {
            // A recycled row already holds its ViewHolder, so no lookup by id is repeated.
            vh = (ViewHolder) convertView.getTag();
        }

        // Both fields are set on every call, reused rows included, so no stale icon or title
        // remains.
        PanelModel panel = getPanel(position);
        vh.icon.setImageResource(panel.img);
        vh.title.setText(panel.text);

        return convertView;
    }

    public final class ViewHolder {
        public ImageView icon;
        public TextView title;
    }
}
