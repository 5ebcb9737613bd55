/*
 * Help menu screen: each help row is routed by its view id to a help.aspx page under
 * UrlConfig.webBaseUrl, and the page opens in HelpWebActivity with the row's tag as its title.
 */
package cn.com.lanrerex.patient.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.UrlConfig;

import com.lanrerex.kkol.R;

public class AppHelpActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_apphelp);
        initViews();
    }

    private void initViews() {
        setHeadTitle(R.string.app_help);
    }

    @Override
    public void onClick(View v) {
        // The title is read from the clicked view's tag, so every view sent to this handler needs
        // a non-null tag, or toString throws.
        Intent intent = new Intent(this, HelpWebActivity.class);
        intent.putExtra("Title", v.getTag().toString());
        // Each row id maps to one type parameter; for example, relativeLayout6 opens webBaseUrl +
        // "/help.aspx?type=zmcbg".
        switch (v.getId()) {
            case R.id.relativeLayout1:
                intent.putExtra("WebURL", UrlConfig.webBaseUrl + "/help.aspx?type=kkol_tjbg");
                break;
            case R.id.relativeLayout6:
                intent.putExtra("WebURL", UrlConfig.webBaseUrl + "/help.aspx?type=zmcbg");
                break;
            case R.id.relativeLayout7:
                intent.putExtra("WebURL", UrlConfig.webBaseUrl + "/help.aspx?type=cbdbg");
                break;
            case R.id.relativeLayout8:
                intent.putExtra("WebURL", UrlConfig.webBaseUrl + "/help.aspx?type=sbdyzm");
                break;
            case R.id.relativeLayout9:
                intent.putExtra("WebURL", UrlConfig.webBaseUrl + "/help.aspx?type=zmbzlrbg");
                break;
            case R.id.relativeLayout2:
                intent.putExtra("WebURL", UrlConfig.webBaseUrl + "/help.aspx?type=kkol_yhxz");
                break;
            case R.id.relativeLayout3:
                intent.putExtra("WebURL", UrlConfig.webBaseUrl + "/help.aspx?type=kkol_zcbz");
                break;
            case R.id.relativeLayout4:
                intent.putExtra("WebURL", UrlConfig.webBaseUrl + "/help.aspx?type=kkol_czbz");
                break;
            case R.id.relativeLayout5:
                intent.putExtra("WebURL", UrlConfig.webBaseUrl + "/help.aspx?type=kkol_zxbz");
                break;
            // An unmatched id sets no WebURL extra but still starts HelpWebActivity, with only the
            // title.
            default:
                break;
        }
        startActivity(intent);
    }
}
