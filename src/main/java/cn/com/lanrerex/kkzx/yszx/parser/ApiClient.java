/*
 * Holds the endpoint URLs of the consultation web service and one shared HTTP client that sends
 * every request. Each URL is SERVER plus a fixed path: most use the WebApi.aspx page with a type
 * query value, and one uses the DownUpload.ashx handler. RequestHelper reads these static fields
 * and appends its own parameters. Callers pass the finished URL, with optional RequestParams and a
 * BaseResponseHandler, to get or post. Those methods log the URL and hand the request to the
 * lazily created HttpUtils instance, so all requests share its retry and timeout settings.
 */
package cn.com.lanrerex.kkzx.yszx.parser;

import cn.com.lanrerex.kkzx.base.util.AppFacade;
import cn.com.lanrerex.kkzx.yszx.utils.Logger;

public class ApiClient {

    /** 服务器地址：与其他模块共用的唯一设置 kkol.server（系统属性），默认指向本机 */
    static final String SERVER = System.getProperty("kkol.server", "http://127.0.0.1:8080");

    /**
     * These fields are public and not final, so code elsewhere may reassign them. RequestHelper
     * reads whatever value is current each time it builds a request.
     */
    public static String serviceListUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=16";
    public static String twzxListUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=8";
    public static String doctorDetailUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=9";
    public static String consultSubjectUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=10";
    public static String doctorConsultListUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=11";
    public static String consultSubmitUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=12";
    public static String replyUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=13";
    public static String messageUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=15";
    public static String doctorConsultDetailUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=17";
    public static String commentListUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=18";
    public static String attentionUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=19";
    public static String consultTypeUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=21";
    public static String consultByIdUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=22";
    /**
     * Unlike the other URLs this one has no query string, which is why
     * RequestHelper.buildDownloadUrl starts its parameter with '?' instead of '&'.
     */
    public static String uploadUrl = SERVER + "/InterFace/webservice/ImageReport/DownUpload.ashx";
    public static String memberUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=23";

    public static String addRecordUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=27";
    public static String consultListUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=30";
    public static String doctorSearchUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=25";
    public static String recordCountUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=26";
    public static String keywordSearchUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=31";
    public static String evaluationUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=33";
    public static String freeCategoryUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=35";
    public static String activeConsultUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=36";
    public static String feeUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=37";
    public static String balanceCheckUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=38";
    public static String beginConsultUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=39";
    public static String consultDetailUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=40";
    public static String myConsultListUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=41";

    static {

        // Runs once, after the field initializers above (static initialization follows textual
        // order), and reassigns every URL from SERVER in whichever branch
        // AppFacade.isTestWebService() selects. A new endpoint has to be added to the declarations
        // and to both branches to be set the same way in each mode.
        if (AppFacade.isTestWebService()) {
            serviceListUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=16";
            twzxListUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=8";
            doctorDetailUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=9";
            consultSubjectUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=10";
            doctorConsultListUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=11";
            consultSubmitUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=12";
            replyUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=13";
            messageUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=15";
            doctorConsultDetailUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=17";
            commentListUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=18";
            attentionUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=19";
            consultTypeUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=21";
            consultByIdUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=22";
            uploadUrl = SERVER + "/InterFace/webservice/ImageReport/DownUpload.ashx";
            memberUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=23";

            addRecordUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=27";
            consultListUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=30";
            doctorSearchUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=25";
            recordCountUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=26";
            keywordSearchUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=31";
            evaluationUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=33";

            freeCategoryUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=35";
            activeConsultUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=36";
            feeUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=37";
            balanceCheckUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=38";
            beginConsultUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=39";
            consultDetailUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=40";
            myConsultListUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=41";

        } else {
            serviceListUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=16";
            twzxListUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=8";
            doctorDetailUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=9";
            consultSubjectUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=10";
            doctorConsultListUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=11";
            consultSubmitUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=12";
            replyUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=13";
            messageUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=15";
            doctorConsultDetailUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=17";
            commentListUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=18";
            attentionUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=19";
            consultTypeUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=21";
            consultByIdUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=22";
            uploadUrl = SERVER + "/InterFace/webservice/ImageReport/DownUpload.ashx";
            memberUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=23";

            addRecordUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=27";
            consultListUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=30";
            doctorSearchUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=25";
            recordCountUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=26";
            keywordSearchUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=31";
            evaluationUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=33";
            freeCategoryUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=35";
            activeConsultUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=36";
            feeUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=37";
            balanceCheckUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=38";
            beginConsultUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=39";
            consultDetailUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=40";
            myConsultListUrl = SERVER + "/InterFace/webservice/WebApi.aspx?type=41";
        }

    }

    /**
     * Shared client, null until the first call to getHttpUtils creates it.
     */
    private static com.lidroid.xutils.HttpUtils httpUtils;

    /**
     * Synchronized so two threads calling at once cannot each create a client. The first caller
     * builds and configures it, and every later caller gets that same instance, set to one retry
     * per request and a 6000 ms timeout.
     */
    public static synchronized com.lidroid.xutils.HttpUtils getHttpUtils() {
        if (httpUtils == null) {
            httpUtils = new com.lidroid.xutils.HttpUtils();
            httpUtils
                    .configRequestRetryCount(1);
            httpUtils
                    .configTimeout(6 * 1000);
        }
        return httpUtils;
    }

    /**
     * Logs the URL under the tag yszx-http, then sends a GET through the shared client; the
     * outcome is delivered to callBack, and the returned HttpHandler refers to the request in
     * progress.
     */
    public static <T> com.lidroid.xutils.http.HttpHandler<String> get(
            String url, BaseResponseHandler<T> callBack) {
        Logger.infoWithTag("yszx-http", url);
        return getHttpUtils()
                .send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET,
                        url, callBack);
    }

    /**
     * Same as the two-argument get, but also hands params to the library along with the GET
     * request.
     */
    public static <T> com.lidroid.xutils.http.HttpHandler<String> get(
            String url, com.lidroid.xutils.http.RequestParams params,
            BaseResponseHandler<T> callBack) {
        Logger.infoWithTag("yszx-http", url);
        return getHttpUtils()
                .send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET,
                        url,
                        params, callBack);
    }

    /**
     * POST variant, used with the RequestParams from RequestHelper.buildParams. Their encrypted
     * ParamList travels in the request body, not the URL, so only the bare endpoint is logged
     * here.
     */
    public static <T> com.lidroid.xutils.http.HttpHandler<String> post(
            String url, com.lidroid.xutils.http.RequestParams params,
            BaseResponseHandler<T> callBack) {
        Logger.infoWithTag("yszx-http", url);
        return getHttpUtils()
                .send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url,
                        params, callBack);
    }

}
