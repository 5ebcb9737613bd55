package cn.com.lanrerex.kkzx.yszx.utils;

/**
 * Only logs the response or the failure, and changes no state or UI.
 */
class FreeConsultRecordCallback extends com.lidroid.xutils.d.a.d_2<String> {

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void a(com.lidroid.xutils.d.e<String> responseInfo) {
        ConsultApi.logMessage("initFreeConsultRecordEvent jsonStr " + responseInfo.a);
    }

    @Override
    public void a(com.lidroid.xutils.c.c_2 error, String msg) {
        ConsultApi.logMessage("onFailure");
    }
}
