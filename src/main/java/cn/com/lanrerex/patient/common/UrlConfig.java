/*
 * Builds service endpoints as public static strings, mostly by passing a full address through
 * host(), which swaps its scheme and host for serverBase and keeps path and query. Initialisation
 * runs in textual order: serverBase and shopUrl first, then the static block's setEnvironment call
 * fills the web-service, payment and update fields, then later initialisers concatenate REST paths
 * onto siteUrl and apiBaseUrl. Fields filled only by setEnvironment carry no initialiser, since
 * one would overwrite what the static block wrote. Values are computed once, so a later serverBase
 * change reaches only fields rebuilt by a later setEnvironment call.
 */
package cn.com.lanrerex.patient.common;

/**
 * a place for url and config bindings
 */
public final class UrlConfig {
    /**
     * 服务器地址：唯一的设置。所有接口地址的协议和主机都换成它，路径保持不变。
     * 由系统属性 kkol.server 指定，默认指向本机。
     */
    public static String serverBase = System.getProperty("kkol.server", "http://127.0.0.1:8080");

    /** 把地址的协议和主机换成 serverBase，保留路径和参数。 */
    public static String host(String url) {
        // Only "://" is searched for, so the scheme's letter case does not matter; with no
        // separator, start and slash are both -1 and the whole input is dropped, returning just
        // the base.
        int start = url.indexOf("://");
        int slash = start < 0 ? -1 : url.indexOf('/', start + 3);
        // An address with no path, such as siteUrl's, yields an empty path and maps to the bare
        // base.
        String path = slash < 0 ? "" : url.substring(slash);
        String base = serverBase.endsWith("/") ? serverBase.substring(0, serverBase.length() - 1) : serverBase;
        return base + path;
    }

    /**
     * Initialised before the static block so that setEnvironment can replace it; the test branch
     * writes this same address again.
     */
    public static String shopUrl = host("https://wap.koudaitong.com/v2/showcase/homepage?alias=5xp85fy5");
    public static String customerServiceChatUrl = host("http://qiao.baidu.com//im/index?siteid=YOUR_SITE_ID&ucid=YOUR_UC_ID");

    private final static int productionEnv = 0;
    private final static int testEnv = 1;

    /**
     * Starts as testEnv, which the static block applies, so the test addresses are active until
     * setEnvironment is called with another value.
     */
    private static int currentEnv = testEnv;

    /** 医生列表请求（GetDoctorList）发往的服务 */
    public static String serviceUrl;

    /**
     * Reflects only the value last passed to setEnvironment; an int matching neither constant also
     * gives false.
     */
    public static final boolean isProduction() {
        return currentEnv == productionEnv;
    }

