/*
 * Applies the outcome of a favorite toggle started by ConsultRequests.toggleFavoriteDoctor, using
 * view references and a doctor model captured when the request was sent. On a "0" status, the
 * icon, the label and the value set through setIsGZ switch to the state opposite currentState,
 * with a centered toast. A failed request restores the label text captured before sending.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import cn.com.lanrerex.kkzx.base.common.ToastUtils;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.yszx.R;
import cn.com.lanrerex.kkzx.yszx.model.DoctorDetailInfoModel;
import cn.com.lanrerex.kkzx.yszx.parser.DataParser;

import org.json.JSONException;

class DoctorFavoriteCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    private final ImageView favoriteIcon;
    /**
     * Favorite state before the request: "0" means not favorited, and any other value is handled
     * as favorited.
     */
    private final String currentState;
    private final TextView favoriteText;
    private final String originalText;
    private final DoctorDetailInfoModel doctor;

    DoctorFavoriteCallback(String currentState, ImageView favoriteIcon, TextView favoriteText,
                           DoctorDetailInfoModel doctor, String originalText) {
        this.currentState = currentState;
        this.favoriteIcon = favoriteIcon;
        this.favoriteText = favoriteText;
        this.doctor = doctor;
        this.originalText = originalText;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        String[] returnInfo = new String[2];
        try {
            DataParser.parseReturnStatus(responseInfo.result, returnInfo);
            // Any status other than "0", or a JSON error, leaves the views and model unchanged and
            // shows nothing.
            if ("0".equals(returnInfo[0])) {
                if (currentState.equals("0")) {
                    // 收藏成功后的响应
                    final Toast toast = Toast.makeText(ReflectHelper.getAppInstance(), "收藏成功", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                    favoriteIcon.setImageResource(R.drawable.imgv_yszx_doctor_right_favorited);
                    favoriteText.setText("已收藏");
                    // setIsGZ follows the icon: "1" after favoriting and "0" after cancelling.
                    doctor.setIsGZ("1");
                } else {
                    // 取消收藏成功后的响应
                    final Toast toast = Toast.makeText(ReflectHelper.getAppInstance(), "取消收藏成功", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                    favoriteIcon.setImageResource(R.drawable.imgv_yszx_doctor_right_favorite);
                    favoriteText.setText("收\u3000藏");
                    doctor.setIsGZ("0");
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException exception, String s) {
        // Only the label is restored; the icon is not touched on failure.
        favoriteText.setText(originalText);
        ToastUtils.showToast(ReflectHelper.getAppInstance(), "请求失败，请检查网络!");
    }
}
