package cn.com.lanrerex.patient.common;

/**
 * a place for url and config bindings
 */
public final class UrlConfig {
    public static String shopUrl = "https://wap.koudaitong.com/v2/showcase/homepage?alias=5xp85fy5";
    public static String customerServiceChatUrl = "http://qiao.baidu.com//im/index?siteid=YOUR_SITE_ID&ucid=YOUR_UC_ID";

    private final static int productionEnv = 0;
    private final static int testEnv = 1;

    private static int currentEnv = testEnv;

    public static final boolean isProduction() {
        return currentEnv == productionEnv;
    }

    public static final void setEnvironment(int env) {
        currentEnv = env;
        switch (env) {
            case productionEnv:
                // 商城链接
                shopUrl = "https://wap.koudaitong.com/v2/showcase/homepage?alias=mm79vtq2";
                authWebServiceUrl = "http://yyzx.mainhealth.example/InterFace/WebService/Authentication.asmx";
                doctorWebServiceUrl = "http://yyzx.mainhealth.example/InterFace/WebService/Doctor.asmx";
                consultantWebServiceUrl = "http://yyzx.mainhealth.example/InterFace/WebService/Consultant.asmx";
                kkzxWebServiceUrl = "http://yyzx.mainhealth.example/InterFace/WebService/KKZX.ASMX";
                placeholderUrl = "";
                appUpdateUrl = "http://update.mainhealth.example/apk/app.xml";
                userAgreementUrl = "http://update.mainhealth.example/apk/app_agreement.html";
                alipayShowUrl = "http://yyzx.mainhealth.example/InterFace/Alpay/Show.aspx";
                cardRechargeSendUrl = "http://yyzx.mainhealth.example/InterFace/kq99bill/czk/SendEx.aspx";
                unionPayPurchaseUrl = "http://yyzx.mainhealth.example/InterFace/Uppay2/bllpay/purchase.aspx";
                downloadUrlPrefix = "http://www.testhealth.example/down.aspx?id=";
                alipayTradeUrl = "http://pay.mainhealth.example/InterFace/AlpayWeb/Trade.aspx";
                payCallbackUrl = "HTTP://PAY.MAINHEALTH.EXAMPLE/INTERFACE/ALPAYWEB/CALL_BACK.ASPX";
                alipayIndexUrl = "http://pay.mainhealth.example/InterFace/AlpayWeb/index.aspx";
                mobilePushListUrl = "http://www.mainhealth.example/MobilePush/List";
                kkzxReportWebServiceUrl = "http://yyzx.mainhealth.example/InterFace/WebService/KKZX_BGLR.asmx";
                yycfSwcxWebServiceUrl = "http://yyzx.mainhealth.example/InterFace/WebService/YYCF_SWCX.asmx";
                kkzxMzblWebServiceUrl = "http://yyzx.mainhealth.example/InterFace/WebService/KKZX_MZBL.asmx";
                daKkzxCfcxWebServiceUrl = "http://yyzx.mainhealth.example/InterFace/WebService/DA_KKZX_CFCX.asmx";
                bkXxcxWebServiceUrl = "http://yyzx.mainhealth.example/InterFace/WebService/BK_XXCX.asmx";
                kkzxJydWebServiceUrl = "http://yyzx.mainhealth.example/InterFace/WebService/KKZX_JYD.asmx";
                kkzxJybgWebServiceUrl = "http://yyzx.mainhealth.example/InterFace/WebService/KKZX_JYBG.asmx";
                apiType20001Url = "http://yyzx.mainhealth.example/InterFace/webservice/Api.aspx?type=20001";
                apiType20002Url = "http://yyzx.mainhealth.example/InterFace/webservice/Api.aspx?type=20002";
                companyApiUrl = "http://yyzx.mainhealth.example/InterFace/webservice/CompanyApi.aspx";
                pushMsgUrl = "http://172.18.186.17/InterFace/WebService/pushmsg.asmx";
                break;
            case testEnv:
                authWebServiceUrl = "http://yyzx.testhealth.example/InterFace/WebService/Authentication.asmx";
                doctorWebServiceUrl = "http://yyzx.testhealth.example/InterFace/WebService/Doctor.asmx";
                consultantWebServiceUrl = "http://yyzx.testhealth.example/InterFace/WebService/Consultant.asmx";
                kkzxWebServiceUrl = "http://yyzx.testhealth.example/InterFace/WebService/KKZX.ASMX";
                placeholderUrl = "";
                appUpdateUrl = "http://update.testhealth.example/apk/app.xml";
                userAgreementUrl = "http://update.testhealth.example/apk/app_agreement.html";
                alipayShowUrl = "http://pay.testhealth.example/InterFace/Alpay/Show.aspx";
                cardRechargeSendUrl = "http://pay.testhealth.example/InterFace/kq99bill/czk/SendEx.aspx";
                unionPayPurchaseUrl = "http://pay.testhealth.example/InterFace/Uppay2/bllpay/purchase.aspx";
                downloadUrlPrefix = "http://www.testhealth.example/down.aspx?id=";
                alipayTradeUrl = "http://pay.testhealth.example/InterFace/AlpayWeb/Trade.aspx";
                payCallbackUrl = "HTTP://PAY.TESTHEALTH.EXAMPLE/INTERFACE/ALPAYWEB/CALL_BACK.ASPX";
                alipayIndexUrl = "http://pay.testhealth.example/InterFace/AlpayWeb/index.aspx";
                mobilePushListUrl = "http://www.mainhealth.example/MobilePush/List";
                kkzxReportWebServiceUrl = "http://yyzx.testhealth.example/InterFace/WebService/KKZX_BGLR.asmx";
                yycfSwcxWebServiceUrl = "http://yyzx.testhealth.example/InterFace/WebService/YYCF_SWCX.asmx";
                kkzxMzblWebServiceUrl = "http://yyzx.testhealth.example/InterFace/WebService/KKZX_MZBL.asmx";
                daKkzxCfcxWebServiceUrl = "http://yyzx.testhealth.example/InterFace/WebService/DA_KKZX_CFCX.asmx";
                bkXxcxWebServiceUrl = "http://yyzx.testhealth.example/InterFace/WebService/BK_XXCX.asmx";
                kkzxJydWebServiceUrl = "http://yyzx.testhealth.example/InterFace/WebService/KKZX_JYD.asmx";
                kkzxJybgWebServiceUrl = "http://yyzx.testhealth.example/InterFace/WebService/KKZX_JYBG.asmx";
                apiType20001Url = "http://yyzx.testhealth.example/InterFace/webservice/Api.aspx?type=20001";
                apiType20002Url = "http://yyzx.testhealth.example/InterFace/webservice/Api.aspx?type=20002";
                companyApiUrl = "http://yyzx.testhealth.example/InterFace/webservice/CompanyApi.aspx";
                pushMsgUrl = "http://yyzx.testhealth.example/InterFace/WebService/pushmsg.asmx";

                // 商城链接
                shopUrl = "https://wap.koudaitong.com/v2/showcase/homepage?alias=5xp85fy5";
                break;
            default:
                break;
        }
    }

