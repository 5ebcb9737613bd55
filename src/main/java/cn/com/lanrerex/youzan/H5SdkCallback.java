package cn.com.lanrerex.youzan;

import cn.com.lanrerex.kkzx.yszx.utils.Logger;
import cn.com.lanrerex.patient.common.ToastUtil;

import com.youzan.sdk.http.ApiCallback;
import com.youzan.sdk.http.ApiError;

/**
 * Used by syncUser when interrupt is true. onComplete() continues to the intent URL; onError shows
 * the error message as a toast and logs it with its code.
 */
class H5SdkCallback implements ApiCallback {
    final H5Activity activity;

    H5SdkCallback(H5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiError error) {
        ToastUtil.showLongToast(activity, error.getMessage());
        Logger.debug(error.getMessage() + " code:"+error.getCode());
    }

    @Override
    public void onComplete() {
        activity.loadIntentUrl();
    }
}
