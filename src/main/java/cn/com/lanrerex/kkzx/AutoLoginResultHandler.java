package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.common.SimpleCallback;
import cn.com.lanrerex.patient.util.ActivityUtil;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

/**
 * Completes a delete that was deferred by auto-login. It deletes whatever selectedRecord holds
 * when the code arrives.
 */
class AutoLoginResultHandler extends SimpleCallback {
    final DeleteConfirmListener outer;

    private final BackBlockingDialog dialog;

    AutoLoginResultHandler(DeleteConfirmListener outer, BackBlockingDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onCode(int code) {
        // The loading dialog is cancelled for every code before branching.
        dialog.cancel();
        switch (code) {
            case 0:
                // 自动登陆成功，删除报告
                outer.outer.recordLoader.deleteRecord(outer.outer.selectedRecord,
                        new DeleteSuccessCallback(this));
                break;
            case 1:
                // 不处理
                break;
            default:
                // 跳到登陆页面
                ActivityUtil.startActivity(outer.outer.activity, UserLoginActivity.class);
                break;
        }
    }
}
