package cn.com.lanrerex.kkzx.yszx.parser;

import cn.com.lanrerex.kkzx.base.util.AppFacade;
import cn.com.lanrerex.kkzx.yszx.utils.Logger;

public class ApiClient {

    public static String serviceListUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=16";
    public static String twzxListUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=8";
    public static String doctorDetailUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=9";
    public static String consultSubjectUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=10";
    public static String doctorConsultListUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=11";
    public static String consultSubmitUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=12";
    public static String replyUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=13";
    public static String messageUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=15";
    public static String doctorConsultDetailUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=17";
    public static String commentListUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=18";
    public static String attentionUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=19";
    public static String consultTypeUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=21";
    public static String consultByIdUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=22";
    public static String uploadUrl = "http://api.example/InterFace/webservice/ImageReport/DownUpload.ashx";
    public static String memberUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=23";

    public static String addRecordUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=27";
    public static String consultListUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=30";
    public static String doctorSearchUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=25";
    public static String recordCountUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=26";
    public static String keywordSearchUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=31";
    public static String evaluationUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=33";
    public static String freeCategoryUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=35";
    public static String activeConsultUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=36";
    public static String feeUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=37";
    public static String balanceCheckUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=38";
    public static String beginConsultUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=39";
    public static String consultDetailUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=40";
    public static String myConsultListUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=41";

    static {

        if (AppFacade.isTestWebService()) {
            serviceListUrl = "http://api-test.example/InterFace/webservice/WebApi.aspx?type=16";
            twzxListUrl = "http://api-test.example/InterFace/webservice/WebApi.aspx?type=8";
            doctorDetailUrl = "http://api-test.example/InterFace/webservice/WebApi.aspx?type=9";
            consultSubjectUrl = "http://api-test.example/InterFace/webservice/WebApi.aspx?type=10";
            doctorConsultListUrl = "http://api-test.example/InterFace/webservice/WebApi.aspx?type=11";
            consultSubmitUrl = "http://api-test.example/InterFace/webservice/WebApi.aspx?type=12";
            replyUrl = "http://api-test.example/InterFace/webservice/WebApi.aspx?type=13";
            messageUrl = "http://api-test.example/InterFace/webservice/WebApi.aspx?type=15";
            doctorConsultDetailUrl = "http://api-test.example/InterFace/webservice/WebApi.aspx?type=17";
            commentListUrl = "http://api-test.example/InterFace/webservice/WebApi.aspx?type=18";
            attentionUrl = "http://api-test.example/InterFace/webservice/WebApi.aspx?type=19";
            consultTypeUrl = "http://api-test.example/InterFace/webservice/WebApi.aspx?type=21";
            consultByIdUrl = "http://api-test.example/InterFace/webservice/WebApi.aspx?type=22";
            uploadUrl = "http://api-test.example/InterFace/webservice/ImageReport/DownUpload.ashx";
            memberUrl = "http://api-test.example/InterFace/webservice/WebApi.aspx?type=23";

            addRecordUrl = "http://api-test.example/InterFace/webservice/WebApi.aspx?type=27";
            consultListUrl = "http://api-test.example/InterFace/webservice/WebApi.aspx?type=30";
            doctorSearchUrl = "http://api-test.example/InterFace/webservice/WebApi.aspx?type=25";
            recordCountUrl = "http://api-test.example/InterFace/webservice/WebApi.aspx?type=26";
            keywordSearchUrl = "http://api-test.example/InterFace/webservice/WebApi.aspx?type=31";
            evaluationUrl = "http://api-test.example/InterFace/webservice/WebApi.aspx?type=33";

            freeCategoryUrl = "http://api-test.example/InterFace/webservice/WebApi.aspx?type=35";
            activeConsultUrl = "http://api-test.example/InterFace/webservice/WebApi.aspx?type=36";
            feeUrl = "http://api-test.example/InterFace/webservice/WebApi.aspx?type=37";
            balanceCheckUrl = "http://api-test.example/InterFace/webservice/WebApi.aspx?type=38";
            beginConsultUrl = "http://api-test.example/InterFace/webservice/WebApi.aspx?type=39";
            consultDetailUrl = "http://api-test.example/InterFace/webservice/WebApi.aspx?type=40";
            myConsultListUrl = "http://api-test.example/InterFace/webservice/WebApi.aspx?type=41";

        } else {
            serviceListUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=16";
            twzxListUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=8";
            doctorDetailUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=9";
            consultSubjectUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=10";
            doctorConsultListUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=11";
            consultSubmitUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=12";
            replyUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=13";
            messageUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=15";
            doctorConsultDetailUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=17";
            commentListUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=18";
            attentionUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=19";
            consultTypeUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=21";
            consultByIdUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=22";
            uploadUrl = "http://api.example/InterFace/webservice/ImageReport/DownUpload.ashx";
            memberUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=23";

            addRecordUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=27";
            consultListUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=30";
            doctorSearchUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=25";
            recordCountUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=26";
            keywordSearchUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=31";
            evaluationUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=33";
            freeCategoryUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=35";
            activeConsultUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=36";
            feeUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=37";
            balanceCheckUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=38";
            beginConsultUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=39";
            consultDetailUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=40";
            myConsultListUrl = "http://api.example/InterFace/webservice/WebApi.aspx?type=41";
        }

    }

    private static com.lidroid.xutils.c_2 httpUtils;

    public static synchronized com.lidroid.xutils.c_2 getHttpUtils() {
        if (httpUtils == null) {
            httpUtils = new com.lidroid.xutils.c_2();
            httpUtils
                    .a(1);
            httpUtils
                    .b(6 * 1000);
        }
        return httpUtils;
    }

    public static <T> com.lidroid.xutils.d.c_2<String> get(
            String url, BaseResponseHandler<T> callBack) {
        Logger.infoWithTag("yszx-http", url);
        return getHttpUtils()
                .a(com.lidroid.xutils.d.b.c_2.a_2.GET,
                        url, callBack);
    }

    public static <T> com.lidroid.xutils.d.c_2<String> get(
            String url, com.lidroid.xutils.d.d_2 params,
            BaseResponseHandler<T> callBack) {
        Logger.infoWithTag("yszx-http", url);
        return getHttpUtils()
                .a(com.lidroid.xutils.d.b.c_2.a_2.GET,
                        url,
                        params, callBack);
    }

    public static <T> com.lidroid.xutils.d.c_2<String> post(
            String url, com.lidroid.xutils.d.d_2 params,
            BaseResponseHandler<T> callBack) {
        Logger.infoWithTag("yszx-http", url);
        return getHttpUtils()
                .a(com.lidroid.xutils.d.b.c_2.a_2.POST, url,
                        params, callBack);
    }

}
