/*
 * Handles a tap on a consultation category row. It reads the category stored in the row's tag and
 * sends a balance check for that hospital, doctor and category. CategoryOrderCallback handles the
 * result.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.model.ConsultCategory;
import cn.com.lanrerex.kkzx.yszx.parser.ApiClient;
import cn.com.lanrerex.kkzx.yszx.parser.RequestHelper;

class CategoryClickListener implements View.OnClickListener {

    final ConsultCategoryAdapter adapter;

    CategoryClickListener(ConsultCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ConsultCategory data = (ConsultCategory) v.getTag(R.string.base_entity);
        ApiClient.get(RequestHelper.buildBalanceCheckUrl(adapter.activity.hospitalCode, adapter.activity.doctorCode, data.FLBH),
                              new CategoryOrderCallback(this, data));
    }
}
