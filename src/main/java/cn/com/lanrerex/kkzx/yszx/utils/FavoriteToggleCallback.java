/*
 * Handles the response to adding or removing a favorite from a list row; the button is re-enabled
 * on every outcome. On status "0" the tag given at construction picks the direction. Tag "0" means
 * the item was just added, so the button offers removal and the model's IsGZ flag becomes "1"; any
 * other tag means it was removed and the flag becomes "0". A network failure restores the button's
 * default text.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import cn.com.lanrerex.kkzx.base.common.ToastUtils;

import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.model.PhoneConsultListModel;
import cn.com.lanrerex.kkzx.yszx.parser.DataParser2;

import org.json.JSONException;

class FavoriteToggleCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    private final TextView button;
    private final PhoneConsultListModel model;
    private final String tag;
    private final String defaultText;
    FavoriteToggleCallback(final TextView button, final String tag, final PhoneConsultListModel model, final String defaultText) {
        super();
        this.button = button;
        this.tag = tag;
        this.model = model;
        this.defaultText = defaultText;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        button.setEnabled(true);
        String[] status = new String[2];
        try {
            DataParser2.parseReturnStatus(responseInfo.result, status);
            // Other status codes leave the button text and the model unchanged.
            if (status[0].equals("0")) {
                // "0" means the item was not yet a favorite
                if (tag.equals("0")) {
                    ToastUtils.showToast(ReflectHelper.getAppInstance(), "收藏成功");
                    button.setText("+ 取消收藏");
                    model.setIsGZ("1");
                } else {
                    ToastUtils.showToast(ReflectHelper.getAppInstance(), "取消收藏成功");
                    button.setText("+ 收藏");
                    model.setIsGZ("0");
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        button.setEnabled(true);
        button.setText(defaultText);
        ToastUtils.showToast(ReflectHelper.getAppInstance(), "请求失败，请检查网络!");
    }
}
