/*
 * Binds consultation categories to list rows, showing title, description and price text. Every row
 * gets the same CategoryClickListener, which finds the row's category through its tag.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.content.Context;
import android.view.View;

import cn.com.lanrerex.kkzx.base.common.CommonAdapter;
import cn.com.lanrerex.kkzx.yszx.model.ConsultCategory;

class ConsultCategoryAdapter extends CommonAdapter<ConsultCategory> {

    final ChooseConsultCategoryActivity activity;
    private View.OnClickListener itemClickListener = new CategoryClickListener(this);

    ConsultCategoryAdapter(ChooseConsultCategoryActivity activity, int layoutId) {
        super(layoutId);
        this.activity = activity;
    }

    @Override
    public void bindView(Context context, ViewHolder holder, int position, ConsultCategory data) {
        // Only the first row hides its divider, so lines appear between rows but not above the top
        // one.
        if (position > 0) {
            holder.findView(R.id.divider).setVisibility(View.VISIBLE);
        }
        else {
            holder.findView(R.id.divider).setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_title, data.FLMC);
        holder.setText(R.id.tv_describe, data.ZXSM);
        holder.setText(R.id.tv_price, data.ZXFYSM);
        holder.getRootView().setOnClickListener(itemClickListener);
        // CategoryClickListener reads the category back from this tag key, so the tag is set on
        // every bind along with the listener.
        holder.getRootView().setTag(R.string.base_entity, data);
    }
}
