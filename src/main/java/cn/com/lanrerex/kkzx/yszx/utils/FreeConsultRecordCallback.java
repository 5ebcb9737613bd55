/*
 * Callback for the consult detail request of ConsultApi.queryChatHistory; it only writes the raw
 * response or a failure note to the debug log and updates no screen.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

class FreeConsultRecordCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        ConsultApi.logMessage("initFreeConsultRecordEvent jsonStr " + responseInfo.result);
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        ConsultApi.logMessage("onFailure");
    }
}
