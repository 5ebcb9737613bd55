/*
 * Sends a plain QuanZiActivity intent with no extras through fragment.openCircle when the bound
 * view is clicked.
 */
package cn.com.lanrerex.community.main;

import android.content.Intent;
import android.view.View;

/**
 * 圈子 - 进入圈子页面监听类
 */
class OpenQuanZiListener implements View.OnClickListener {

    final CircleFragment fragment;

    OpenQuanZiListener(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.activity, QuanZiActivity.class);

        fragment.openCircle(intent);
    }
}
