package cn.com.lanrerex.youzan;

import cn.com.lanrerex.kkzx.yszx.utils.Logger;
import cn.com.lanrerex.patient.common.ToastUtil;

import com.youzan.sdk.http.e;

/**
 * Used by syncUser when interrupt is true. a() continues to the intent URL; a(e) shows error.b()
 * as a toast and logs it with its code.
 */
class H5SdkCallback implements com.youzan.sdk.b.b.d_2 {
    final H5Activity activity;

    H5SdkCallback(H5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e error) {
        ToastUtil.showLongToast(activity, error.b());
        Logger.debug(error.b() + " code:"+error.a());
    }

    @Override
    public void a() {
        activity.loadIntentUrl();
    }
}