    /**
     * The constants are private, so outside callers pass the raw ints 0 for production or 1 for
     * test. Any other int still becomes currentEnv but reaches the default case, leaving the URL
     * fields as they were. host() runs on every call, so rebuilt fields use serverBase as it is at
     * that moment.
     */
    public static final void setEnvironment(int env) {
        currentEnv = env;
        // Both branches assign the same set of fields, so switching keeps nothing from the
        // previous environment; only shopUrl is written at a different point in each branch.
        switch (env) {
            case productionEnv:
                // 商城链接
                shopUrl = host("https://wap.koudaitong.com/v2/showcase/homepage?alias=mm79vtq2");
                authWebServiceUrl = host("http://yyzx.mainhealth.example/InterFace/WebService/Authentication.asmx");
                doctorWebServiceUrl = host("http://yyzx.mainhealth.example/InterFace/WebService/Doctor.asmx");
                consultantWebServiceUrl = host("http://yyzx.mainhealth.example/InterFace/WebService/Consultant.asmx");
                kkzxWebServiceUrl = host("http://yyzx.mainhealth.example/InterFace/WebService/KKZX.ASMX");
                placeholderUrl = "";
                appUpdateUrl = host("http://update.mainhealth.example/apk/app.xml");
                userAgreementUrl = host("http://update.mainhealth.example/apk/app_agreement.html");
                alipayShowUrl = host("http://yyzx.mainhealth.example/InterFace/Alpay/Show.aspx");
                cardRechargeSendUrl = host("http://yyzx.mainhealth.example/InterFace/kq99bill/czk/SendEx.aspx");
                unionPayPurchaseUrl = host("http://yyzx.mainhealth.example/InterFace/Uppay2/bllpay/purchase.aspx");
                downloadUrlPrefix = host("http://www.testhealth.example/down.aspx?id=");
                alipayTradeUrl = host("http://pay.mainhealth.example/InterFace/AlpayWeb/Trade.aspx");
                // The uppercase address still maps correctly, because host() looks only for "://"
                // and the first slash after it; the path "/INTERFACE/ALPAYWEB/CALL_BACK.ASPX" is
                // kept in uppercase.
                payCallbackUrl = host("HTTP://PAY.MAINHEALTH.EXAMPLE/INTERFACE/ALPAYWEB/CALL_BACK.ASPX");
                alipayIndexUrl = host("http://pay.mainhealth.example/InterFace/AlpayWeb/index.aspx");
                mobilePushListUrl = host("http://www.mainhealth.example/MobilePush/List");
                kkzxReportWebServiceUrl = host("http://yyzx.mainhealth.example/InterFace/WebService/KKZX_BGLR.asmx");
                yycfSwcxWebServiceUrl = host("http://yyzx.mainhealth.example/InterFace/WebService/YYCF_SWCX.asmx");
                kkzxMzblWebServiceUrl = host("http://yyzx.mainhealth.example/InterFace/WebService/KKZX_MZBL.asmx");
                daKkzxCfcxWebServiceUrl = host("http://yyzx.mainhealth.example/InterFace/WebService/DA_KKZX_CFCX.asmx");
                bkXxcxWebServiceUrl = host("http://yyzx.mainhealth.example/InterFace/WebService/BK_XXCX.asmx");
                kkzxJydWebServiceUrl = host("http://yyzx.mainhealth.example/InterFace/WebService/KKZX_JYD.asmx");
                kkzxJybgWebServiceUrl = host("http://yyzx.mainhealth.example/InterFace/WebService/KKZX_JYBG.asmx");
                apiType20001Url = host("http://yyzx.mainhealth.example/InterFace/webservice/Api.aspx?type=20001");
                apiType20002Url = host("http://yyzx.mainhealth.example/InterFace/webservice/Api.aspx?type=20002");
                companyApiUrl = host("http://yyzx.mainhealth.example/InterFace/webservice/CompanyApi.aspx");
                pushMsgUrl = host("http://yyzx.mainhealth.example/InterFace/WebService/pushmsg.asmx");
                break;
            case testEnv:
                authWebServiceUrl = host("http://yyzx.testhealth.example/InterFace/WebService/Authentication.asmx");
                doctorWebServiceUrl = host("http://yyzx.testhealth.example/InterFace/WebService/Doctor.asmx");
                consultantWebServiceUrl = host("http://yyzx.testhealth.example/InterFace/WebService/Consultant.asmx");
                kkzxWebServiceUrl = host("http://yyzx.testhealth.example/InterFace/WebService/KKZX.ASMX");
                placeholderUrl = "";
                appUpdateUrl = host("http://update.testhealth.example/apk/app.xml");
                userAgreementUrl = host("http://update.testhealth.example/apk/app_agreement.html");
                alipayShowUrl = host("http://pay.testhealth.example/InterFace/Alpay/Show.aspx");
                cardRechargeSendUrl = host("http://pay.testhealth.example/InterFace/kq99bill/czk/SendEx.aspx");
                unionPayPurchaseUrl = host("http://pay.testhealth.example/InterFace/Uppay2/bllpay/purchase.aspx");
                downloadUrlPrefix = host("http://www.testhealth.example/down.aspx?id=");
                alipayTradeUrl = host("http://pay.testhealth.example/InterFace/AlpayWeb/Trade.aspx");
                payCallbackUrl = host("HTTP://PAY.TESTHEALTH.EXAMPLE/INTERFACE/ALPAYWEB/CALL_BACK.ASPX");
                alipayIndexUrl = host("http://pay.testhealth.example/InterFace/AlpayWeb/index.aspx");
                mobilePushListUrl = host("http://www.mainhealth.example/MobilePush/List");
                kkzxReportWebServiceUrl = host("http://yyzx.testhealth.example/InterFace/WebService/KKZX_BGLR.asmx");
                yycfSwcxWebServiceUrl = host("http://yyzx.testhealth.example/InterFace/WebService/YYCF_SWCX.asmx");
                kkzxMzblWebServiceUrl = host("http://yyzx.testhealth.example/InterFace/WebService/KKZX_MZBL.asmx");
                daKkzxCfcxWebServiceUrl = host("http://yyzx.testhealth.example/InterFace/WebService/DA_KKZX_CFCX.asmx");
                bkXxcxWebServiceUrl = host("http://yyzx.testhealth.example/InterFace/WebService/BK_XXCX.asmx");
                kkzxJydWebServiceUrl = host("http://yyzx.testhealth.example/InterFace/WebService/KKZX_JYD.asmx");
                kkzxJybgWebServiceUrl = host("http://yyzx.testhealth.example/InterFace/WebService/KKZX_JYBG.asmx");
                apiType20001Url = host("http://yyzx.testhealth.example/InterFace/webservice/Api.aspx?type=20001");
                apiType20002Url = host("http://yyzx.testhealth.example/InterFace/webservice/Api.aspx?type=20002");
                companyApiUrl = host("http://yyzx.testhealth.example/InterFace/webservice/CompanyApi.aspx");
                pushMsgUrl = host("http://yyzx.testhealth.example/InterFace/WebService/pushmsg.asmx");

                // 商城链接
                shopUrl = host("https://wap.koudaitong.com/v2/showcase/homepage?alias=5xp85fy5");
                break;
            default:
                break;
        }
        // Runs after the switch, so serviceUrl mirrors the doctor address just set, or the
        // previous one when env matched no case.
        serviceUrl = doctorWebServiceUrl;
    }

