/*
 * Updates the praise button after the praise call succeeds. The server message is always toasted.
 * The icon, count and praise list change only when that message equals the exact success text, so
 * any other reply leaves the view as it was.
 */
package cn.com.lanrerex.community.quanzi;

import android.graphics.drawable.Drawable;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.type.FeedAction;
import cn.com.lanrerex.community.util.CommonUtils;

class PraiseResponseListener implements NetListener {
    final PraiseClickListener owner;

    PraiseResponseListener(PraiseClickListener praiseClickListener) {
        this.owner = praiseClickListener;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(String url, BaseRequest baseRequest, BaseResponse baseResponse) {
    }

    @Override
    public void onFailed(Exception exc, BaseResponse baseResponse) {
    }

    @Override
    public void onLoadSuccess(BaseResponse baseResponse) {
        CommonUtils.showShortToast(this.owner.activity.context, baseResponse.message);
        if (baseResponse.message.equals("点赞成功")) {
            Drawable drawable = this.owner.activity.context.getResources().getDrawable(R.drawable.sjhy_praise_hot);
            // Bounds must be set because setCompoundDrawables, unlike its WithIntrinsicBounds
            // variant, uses the drawable's existing bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.owner.activity.praiseView.setCompoundDrawables(drawable, null, null, null);
            // Shows praiseCount plus one, capped: 41 shows 42, while 9999 gives 10000 and shows
            // the overflow string resource instead. praiseCount itself is left unchanged.
            this.owner.activity.praiseView.setText(this.owner.activity.praiseCount + 1 <= 9999 ? new StringBuilder(String.valueOf(this.owner.activity.praiseCount + 1)).toString() : this.owner.activity.context.getString(R.string.str_sjhy_tiezixiangqing_number_more_txt));
            this.owner.activity.bindPraiseList(FeedAction.PRAISE.getCode());
        }
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onPrepare() {
    }
}
