/*
 * Shows the consultation categories passed in the intent as a ConsultCategoryResult, keeping only
 * entries whose ZXZT is "Y", and inflates one row per remaining entry into a LinearLayout through
 * ConsultCategoryAdapter. The static loadCategories requests fee data for a hospital and doctor
 * code and hands the caller's activity and request code to ConsultCategoryCallback. Any OK result
 * from a screen started here closes this one.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.common.CommonAdapter;
import cn.com.lanrerex.kkzx.yszx.header.BaseHeadActivity;
import cn.com.lanrerex.kkzx.yszx.model.ConsultCategory;
import cn.com.lanrerex.kkzx.yszx.model.ConsultCategoryResult;
import cn.com.lanrerex.kkzx.yszx.parser.ApiClient;
import cn.com.lanrerex.kkzx.yszx.parser.RequestHelper;

import java.util.Iterator;

/**
 * 选择咨询分类
 */
public class ChooseConsultCategoryActivity extends BaseHeadActivity {


    private static final String HYBH_EXTRA = "HYBH";

    private static final String YSBH_EXTRA = "YSBH";

    String hospitalCode;

    String doctorCode;

    public static void loadCategories(final Activity activity, final String hospitalCode, final String doctorCode, int requestCode) {
        // Builds the fee URL from both codes, and the callback receives the codes and the request
        // code, so the code must stay meaningful to the calling activity.
        ApiClient.get(RequestHelper.buildFeeUrl(hospitalCode, doctorCode), new ConsultCategoryCallback("", ConsultCategoryResult.class, activity, hospitalCode, doctorCode, requestCode));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yszx_activity_choose_consult_type);
        setTitle("图文咨询");

        hospitalCode = getIntent().getStringExtra(HYBH_EXTRA);
        doctorCode = getIntent().getStringExtra(YSBH_EXTRA);

        LinearLayout layoutList = (LinearLayout) findViewById(R.id.ll_consult_type);

        CommonAdapter<ConsultCategory> adapter = new ConsultCategoryAdapter(this, R.layout.yszx_adapter_choose_consult_type);

        ConsultCategoryResult data = (ConsultCategoryResult) getIntent().getSerializableExtra(ConsultCategoryResult.class.getName());

        // Without data the screen keeps its layout, with an empty list and no service-time text.
        if (data == null || data.List == null) {
            return;
        }

        TextView txtConsultTime = (TextView) findViewById(R.id.tv_consult_time);
        txtConsultTime.setText(data.TWZXFWSJ);

        // Removing through the iterator filters the received list in place during iteration, which
        // a for-each loop would not allow.
        for (Iterator<ConsultCategory> iterator = data.List.iterator(); iterator.hasNext(); ) {
            ConsultCategory cc = iterator.next();
            if (!"Y".equals(cc.ZXZT)) {
                iterator.remove();
            }
        }
        adapter.addAll(data.List);

        // Rows are added straight into the LinearLayout, each built by getView with no view to
        // reuse.
        for (int i = 0; i < adapter.getCount(); i++) {
            layoutList.addView(adapter.getView(i, null, layoutList));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any OK result finishes this screen.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