    static {
        // Must stay below the serverBase, shopUrl and currentEnv initialisers: above them host()
        // would dereference a null serverBase, currentEnv would still be 0 and select production,
        // and shopUrl's own initialiser would later overwrite the value set here.
        setEnvironment(currentEnv);
    }

    // Client API Base URL
    public static String siteUrl = host("http://www.mainhealth.example");
    public static String apiBaseUrl = host("http://api.mainhealth.example");
    public static String examItemsUrl = siteUrl + "/Sick/GetXMJD";

    /**
     * Declared after the static block with no initialiser, so the value setEnvironment wrote
     * survives; both branches give it the same address.
     */
    public static String mobilePushListUrl;

    public static String legacySickListUrl = apiBaseUrl + "/Sick/SickList";
    public static String tjxmDetailUrl = apiBaseUrl + "/apiGene/Sick/TJXMDetail";
    public static String tjjddzUrl = apiBaseUrl + "/apiGene/Sick/TJJDDZ";
    public static String reportApiUrl = apiBaseUrl + "/api/Report/";
    public static String reportDeclareUrl = reportApiUrl + "Declare";
    public static String examItemListUrl = apiBaseUrl + "/api/Sick/TJXMList";
    public static String tjxmCategoryUrl = apiBaseUrl + "/api/Sick/TJXMCategory";
    /**
     * Same string as examItemListUrl; diseaseListUrl and sickListUrl also match, as do
     * newsFavoriteUrl and newsFavoriteListUrl.
     */
    public static String tjxmListUrl = apiBaseUrl + "/api/Sick/TJXMList";
    public static String tjxmChangedListUrl = apiBaseUrl + "/api/Sick/TJXMChangedList";
    public static String diseaseListUrl = apiBaseUrl + "/api/Sick/SickList";
    public static String sickCategoryUrl = apiBaseUrl + "/api/Sick/SickCategory";
    public static String sickListUrl = apiBaseUrl + "/api/Sick/SickList";
    public static String sickDetailUrl = apiBaseUrl + "/api/Sick/SickDetail";
    public static String sickChangedListUrl = apiBaseUrl + "/api/Sick/SickChangedList";

    public static String newsApiUrl = apiBaseUrl + "/apiGene/News/";
    public static String newsFavoriteUrl = newsApiUrl + "Favorite/";
    public static String newsFavoriteListUrl = newsApiUrl + "Favorite/";
    public static String newsEnjoyUrl = newsApiUrl + "Enjoy/";
    public static String newsShareUrl = newsApiUrl + "Share/";

    public static String authWebServiceUrl;

    public static String doctorWebServiceUrl;

    public static String consultantWebServiceUrl;

    public static String kkzxWebServiceUrl;

    public static String placeholderUrl;

    public static String appUpdateUrl;

    public static String userAgreementUrl;

    public static String alipayShowUrl;

    public static String cardRechargeSendUrl;

    public static String unionPayPurchaseUrl;

    public static String alipayTradeUrl;
    public static String downloadUrlPrefix;
    public static String webBaseUrl = host("http://www.testhealth-web.example/Web");
    public static String payCallbackUrl;
    public static String alipayIndexUrl;

    public static String kkzxReportWebServiceUrl;
    /**
     * These store addresses are fixed at class initialisation and are not touched by
     * setEnvironment.
     */
    public static String reportImageGetUrl = host("http://store.mainhealth.example/ImageReport/GetReport.ashx");
    public static String reportImageUploadUrl = host("http://store.mainhealth.example/ImageReport/UpLoad.ashx");
    public static String pzjdUrl = host("http://api.mainhealth.example/apiGene/Sick/GetPZJD?");
    public static String avatarUploadUrl = host("http://store.mainhealth.example//ImageReport/UpLoadAvatar.ashx");

    public static String yycfSwcxWebServiceUrl;

    public static String kkzxMzblWebServiceUrl;

    public static String daKkzxCfcxWebServiceUrl;