    static {
        setEnvironment(currentEnv);
    }

    // Client API Base URL
    public static String siteUrl = "http://www.mainhealth.example";
    public static String apiBaseUrl = "http://api.mainhealth.example";
    public static String examItemsUrl = siteUrl + "/Sick/GetXMJD";

    public static String mobilePushListUrl;

    public static String legacySickListUrl = apiBaseUrl + "/Sick/SickList";
    public static String tjxmDetailUrl = apiBaseUrl + "/apiGene/Sick/TJXMDetail";
    public static String tjjddzUrl = apiBaseUrl + "/apiGene/Sick/TJJDDZ";
    public static String reportApiUrl = apiBaseUrl + "/api/Report/";
    public static String reportDeclareUrl = reportApiUrl + "Declare";
    public static String examItemListUrl = apiBaseUrl + "/api/Sick/TJXMList";
    public static String tjxmCategoryUrl = apiBaseUrl + "/api/Sick/TJXMCategory";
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
    public static String webBaseUrl = "http://www.testhealth-web.example/Web";
    public static String payCallbackUrl;
    public static String alipayIndexUrl;

    public static String kkzxReportWebServiceUrl;
    public static String reportImageGetUrl = "http://store.mainhealth.example/ImageReport/GetReport.ashx";
    public static String reportImageUploadUrl = "http://store.mainhealth.example/ImageReport/UpLoad.ashx";
    public static String pzjdUrl = "http://api.mainhealth.example/apiGene/Sick/GetPZJD?";
    public static String avatarUploadUrl = "http://store.mainhealth.example//ImageReport/UpLoadAvatar.ashx";

    public static String yycfSwcxWebServiceUrl;

    public static String kkzxMzblWebServiceUrl;

    public static String daKkzxCfcxWebServiceUrl;

    public static String bkXxcxWebServiceUrl;

    public static String kkzxJydWebServiceUrl;

    public static String kkzxJybgWebServiceUrl;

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

    public static String wlwInterfaceUrl = "http://yyzx.mainhealth.example/interface/webservice/WLWInterface.asmx";

    public static String companyApiUrl;

    public static String pushMsgUrl;
}