    public static String bkXxcxWebServiceUrl;

    public static String kkzxJydWebServiceUrl;

    public static String kkzxJybgWebServiceUrl;

    /**
     * A bare path that never goes through host(), so it carries no scheme or host.
     */
    public static String physicalInfoPath = "/Report/GetPhysicalInfo";

    // 分享文章分类列表
    public static String newsCategoryUrl = newsApiUrl + "Category/";

    // 分享的文章列表
    public static String newsListUrl = newsApiUrl + "List/";

    // 分享的文章详情
    public static String newsViewUrl = newsApiUrl + "View/";

    public static String newsZxdzUrl = newsApiUrl + "ZXDZ/";

    public static String sickApiUrl = apiBaseUrl + "/api/Sick/";

    public static String newsImageLinkUrl = apiBaseUrl + "/apiGene/News/ImageLink";

    public static String newsShareLinkUrl = apiBaseUrl + "/apiGene/News/ShareLink";
    /**
     * Holds the same string as newsApiUrl, so inforCollectUrl ends in
     * "/apiGene/News/InforCollect/".
     */
    public static String newsBaseUrl = apiBaseUrl + "/apiGene/News/";
    public static String inforCollectUrl = newsBaseUrl + "InforCollect/";
    public static String inforCollectListUrl = newsBaseUrl + "InforCollectList/";

    // 健康资产结果url
    public static String jkzcResultUrl = apiBaseUrl + "/apiGene/JKZC/JKZCJKZSResult";

    // 健康资产url
    public static String jkzcIndexUrl = apiBaseUrl + "/apiGene/JKZC/Index.html";

    public static String jkzcLastResultUrl = apiBaseUrl + "/apiGene/JKZC/LastResult";

    // 历史记录
    public static String historyListUrl = apiBaseUrl + "/apiGene/History/HistoryList";

    public static String apiType20001Url;

    public static String apiType20002Url;

    public static String queryCodeUrl = apiBaseUrl + "/ApiGene/Report/GetQueryCode";

    public static String downloadReportUrl = apiBaseUrl + "/ApiGene/Report/DownloadReport";

    public static String getDownloadReportUrl = apiBaseUrl + "/ApiGene/Report/GetDownloadReportUrl";

    /**
     * Built outside setEnvironment, so switching environments leaves it unchanged.
     */
    public static String wlwInterfaceUrl = host("http://yyzx.mainhealth.example/interface/webservice/WLWInterface.asmx");

    public static String companyApiUrl;

    public static String pushMsgUrl;


    // 体检项目、异常解读（基因版）接口
    public static String tjxmListGeneUrl = apiBaseUrl + "/apiGene/Sick/TJXMList";
    public static String sickListGeneUrl = apiBaseUrl + "/apiGene/Sick/SickList";
    /**
     * Copies sickListUrl's string at initialisation; it is a separate field, so reassigning
     * sickListUrl later does not change it.
     */
    public static String sickListApiUrl = sickListUrl;
    public static String abnormalCategoryUrl = apiBaseUrl + "/apiGene/Sick/SickCategory";
    public static String abnormalSickChangedListUrl = apiBaseUrl + "/apiGene/Sick/SickChangedList";
    /**
     * Copies abnormalCategoryUrl's string once in the same way, so the two fields can diverge only
     * if one is reassigned.
     */
    public static String categoryListUrl = abnormalCategoryUrl;
    public static String projectInterpretationUrl = apiBaseUrl + "/apiGene/Sick/XMJD";

    // 资讯收藏、点赞、分享表单
    public static String firstNewsFormUrl = newsFavoriteUrl;
    /**
     * With the line above, the first, second and third form URLs alias newsFavoriteUrl,
     * newsEnjoyUrl and newsShareUrl, in the order the comment lists.
     */
    public static String secondNewsFormUrl = newsEnjoyUrl;
    public static String thirdNewsFormUrl = newsShareUrl;

    // 报告结果（两种查询方式）
    public static String wsResultUrl = reportApiUrl + "GetWSResult";
    /**
     * Both build on reportApiUrl's trailing slash; only the last segment differs.
     */
    public static String wsResultAltUrl = reportApiUrl + "GetWSResultByCode";

    private static final String KYSCS_FLAVOR = "kyscs";

    /** 是否为 KYSCS 版本（系统属性 kkol.flavor），否则为 KKOL。 */
    public static boolean isKyscs() {
        // Calling equals on the constant makes an unset kkol.flavor, for which getProperty returns
        // null, give false instead of throwing; the match is case-sensitive, so "KYSCS" also gives
        // false. The property is read on every call, so a change at runtime takes effect at once.
        return KYSCS_FLAVOR.equals(System.getProperty("kkol.flavor"));
    }
}
