/*
 * Issues the patient app's remote calls and turns each reply into a result entity. Most methods
 * follow one path: a SoapRequestBuilder method builds the request, NetworkClient either posts it
 * as SOAP XML, posts a form or fetches a URL, and a static ApiClient parser converts the reply
 * text; a null reply short-circuits to null without parsing. Several methods instead drive the
 * shared HttpClient from PatientApplication directly and sign their form fields with MD5 digests
 * that mix in a fresh string from SoapRequestBuilder.buildAuthString. The login and registration
 * calls share state with SoapRequestBuilder: they write the returned guid to its cache and clear
 * its guidFetching flag.
 */
package cn.com.lanrerex.patient.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.lanrerex.kkzx.base.util.HashUtil;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.entity.Accounts;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.BaikeCollectListResultJson;
import cn.com.lanrerex.patient.entity.BannerItem;
import cn.com.lanrerex.patient.entity.BindPhoneReturnStatus;
import cn.com.lanrerex.patient.entity.CategoryList;
import cn.com.lanrerex.patient.entity.DiseaseWikiResult;
import cn.com.lanrerex.patient.entity.DrugInfoDetailResults;
import cn.com.lanrerex.patient.entity.DzdaResults;
import cn.com.lanrerex.patient.entity.GetAccountRecordResult;
import cn.com.lanrerex.patient.entity.GetBaseInfoExResult;
import cn.com.lanrerex.patient.entity.GetCityInfoResult;
import cn.com.lanrerex.patient.entity.GetDoctorDetailInfoResult;
import cn.com.lanrerex.patient.entity.GetDoctorInfoV3Result;
import cn.com.lanrerex.patient.entity.GetDoctorWorkTimeResult;
import cn.com.lanrerex.patient.entity.GetHospitalInfoResult;
import cn.com.lanrerex.patient.entity.GetHospitalSettingResult;
import cn.com.lanrerex.patient.entity.GetKsjbflResult;
import cn.com.lanrerex.patient.entity.GetMemberListResult;
import cn.com.lanrerex.patient.entity.GetMyAccountResult;
import cn.com.lanrerex.patient.entity.GetPicListResult;
import cn.com.lanrerex.patient.entity.GetSickList;
import cn.com.lanrerex.patient.entity.GetUserfeedbackResult;
import cn.com.lanrerex.patient.entity.LabReportListResults;
import cn.com.lanrerex.patient.entity.MedicalRecordListResults;
import cn.com.lanrerex.patient.entity.ImageReportResults;
import cn.com.lanrerex.patient.entity.ItemDescription;
import cn.com.lanrerex.patient.entity.JbbkResults;
import cn.com.lanrerex.patient.entity.JbjgResults;
import cn.com.lanrerex.patient.entity.JbxxModelResults;
import cn.com.lanrerex.patient.entity.JydDetailResults;
import cn.com.lanrerex.patient.entity.LabClassificationResults;
import cn.com.lanrerex.patient.entity.LabExamDetailResults;
import cn.com.lanrerex.patient.entity.LabInfoResults;
import cn.com.lanrerex.patient.entity.MedicalRecordItemResults;
import cn.com.lanrerex.patient.entity.MyConsultantResult;
import cn.com.lanrerex.patient.entity.NewsCategory;
import cn.com.lanrerex.patient.entity.NewsDetail;
import cn.com.lanrerex.patient.entity.NewsItem;
import cn.com.lanrerex.patient.entity.OperateMemberParam;
import cn.com.lanrerex.patient.entity.OperateMemberResult;
import cn.com.lanrerex.patient.entity.OperateReportImageParam;
import cn.com.lanrerex.patient.entity.OperateReportParam;
import cn.com.lanrerex.patient.entity.OtherLoginRenStatus;
import cn.com.lanrerex.patient.entity.PatientInfo;
import cn.com.lanrerex.patient.entity.PrescriptionCategoryDetailResults;
import cn.com.lanrerex.patient.entity.PrescriptionCategoryResults;
import cn.com.lanrerex.patient.entity.PrescriptionDetailResults;
import cn.com.lanrerex.patient.entity.PrescriptionFavoriteResults;
import cn.com.lanrerex.patient.entity.PrescriptionFileListResults;
import cn.com.lanrerex.patient.entity.PrescriptionItemResults;
import cn.com.lanrerex.patient.entity.PrescriptionKeywordResults;
import cn.com.lanrerex.patient.entity.PrescriptionQueryListResults;
import cn.com.lanrerex.patient.entity.PrescriptionShareResults;
import cn.com.lanrerex.patient.entity.PrescriptionUsageRecordResults;
import cn.com.lanrerex.patient.entity.Product;
import cn.com.lanrerex.patient.entity.ProjectInterpretationResult;
import cn.com.lanrerex.patient.entity.PushMessage2;
import cn.com.lanrerex.patient.entity.QueryBLListResult;
import cn.com.lanrerex.patient.entity.QueryRepListResult;
import cn.com.lanrerex.patient.entity.QueryRepListResultSF;
import cn.com.lanrerex.patient.entity.TemplateResults;
import cn.com.lanrerex.patient.entity.ReportAnalysisResult;
import cn.com.lanrerex.patient.entity.ReportDetailResults;
import cn.com.lanrerex.patient.entity.ReportImageDetailResults;
import cn.com.lanrerex.patient.entity.ReportImageDetialParm;
import cn.com.lanrerex.patient.entity.SimpleStatusJson;
import cn.com.lanrerex.patient.entity.StatusJson;
import cn.com.lanrerex.patient.entity.StatusJsonWithUrl;
import cn.com.lanrerex.patient.entity.StatusResult;
import cn.com.lanrerex.patient.entity.StringTriple;
import cn.com.lanrerex.patient.entity.ViewReadReviewsResult;
import cn.com.lanrerex.patient.entity.ViewSingleEvaluationResult;
import cn.com.lanrerex.patient.entity.WSResult;
import cn.com.lanrerex.patient.entity.WikiDetailV2;
import cn.com.lanrerex.patient.entity.YpbkResults;
import cn.com.lanrerex.patient.entity.YpjgResults;
import cn.com.lanrerex.patient.entity.YpxxModelResults;
import cn.com.lanrerex.patient.entity.YpxxResults;
import cn.com.lanrerex.patient.enumclass.BaikeCollectInfoLB;
import cn.com.lanrerex.patient.enumclass.BaikeIsCollectStutas;
import cn.com.lanrerex.patient.enumclass.PZJDType;
import cn.com.lanrerex.patient.enumclass.ReportType;
import cn.com.lanrerex.patient.enumclass.YYCFShareType;
import cn.com.lanrerex.patient.listener.TaskListener;
import cn.com.lanrerex.patient.reflect.ReportAnalysisEntryEntity;
import cn.com.lanrerex.patient.reflect.ReturnResult;
import cn.com.lanrerex.patient.reflect.YDJGResults;
import cn.com.lanrerex.patient.reflect.YDXXResults;
import cn.com.lanrerex.patient.reflect.YPResults;
import cn.com.lanrerex.patient.reflect.ZZBKResults;
import cn.com.lanrerex.patient.reflect.ZZXXResults;
import cn.com.lanrerex.patient.util.AesUtil;
import cn.com.lanrerex.patient.util.SyncManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * PatientService 的网络请求实现。
 */
public class ApiClient2 {

    /**
     * Downloads the static XML at UrlConfig.appUpdateUrl and turns it into a key/value map with
     * ApiClient.parseUrls. A failed fetch returns an empty map rather than null, so callers can
     * look keys up without a null check. The cost is that a failed download cannot be told apart
     * from a document with no entries.
     */
    public final HashMap<String, String> getStoredParams() {
        String content = NetworkClient.fetchStaticXml(UrlConfig.appUpdateUrl);
        if (content == null) {
            return new HashMap<String, String>();
        }
        return ApiClient.parseUrls(content);
    }

    /**
     * Shows the pattern that most SOAP methods here repeat. The envelope comes from a
     * SoapRequestBuilder method, the second argument to postSoapXml is the SOAPAction naming the
     * remote operation, and the parser runs only on a non-null reply. Each method is bound to one
     * particular ApiClient parser, and that parser's name does not always echo the operation. When
     * editing, follow the parser the method actually calls and the result type it returns, not the
     * names.
     */
    public GetBaseInfoExResult getBaseInfo(String orderId) {
        String soap = SoapRequestBuilder.buildGetBaseInfoExSoap(orderId);
        String response = NetworkClient.postSoapXml(UrlConfig.doctorWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetBaseInfoEx", soap);
        return response == null ? null : ApiClient.parseDetailList(response);
    }

    /**
     * Logs in with the given account on the consultant endpoint and returns the parsed
     * PatientInfo. A null reply returns null before any parsing. When the parsed guid is
     * non-empty, it is written to SoapRequestBuilder's guid cache and guidFetching is cleared,
     * which updates the state that SoapRequestBuilder holds for later requests. A null or empty
     * guid leaves the cache and the flag untouched, and the PatientInfo is still returned to the
     * caller.
     */
    public PatientInfo consultantLogin(Accounts account) {
        String soap = SoapRequestBuilder.buildConsultantLoginSoap(account);
        String response = NetworkClient.postSoapXml(UrlConfig.consultantWebServiceUrl,
                "http://yyzx.kkol.com.cn/ConsultantLogin", soap);
        if (response == null) {
            return null;
        }
        PatientInfo info = ApiClient.parseProfile(response);
        // The guid is written only after parsing has succeeded, and the cache is written before
        // the flag is cleared. resetPassword, consultantRegV2, consultantRegV3 and
        // consultantLoginByDtmm repeat these two writes in the same order, and quickLogin and
        // bindMobile do so for the guid nested in their result.
        if (info.guid != null && !"".equals(info.guid)) {
            SoapRequestBuilder.writeGuidCache(info.guid);
            SoapRequestBuilder.guidFetching = false;
        }
        return info;
    }

    /**
     * Passes its twenty String arguments unchanged and in the same order to
     * buildGetDoctorInfoV3Soap. Every parameter has the type String, so the compiler cannot catch
     * two arguments that have been swapped. Any change to the order here has to be mirrored in the
     * builder's parameter list, and in every caller.
     */
    public GetDoctorInfoV3Result getDoctorInfoV3(String hospitalId, String pageIndex,
                                           String pageSize, String orderBy,
                                           String imAvailable, String doctorId,
                                           String mobile, String injoin,
                                           String openId, String iosVersion,
                                           String buildVersion, String osType,
                                           String appVersion, String machineName,
                                           String systemVersion, String deviceInfo,
                                           String departmentId, String hospitalName,
                                           String expertType, String topicId) {
        // The argument list matches the method's parameter list position for position, from
        // hospitalId through topicId.
        String soap = SoapRequestBuilder.buildGetDoctorInfoV3Soap(
                hospitalId, pageIndex, pageSize, orderBy,
                imAvailable, doctorId, mobile, injoin,
                openId, iosVersion, buildVersion, osType,
                appVersion, machineName, systemVersion, deviceInfo,
                departmentId, hospitalName, expertType, topicId);
        String response = NetworkClient.postSoapXml(UrlConfig.doctorWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetDoctorInfo_V3", soap);
        return response == null ? null : ApiClient.parseRecordList(response);
    }

    /**
     * Pages hospital data by hospitalId. pageIndex and pageSize stay strings and are placed in the
     * envelope as given, so this method does no range or number checking on them.
     */
    public GetHospitalInfoResult getHospitalInfo(String hospitalId, String pageIndex, String pageSize) {
        String soap = SoapRequestBuilder.buildGetHospitalInfoSoap(hospitalId, pageIndex, pageSize);
        String response = NetworkClient.postSoapXml(UrlConfig.doctorWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetHospitalInfo", soap);
        return response == null ? null : ApiClient.parseDetailRecord(response);
    }

    /**
     * Lists the doctors this guid has consulted, paged and filtered by keyword, through the
     * consultant endpoint. The reply is parsed into the same GetDoctorInfoV3Result type that the
     * doctor-list calls return, so one list model serves all of them.
     */
    public GetDoctorInfoV3Result getMyConsultedDoctors(String guid, String pageIndex, String pageSize, String keyword) {
        String soap = SoapRequestBuilder.buildMyConsultedDoctorSoap(guid, pageIndex, pageSize, keyword);
        String response = NetworkClient.postSoapXml(UrlConfig.consultantWebServiceUrl,
                "http://yyzx.kkol.com.cn/MyConsultedDoctor", soap);
        return response == null ? null : ApiClient.parseConsultedDoctors(response);
    }

    /**
     * Same shape as getMyConsultedDoctors but calls the MyAtDoctor operation and parses with
     * parseAtDoctors. It also returns GetDoctorInfoV3Result, so callers handle both lists the same
     * way.
     */
    public GetDoctorInfoV3Result getMyAtDoctors(String guid, String pageIndex, String pageSize, String keyword) {
        String soap = SoapRequestBuilder.buildMyAtDoctorSoap(guid, pageIndex, pageSize, keyword);
        String response = NetworkClient.postSoapXml(UrlConfig.consultantWebServiceUrl,
                "http://yyzx.kkol.com.cn/MyAtDoctor", soap);
        return response == null ? null : ApiClient.parseAtDoctors(response);
    }

    /**
     * Lists consultations for the guid, narrowed by state and keyword and paged by pageIndex and
     * pageSize. All five values are passed as strings to buildMyConsultantSoap in that order.
     */
    public MyConsultantResult getMyConsultants(String guid, String state, String pageIndex, String pageSize, String keyword) {
        String soap = SoapRequestBuilder.buildMyConsultantSoap(guid, state, pageIndex, pageSize, keyword);
        String response = NetworkClient.postSoapXml(UrlConfig.consultantWebServiceUrl,
                "http://yyzx.kkol.com.cn/MyConsultant", soap);
        return response == null ? null : ApiClient.parseReportItems(response);
    }

    /**
     * Fetches reviews of a doctor, optionally tied to a consultantId. The page and sort values go
     * into the envelope as strings, in the order doctorId, consultantId, pageIndex, pageSize,
     * sortField, sortOrder.
     */
    public ViewReadReviewsResult getReadReviews(String doctorId, String consultantId,
                                          String pageIndex, String pageSize,
                                          String sortField, String sortOrder) {
        String soap = SoapRequestBuilder.buildViewReadReviewsSoap(
                doctorId, consultantId, pageIndex, pageSize, sortField, sortOrder);
        String response = NetworkClient.postSoapXml(UrlConfig.doctorWebServiceUrl,
                "http://yyzx.kkol.com.cn/ViewReadReviews", soap);
        return response == null ? null : ApiClient.parseReadReviews(response);
    }

    /**
     * Fetches one evaluation by consultantId from the consultant endpoint. The reply is parsed by
     * ApiClient.parseDrugInfo into a ViewSingleEvaluationResult.
     */
    public ViewSingleEvaluationResult getSingleEvaluation(String consultantId) {
        String soap = SoapRequestBuilder.buildViewSingleEvaluationSoap(consultantId);
        String response = NetworkClient.postSoapXml(UrlConfig.consultantWebServiceUrl,
                "http://yyzx.kkol.com.cn/ViewSingleEvaluation", soap);
        return response == null ? null : ApiClient.parseDrugInfo(response);
    }

    /**
     * Submits a rating for a doctor. The score, the operateType, the tag and the free-text comment
     * all travel as strings, and the reply is parsed into a generic ApiResult.
     */
    public ApiResult evaluateDoctor(String doctorId, String score, String operateType,
                                              String consultantId, String tag, String comment) {
        String soap = SoapRequestBuilder.buildEvaluationOfDoctorSoap(
                doctorId, score, operateType, consultantId, tag, comment);
        String response = NetworkClient.postSoapXml(UrlConfig.consultantWebServiceUrl,
                "http://yyzx.kkol.com.cn/EvaluationOfDoctor", soap);
        return response == null ? null : ApiClient.parseGroupList(response);
    }

    /**
     * Reads the account held by the guid and parses it into GetMyAccountResult. memberUseRegCode
     * further down returns the same type.
     */
    public GetMyAccountResult getMyAccount(String guid) {
        String soap = SoapRequestBuilder.buildGetMyAccountSoap(guid);
        String response = NetworkClient.postSoapXml(UrlConfig.consultantWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetMyAccount", soap);
        return response == null ? null : ApiClient.parseMyAccount(response);
    }

    /**
     * Registers with mobile, password and captcha on the consultant endpoint. The password is
     * handed to the SOAP builder as given, and no hashing happens in this method.
     */
    public ApiResult consultantReg(String mobile, String password, String captcha) {
        String soap = SoapRequestBuilder.buildConsultantRegSoap(mobile, password, captcha);
        String response = NetworkClient.postSoapXml(UrlConfig.consultantWebServiceUrl,
                "http://yyzx.kkol.com.cn/ConsultantReg", soap);
        return response == null ? null : ApiClient.parseConsultantReg(response);
    }

    /**
     * Sets a new password for the mobile number through the ConsultantFindPwd operation. Unlike
     * resetPassword, it takes no verification code and returns a plain ApiResult instead of a
     * PatientInfo.
     */
    public ApiResult consultantFindPassword(String mobile, String password) {
        String soap = SoapRequestBuilder.buildConsultantFindPwdSoap(mobile, password);
        String response = NetworkClient.postSoapXml(UrlConfig.consultantWebServiceUrl,
                "http://yyzx.kkol.com.cn/ConsultantFindPwd", soap);
        return response == null ? null : ApiClient.parseFindPassword(response);
    }

    /**
     * Overload with four arguments that calls the GetVerifyCode operation. The two-argument
     * overload below calls a different operation, VerifyCode, and uses a different parser. Which
     * one runs is chosen only by the number of arguments, so check which overload a caller
     * reaches.
     */
    public ApiResult getVerifyCode(String type, String name, String mobile, String memberId) {
        String soap = SoapRequestBuilder.buildGetVerifyCodeSoap(type, name, mobile, memberId);
        String response = NetworkClient.postSoapXml(UrlConfig.consultantWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetVerifyCode", soap);
        return response == null ? null : ApiClient.parseVerifyCode(response);
    }

    /**
     * Overload with two arguments that posts to the VerifyCode operation and parses with
     * parseSampleList. Despite the shared method name, it does not reach GetVerifyCode.
     */
    public ApiResult getVerifyCode(String mobile, String orderId) {
        String soap = SoapRequestBuilder.buildVerifyCodeSoap(mobile, orderId);
        String response = NetworkClient.postSoapXml(UrlConfig.consultantWebServiceUrl,
                "http://yyzx.kkol.com.cn/VerifyCode", soap);
        return response == null ? null : ApiClient.parseSampleList(response);
    }

    /**
     * Pages through the account's records. Here pageSize comes before pageIndex, which is the
     * reverse of getHospitalInfo and getUserFeedback. A caller that copies arguments from those
     * methods would send the two values swapped.
     */
    public GetAccountRecordResult getAccountRecord(String guid, String pageSize, String pageIndex,
                                                   String sortField, String sortOrder, String keyword) {
        String soap = SoapRequestBuilder.buildGetAccountRecordSoap(
                guid, pageSize, pageIndex, sortField, sortOrder, keyword);
        String response = NetworkClient.postSoapXml(UrlConfig.consultantWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetAccountRecord", soap);
        return response == null ? null : ApiClient.parseProjectList(response);
    }

    /**
     * Takes no arguments and fetches the banner list from the consultant endpoint. A failed post
     * returns null rather than an empty list.
     */
    public ArrayList<BannerItem> getAdList() {
        String soap = SoapRequestBuilder.buildGetADListSoap();
        String response = NetworkClient.postSoapXml(UrlConfig.consultantWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetADList", soap);
        return response == null ? null : ApiClient.parseAdList(response);
    }

    /**
     * Fetches a static XML document from a fixed UrlConfig address and parses its rows into
     * Product objects. A failed fetch returns null.
     */
    public ArrayList<Product> getCachedList() {
        String content = NetworkClient.fetchStaticXml(UrlConfig.alipayShowUrl);
        return content == null ? null : ApiClient.parseRowList(content);
    }

    /**
     * Uploads a photo that has already been base64-encoded by the caller. The whole image is
     * inlined in the SOAP envelope, so large images make the request body large. type, userId and
     * fileType go along as plain strings.
     */
    public ApiResult uploadPersonPhoto(String imageBase64, String type,
                                           String userId, String fileType) {
        String soap = SoapRequestBuilder.buildUploadPersonPhotoSoap(
                imageBase64, type, userId, fileType);
        String response = NetworkClient.postSoapXml(UrlConfig.doctorWebServiceUrl,
                "http://yyzx.kkol.com.cn/UploadPersonPhoto", soap);
        return response == null ? null : ApiClient.parseUploadPhotoResult(response);
    }

    /**
     * Sends the full set of profile fields for the guid in one call, in the order guid, name,
     * idCard, gender, age, nameHeader, birthdate, maritalStatus, medicalHistory, nationality,
     * email. Every field is a String, so the order must match buildUpdateConsultorBaseInfoSoap
     * exactly.
     */
    public ApiResult updateConsultorBaseInfo(String guid, String name, String idCard,
                                                 String gender, String age, String nameHeader,
                                                 String birthdate, String maritalStatus,
                                                 String medicalHistory, String nationality,
                                                 String email) {
        String soap = SoapRequestBuilder.buildUpdateConsultorBaseInfoSoap(
                guid, name, idCard, gender, age, nameHeader, birthdate,
                maritalStatus, medicalHistory, nationality, email);
        String response = NetworkClient.postSoapXml(UrlConfig.consultantWebServiceUrl,
                "http://yyzx.kkol.com.cn/UpdateConsultorBaseInfo", soap);
        return response == null ? null : ApiClient.parseUpdateResult(response);
    }

    /**
     * Changes the guid's mobile number along with the verifyCode, the device mac and the location
     * fields. The protocol value is forwarded unchanged.
     */
    public ApiResult updateConsultorMobile(String guid, String mobile, String mobileHeader,
                                             String city, String mac, String verifyCode,
                                             String address, String protocol) {
        String soap = SoapRequestBuilder.buildUpdateConsultorMobileSoap(
                guid, mobile, mobileHeader, city, mac, verifyCode, address, protocol);
        String response = NetworkClient.postSoapXml(UrlConfig.consultantWebServiceUrl,
                "http://yyzx.kkol.com.cn/UpdateConsultorMobile", soap);
        return response == null ? null : ApiClient.parseUpdateMobileResult(response);
    }

    /**
     * Follows or unfollows a doctor for the guid according to the atOrAttent flag string. The flag
     * is forwarded as is, and this method does not check its value.
     */
    public ApiResult atDoctor(String guid, String doctorId, String atOrAttent) {
        String soap = SoapRequestBuilder.buildAtDoctorSoap(guid, doctorId, atOrAttent);
        String response = NetworkClient.postSoapXml(UrlConfig.consultantWebServiceUrl,
                "http://yyzx.kkol.com.cn/AtDoctor", soap);
        return response == null ? null : ApiClient.parseAtDoctorResult(response);
    }

    /**
     * Fetches a doctor's working time from the doctor endpoint and parses it with parseVisitList.
     */
    public GetDoctorWorkTimeResult getDoctorWorkTime(String doctorId) {
        String soap = SoapRequestBuilder.buildGetDoctorWorkTimeSoap(doctorId);
        String response = NetworkClient.postSoapXml(UrlConfig.doctorWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetDoctorWorkTime", soap);
        return response == null ? null : ApiClient.parseVisitList(response);
    }

    /**
     * Fetches a doctor's detail page data. The consultantId is sent along with the doctorId.
     */
    public GetDoctorDetailInfoResult getDoctorDetailInfo(String consultantId, String doctorId) {
        String soap = SoapRequestBuilder.buildGetDoctorDetailInfoSoap(consultantId, doctorId);
        String response = NetworkClient.postSoapXml(UrlConfig.doctorWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetDoctorDetailInfo", soap);
        return response == null ? null : ApiClient.parseOrderInfo(response);
    }

    /**
     * Starts a consultation between a member and a doctor. memberRegCode ties the call to a
     * registration code, such as one fetched with getMemberRegCode.
     */
    public ApiResult memberConsulte(String guid, String doctorId,
                                              String consultantId, String memberRegCode) {
        String soap = SoapRequestBuilder.buildMemberConsulteSoap(
                guid, doctorId, consultantId, memberRegCode);
        String response = NetworkClient.postSoapXml(UrlConfig.consultantWebServiceUrl,
                "http://yyzx.kkol.com.cn/MemberConsulte", soap);
        return response == null ? null : ApiClient.parseMemberConsulte(response);
    }

    /**
     * Pages pictures by hospitalId, id and option. pageIndex and pageSize are forwarded as
     * strings.
     */
    public GetPicListResult getPicList(String hospitalId, String id, String option,
                                                 String pageIndex, String pageSize) {
        String soap = SoapRequestBuilder.buildGetPicListSoap(
                hospitalId, id, option, pageIndex, pageSize);
        String response = NetworkClient.postSoapXml(UrlConfig.doctorWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetPicList", soap);
        return response == null ? null : ApiClient.parseEntryList(response);
    }

    /**
     * Posts a client log record with param and summary to the doctor endpoint and returns the
     * parsed status.
     */
    public ApiResult writeLog(String param, String summary) {
        String soap = SoapRequestBuilder.buildWriteLogSoap(param, summary);
        String response = NetworkClient.postSoapXml(UrlConfig.doctorWebServiceUrl,
                "http://yyzx.kkol.com.cn/WriteLog", soap);
        return response == null ? null : ApiClient.parseWriteLog(response);
    }

    /**
     * Fetches city information for a hospital and parses it with parseAttachmentList.
     */
    public GetCityInfoResult getCityInfo(String hospitalId) {
        String soap = SoapRequestBuilder.buildGetCityInfoSoap(hospitalId);
        String response = NetworkClient.postSoapXml(UrlConfig.doctorWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetCityInfo", soap);
        return response == null ? null : ApiClient.parseAttachmentList(response);
    }

    /**
     * Asks whether the mobile number is already registered. The answer comes back inside the
     * parsed ApiResult.
     */
    public ApiResult isRegisterByMobile(String mobile) {
        String soap = SoapRequestBuilder.buildIsRegisterByMobileSoap(mobile);
        String response = NetworkClient.postSoapXml(UrlConfig.consultantWebServiceUrl,
                "http://yyzx.kkol.com.cn/IsRegisterByMobile", soap);
        return response == null ? null : ApiClient.parseRegisterByMobile(response);
    }

    /**
     * Resets the password with mobile, verification code, new password and protocol. The reply is
     * parsed with parseProfileAlt into a PatientInfo, which logs the user in: a non-empty guid
     * updates the guid cache and clears guidFetching, the same way consultantLogin does.
     */
    public PatientInfo resetPassword(String mobile, String verifyCode,
                                     String password, String protocol) {
        String soap = SoapRequestBuilder.buildResetPasswordSoap(
                mobile, verifyCode, password, protocol);
        String response = NetworkClient.postSoapXml(UrlConfig.consultantWebServiceUrl,
                "http://yyzx.kkol.com.cn/ResetPassword", soap);
        if (response == null) {
            return null;
        }
        PatientInfo info = ApiClient.parseProfileAlt(response);
        if (info.guid != null && !"".equals(info.guid)) {
            SoapRequestBuilder.writeGuidCache(info.guid);
            SoapRequestBuilder.guidFetching = false;
        }
        return info;
    }

    /**
     * Second registration variant. It passes phone, password, code, method and mac to the V2
     * envelope and returns a PatientInfo. A non-empty guid in that PatientInfo is cached exactly
     * as at login.
     */
    public PatientInfo consultantRegV2(String phone, String password,
                                           String code, String method, String mac) {
        String soap = SoapRequestBuilder.buildConsultantRegV2Soap(
                phone, password, code, method, mac);
        String response = NetworkClient.postSoapXml(UrlConfig.consultantWebServiceUrl,
                "http://yyzx.kkol.com.cn/ConsultantRegV2", soap);
        if (response == null) {
            return null;
        }
        PatientInfo info = ApiClient.parseConsultantRegResult(response);
        if (info.guid != null && !"".equals(info.guid)) {
            SoapRequestBuilder.writeGuidCache(info.guid);
            SoapRequestBuilder.guidFetching = false;
        }
        return info;
    }

    /**
     * Requests a payment order and returns the raw reply body. On any exception it returns the
     * empty string "" instead of null, so callers must test for emptiness rather than for null.
     * The argument names do not match the form fields they fill: price is sent as HYLB, mobile as
     * SPBH, doctorId as SPMC and doctorName as JE.
     */
    public String getUnionPayOrder(String baseUrl, String patientId,
                                    String name, String gender,
                                    String price, String dates,
                                    String mobile, String doctorId,
                                    String doctorName) {
        String result = "";
        HttpClient client = PatientApplication.getSharedHttpClient();
        try {
            // Builds the string that gets signed. name and doctorId are URL-encoded here, while
            // the form fields below carry their raw values. For example, with patientId "1" and
            // name "A B", the string starts "HYBH=1&HYXM=A+B", but the HYXM form field holds "A
            // B".
            String urlParam = "HYBH=" + patientId + "&HYXM="
                    + URLEncoder.encode(name, "UTF-8") + "&HYYX="
                    + gender + "&HYLB=" + price + "&DDSJ="
                    + dates + "&SPBH=" + mobile
                    + "&SPMC=" + URLEncoder.encode(doctorId, "UTF-8")
                    + "&JE=" + doctorName;
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("HYBH", patientId));
            params.add(new BasicNameValuePair("HYXM", name));
            params.add(new BasicNameValuePair("HYYX", gender));
            params.add(new BasicNameValuePair("HYLB", price));
            params.add(new BasicNameValuePair("DDSJ", dates));
            params.add(new BasicNameValuePair("SPBH", mobile));
            params.add(new BasicNameValuePair("SPMC", doctorId));
            params.add(new BasicNameValuePair("JE", doctorName));
            // SJM comes from buildGuidAuth and is added after urlParam has been built, so it does
            // not enter the KEY digest.
            params.add(new BasicNameValuePair("SJM", SoapRequestBuilder.buildGuidAuth()));
            // KEY is the MD5 digest of urlParam, so any change to the order or the encoding of
            // urlParam changes the signature.
            params.add(new BasicNameValuePair("KEY", HashUtil.md5(urlParam)));
            HttpPost httpPost = new HttpPost(baseUrl);
            NetworkClient.addOperationLogHeader(httpPost);
            // The form is encoded as UTF-8. This is separate from the URL-encoding that was used
            // only inside the signed string.
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            DebugLog.printLong("编译前的Key：" + urlParam);
            DebugLog.printLong("获取银联订单请求：" + baseUrl + "  post：" + params);
            HttpResponse resp = client.execute(httpPost);
            // getContentCharSet yields null when the reply's Content-Type carries no charset, and
            // new String(data, null) then throws. The catch turns that into the "" result.
            String encoding = EntityUtils.getContentCharSet(resp.getEntity());
            byte[] data = EntityUtils.toByteArray(resp.getEntity());
            result = new String(data, encoding);
            DebugLog.printLong("获取银联订单响应：" + result);
        } catch (Exception e) {
            DebugLog.printLong("获取银联订单出错:");
            DebugLog.logException(e);
        }
        return result;
    }

    /**
     * Tops up a card through a form post and parses the reply with parseRechargeResult. Any
     * exception, including a failed post or bad decoding, makes the method return null.
     */
    public ApiResult rechargeCard(String baseUrl, String patientId,
                                                   String name, String gender,
                                                   String cardType, String remark,
                                                   String guid, String saltStr,
                                                   String price,
                                                   String doctorId) {
        HttpClient client = PatientApplication.getSharedHttpClient();
        try {
            // The digest covers the fields in the order HYBH, HYXM, HYYX, HYLB, SPBH, KLX, KH, KM,
            // JE. The form fields are added in a different order, and that order does not affect
            // KEY. Only name is URL-encoded inside the signed string.
            String urlParam = "HYBH=" + patientId + "&HYXM="
                    + URLEncoder.encode(name, "UTF-8") + "&HYYX="
                    + gender + "&HYLB=" + cardType + "&SPBH="
                    + doctorId + "&KLX=" + remark + "&KH="
                    + guid + "&KM=" + saltStr + "&JE=" + price;
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("HYBH", patientId));
            params.add(new BasicNameValuePair("HYXM", name));
            params.add(new BasicNameValuePair("HYYX", gender));
            params.add(new BasicNameValuePair("HYLB", cardType));
            params.add(new BasicNameValuePair("KLX", remark));
            params.add(new BasicNameValuePair("KH", guid));
            params.add(new BasicNameValuePair("KM", saltStr));
            params.add(new BasicNameValuePair("JE", price));
            params.add(new BasicNameValuePair("SPBH", doctorId));
            params.add(new BasicNameValuePair("SJM", SoapRequestBuilder.buildGuidAuth()));
            // As in getUnionPayOrder, SJM is left out of the signed string and KEY is the MD5
            // digest of urlParam.
            params.add(new BasicNameValuePair("KEY", HashUtil.md5(urlParam)));
            HttpPost httpPost = new HttpPost(baseUrl);
            NetworkClient.addOperationLogHeader(httpPost);
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            HttpResponse resp = client.execute(httpPost);
            String encoding = EntityUtils.getContentCharSet(resp.getEntity());
            byte[] data = EntityUtils.toByteArray(resp.getEntity());
            String response = new String(data, encoding);
            DebugLog.printLong("编译前的银联Key：" + urlParam);
            DebugLog.printLong("充值卡充值请求：" + baseUrl + "  post：" + params);
            DebugLog.printLong("充值卡充值响应：" + response);
            return response == null ? null : ApiClient.parseRechargeResult(response);
        } catch (Exception e) {
            DebugLog.printLong("充值卡充值出错");
            DebugLog.logException(e);
            return null;
        }
    }

    /**
     * Same flow as getUnionPayOrder with one more field: payId goes out as ZFLB. It is also
     * appended as "&ZFLB=" at the end of the signed string, so the digest differs from the other
     * order call even when the shared fields are equal. On failure the method returns "".
     */
    public String getAlipayOrder(String baseUrl, String patientId,
                                    String name, String gender,
                                    String price, String dates,
                                    String mobile, String doctorId,
                                    String doctorName, String payId) {
        String result = "";
        HttpClient client = PatientApplication.getSharedHttpClient();
        try {
            String urlParam = "HYBH=" + patientId + "&HYXM="
                    + URLEncoder.encode(name, "UTF-8") + "&HYYX="
                    + gender + "&HYLB=" + price + "&DDSJ="
                    + dates + "&SPBH=" + mobile
                    + "&SPMC=" + URLEncoder.encode(doctorId, "UTF-8")
                    + "&JE=" + doctorName + "&ZFLB=" + payId;
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("HYBH", patientId));
            params.add(new BasicNameValuePair("HYXM", name));
            params.add(new BasicNameValuePair("HYYX", gender));
            params.add(new BasicNameValuePair("HYLB", price));
            params.add(new BasicNameValuePair("DDSJ", dates));
            params.add(new BasicNameValuePair("SPBH", mobile));
            params.add(new BasicNameValuePair("SPMC", doctorId));
            params.add(new BasicNameValuePair("JE", doctorName));
            params.add(new BasicNameValuePair("ZFLB", payId));
            params.add(new BasicNameValuePair("SJM", SoapRequestBuilder.buildGuidAuth()));
            params.add(new BasicNameValuePair("KEY", HashUtil.md5(urlParam)));
            HttpPost httpPost = new HttpPost(baseUrl);
            NetworkClient.addOperationLogHeader(httpPost);
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            DebugLog.printLong("编译前的支付宝Key：" + urlParam);
            DebugLog.printLong("获取支付宝订单请求：" + baseUrl + "  post：" + params);
            HttpResponse resp = client.execute(httpPost);
            String encoding = EntityUtils.getContentCharSet(resp.getEntity());
            byte[] data = EntityUtils.toByteArray(resp.getEntity());
            result = new String(data, encoding);
            DebugLog.printLong("获取支付宝订单响应：" + result);
        } catch (Exception e) {
            DebugLog.printLong("获取银联订单出错:");
            DebugLog.logException(e);
        }
        return result;
    }

    /**
     * Pages a doctor list by hospitalId, memberNo and param2, sorted by sortBy. The reply is
     * parsed by parseDotoceList into the shared doctor-list result type.
     */
    public GetDoctorInfoV3Result getDotoceList(String hospitalId, String memberNo,
                                                String param2, String pageIndex,
                                                String pageSize, String sortBy) {
        String soap = SoapRequestBuilder.buildGetDotoceListSoap(
                hospitalId, memberNo, param2, pageIndex, pageSize, sortBy);
        String response = NetworkClient.postSoapXml(UrlConfig.doctorWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetDotoceList", soap);
        return response == null ? null : ApiClient.parseDotoceList(response);
    }

    /**
     * Fetches the department category tree. The method takes no arguments.
     */
    public GetKsjbflResult getDepartmentCategories() {
        String soap = SoapRequestBuilder.buildGetKSJBFLSoap();
        String response = NetworkClient.postSoapXml(UrlConfig.doctorWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetKSJBFL", soap);
        return response == null ? null : ApiClient.parseDepartmentCategories(response);
    }

    /**
     * Pages doctors by hospitalId alone. Only pageIndex is sent, so page size is left to the
     * envelope builder.
     */
    public GetDoctorInfoV3Result getDoctorListFromTjb(String hospitalId, String pageIndex) {
        String soap = SoapRequestBuilder.buildGetDoctorListFromTJBSoap(hospitalId, pageIndex);
        String response = NetworkClient.postSoapXml(UrlConfig.doctorWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetDoctorListFromTJB", soap);
        return response == null ? null : ApiClient.parseTjbDoctorList(response);
    }

    /**
     * Asks for a member registration code for the orderId.
     */
    public ApiResult getMemberRegCode(String orderId) {
        String soap = SoapRequestBuilder.buildGetMemberRegCodeSoap(orderId);
        String response = NetworkClient.postSoapXml(UrlConfig.consultantWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetMemberRegCode", soap);
        return response == null ? null : ApiClient.parseMemberRegCode(response);
    }

    /**
     * Redeems regCode for the orderId. The reply is parsed into GetMyAccountResult, the same type
     * that getMyAccount returns.
     */
    public GetMyAccountResult memberUseRegCode(String regCode, String orderId) {
        String soap = SoapRequestBuilder.buildMemberUseRegCodeSoap(regCode, orderId);
        String response = NetworkClient.postSoapXml(UrlConfig.consultantWebServiceUrl,
                "http://yyzx.kkol.com.cn/MemberUseRegCode", soap);
        return response == null ? null : ApiClient.parseMemberUseRegCode(response);
    }

    /**
     * Submits feedback text for userId. callback is forwarded to the envelope unchanged.
     */
    public ApiResult commitUserFeedback(String userId, String content, String callback) {
        String soap = SoapRequestBuilder.buildCommitUserFeedbackSoap(userId, content, callback);
        String response = NetworkClient.postSoapXml(UrlConfig.consultantWebServiceUrl,
                "http://yyzx.kkol.com.cn/CommitUserFeedback", soap);
        return response == null ? null : ApiClient.parseFeedbackResult(response);
    }

    /**
     * Pages feedback for userId, filtered by status and a date range. All six values are passed as
     * strings in the order shown.
     */
    public GetUserfeedbackResult getUserFeedback(String userId, String pageIndex,
                                                 String pageSize, String status,
                                                 String startDate, String endDate) {
        String soap = SoapRequestBuilder.buildGetUserfeedbackSoap(
                userId, pageIndex, pageSize, status, startDate, endDate);
        String response = NetworkClient.postSoapXml(UrlConfig.consultantWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetUserfeedback", soap);
        return response == null ? null : ApiClient.parseUserFeedbackList(response);
    }

    /**
     * Lists hospitals for the guid. Unlike the doctor calls, this goes to kkzxWebServiceUrl.
     * getHospitalListByKeyword and getHospitalListBySjhm use the same parser.
     */
    public GetHospitalInfoResult getHospitalList(String guid) {
        String soap = SoapRequestBuilder.buildGetHospitalListSoap(guid);
        String response = NetworkClient.postSoapXml(UrlConfig.kkzxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetHospitalList", soap);
        return response == null ? null : ApiClient.parseHospitalResultList(response);
    }

    /**
     * Fixes the endpoint of getRepListByPwd to UrlConfig.kkzxWebServiceUrl.
     */
    public QueryRepListResult getThirdPartyReport(String publishId, String mobile,
                                                   String password, String reportId) {
        return getRepListByPwd(publishId, mobile, password, reportId,
                UrlConfig.kkzxWebServiceUrl);
    }

    /**
     * Takes the endpoint as an argument so other services can be queried. It posts through
     * postSoapXmlWithRetry, unlike queryRepByMobile, which uses the plain post.
     */
    public QueryRepListResult getRepListByPwd(String publishId, String mobile,
                                                 String password, String reportId,
                                                 String url) {
        String response = NetworkClient.postSoapXmlWithRetry(url,
                "http://yyzx.kkol.com.cn/QueryRepByPWD",
                SoapRequestBuilder.buildQueryRepByPWDSoap(publishId, mobile, password, reportId));
        return response == null ? null : ApiClient.parseRepListByPwd(response);
    }

    /**
     * Lists reports for orderId on the kkzx endpoint with a single plain post, and parses with
     * parseRepList.
     */
    public QueryRepListResult getRepList(String orderId) {
        String soap = SoapRequestBuilder.buildQueryRepListSoap(orderId);
        String response = NetworkClient.postSoapXml(UrlConfig.kkzxWebServiceUrl,
                "http://yyzx.kkol.com.cn/QueryRepList", soap);
        return response == null ? null : ApiClient.parseRepList(response);
    }

    /**
     * Fixes the endpoint of queryRepByMobile to kkzxWebServiceUrl. testDate and month narrow the
     * query.
     */
    public QueryRepListResult getPhysicalReport(String publishId, String mobile,
                                                   String testDate, String month) {
        return queryRepByMobile(publishId, mobile, testDate, month,
                UrlConfig.kkzxWebServiceUrl);
    }

    /**
     * Queries reports by mobile on the endpoint given by url. The envelope is built inline as the
     * third argument.
     */
    public QueryRepListResult queryRepByMobile(String publishId, String mobile,
                                                   String testDate, String month, String url) {
        String response = NetworkClient.postSoapXml(url,
                "http://yyzx.kkol.com.cn/QueryRepByMobile",
                SoapRequestBuilder.buildQueryRepByMobileSoap(publishId, mobile, testDate, month));
        return response == null ? null : ApiClient.parseRepListByMobile(response);
    }

    /**
     * Fetches physical-exam details as a raw string, or null on any failure. EncryptPwd is the MD5
     * of centerId, password and a fresh random string, joined in that order, and the same random
     * string is sent as VerifyCode. For example, centerId "C1", password "p" and random "r" give
     * md5("C1pr").
     */
    public String getPhysicalInfo(String baseUrl, String organId,
                                   String centerId, String password) {
        String result = null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("user.OrganID", organId));
            params.add(new BasicNameValuePair("user.PublishID", centerId));
            String randomStr = SoapRequestBuilder.buildAuthString();
            params.add(new BasicNameValuePair("user.EncryptPwd",
                    HashUtil.md5(centerId + password + randomStr)));
            params.add(new BasicNameValuePair("user.VerifyCode", randomStr));
            // The path comes from UrlConfig.physicalInfoPath. getReportPhysicalInfo builds the
            // same form but uses the literal "/Report/GetPhysicalInfo" path instead.
            String url = baseUrl + UrlConfig.physicalInfoPath;
            DebugLog.printLong("请求报告详情：" + url + " 参数：" + params);
            HttpPost httpPost = new HttpPost(url);
            NetworkClient.addOperationLogHeader(httpPost);
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            HttpResponse resp = PatientApplication.getSharedHttpClient().execute(httpPost);
            String encoding = EntityUtils.getContentCharSet(resp.getEntity());
            byte[] data = EntityUtils.toByteArray(resp.getEntity());
            result = new String(data, encoding);
            DebugLog.printLong("获取报告详情：" + result);
        } catch (Exception e) {
            DebugLog.printLong("获取体检报告详情出错:");
            DebugLog.logException(e);
        }
        return result;
    }

    /**
     * Pages doctors by hospitalId and deptName plus two extra string filters. The seven arguments
     * are forwarded in order to buildGetDoctorListByKKOLSoap.
     */
    public GetDoctorInfoV3Result getDoctorListByKkol(String hospitalId, String deptName, String param3,
                                                    String param4, String pageIndex, String pageSize,
                                                    String sortBy) {
        String soap = SoapRequestBuilder.buildGetDoctorListByKKOLSoap(
                hospitalId, deptName, param3, param4, pageIndex, pageSize, sortBy);
        String response = NetworkClient.postSoapXml(UrlConfig.doctorWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetDoctorListByKKOL", soap);
        return response == null ? null : ApiClient.parseDoctorListByKkol(response);
    }

    /**
     * GETs JSON from url and builds a DiseaseWikiResult. An empty body gives null. A body with a
     * non-empty "error" gives a result carrying only that error. Otherwise the top fields and the
     * description items are filled in. Any exception, including malformed JSON, is logged and
     * returns null.
     */
    public DiseaseWikiResult getDiseaseWiki(String url) {
        try {
            DebugLog.printLong("请求疾病百科：" + url);
            HttpGet httpGet = new HttpGet(url);
            NetworkClient.addOperationLogHeader(httpGet);
            HttpResponse resp = PatientApplication.getSharedHttpClient().execute(httpGet);
            String encoding = EntityUtils.getContentCharSet(resp.getEntity());
            byte[] data = EntityUtils.toByteArray(resp.getEntity());
            String respStr = new String(data, encoding);
            DebugLog.printLong("获取疾病百科：" + respStr);
            DiseaseWikiResult result;
            if (respStr != null && !"".equals(respStr)) {
                JSONObject json = new JSONObject(respStr);
                result = new DiseaseWikiResult();
                // optString with a default of "" treats a missing "error" key and an empty error
                // as the same case: success.
                if ("".equals(json.optString("error", ""))) {
                    result.hbbw = json.optString("HBBW");
                    result.jbbm = json.optString("JBBM");
                    result.jbmc = json.optString("JBMC");
                    result.jbnrlx = json.optString("JBNRLX");
                    result.items = new ArrayList<ItemDescription>();
                    // Items are read from "JBJD" by default.
                    JSONArray array = json.optJSONArray("JBJD");
                    // 项目解读数据使用 XMMC / XMJD 字段
                    if (json.has("XMMC")) {
                        result.jbmc = json.optString("XMMC");
                        array = json.optJSONArray("XMJD");
                    }
                    // The array != null test lets a reply that has neither list end with an empty
                    // items list instead of throwing.
                    for (int index = 0; array != null && index < array.length(); index++) {
                        JSONObject itemJson = array.optJSONObject(index);
                        ItemDescription item = new ItemDescription();
                        item.name = itemJson.optString("name");
                        item.description = itemJson.optString("description");
                        result.items.add(item);
                    }
                    return result;
                }
                // This is reached only when "error" is non-empty, so getString cannot fail here.
                result.error = json.getString("error");
            } else {
                result = null;
            }
            return result;
        } catch (Exception e) {
            DebugLog.printLong("获取疾病百科出错:");
            DebugLog.logException(e);
            return null;
        }
    }

    /**
     * Posts yybh and xmmc to the fixed project-interpretation URL and parses the JSON reply. It
     * returns a result with error set, a result with xmmc and items, null on an empty body, or
     * null on any exception.
     */
    public ProjectInterpretationResult getProjectInterpretation(String yybh, String xmmc) {
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("YYBH", yybh));
            params.add(new BasicNameValuePair("XMMC", xmmc));
            String randomStr = SoapRequestBuilder.buildAuthString();
            // EncryptPwd is nested: the MD5 of yybh followed by md5(randomStr). For example, yybh
            // "Y" and random "r" give md5("Y" + md5("r")). VerifyCode carries the plain random
            // string.
            params.add(new BasicNameValuePair("EncryptPwd",
                    HashUtil.md5(yybh + HashUtil.md5(randomStr))));
            params.add(new BasicNameValuePair("VerifyCode", randomStr));
            DebugLog.printLong("第一个MD5值：" + HashUtil.md5(randomStr));
            DebugLog.printLong("第二个MD5值：" + HashUtil.md5(yybh + HashUtil.md5(randomStr)));
            DebugLog.printLong("请求项目解读：" + UrlConfig.projectInterpretationUrl + " 参数：" + params);
            HttpPost httpPost = new HttpPost(UrlConfig.projectInterpretationUrl);
            NetworkClient.addOperationLogHeader(httpPost);
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            HttpResponse resp = PatientApplication.getSharedHttpClient().execute(httpPost);
            String encoding = EntityUtils.getContentCharSet(resp.getEntity());
            byte[] data = EntityUtils.toByteArray(resp.getEntity());
            String respStr = new String(data, encoding);
            DebugLog.printLong("获取项目解读：" + respStr);
            ProjectInterpretationResult result;
            if (respStr != null && !"".equals(respStr)) {
                JSONObject json = new JSONObject(respStr);
                result = new ProjectInterpretationResult();
                if (!"".equals(json.optString("error", ""))) {
                    result.error = json.getString("error");
                } else {
                    result.xmmc = json.optString("XMMC");
                    result.items = new ArrayList<ItemDescription>();
                    JSONArray array = json.optJSONArray("XMJD");
                    // Unlike getDiseaseWiki, this loop has no check for a missing "XMJD" array. A
                    // reply without it throws inside the try, and the catch makes the method
                    // return null.
                    for (int index = 0; index < array.length(); index++) {
                        JSONObject itemJson = array.optJSONObject(index);
                        ItemDescription item = new ItemDescription();
                        item.name = itemJson.optString("name");
                        item.description = itemJson.optString("description");
                        result.items.add(item);
                    }
                }
            } else {
                result = null;
            }
            return result;
        } catch (Exception e) {
            DebugLog.printLong("获取体检报告详情出错:");
            DebugLog.logException(e);
            return null;
        }
    }

    /**
     * Third registration variant. It takes the same arguments as V2 but posts ConsultantRegV3 and
     * parses with parseConsultantRegV3Result. A non-empty guid is cached the same way.
     */
    public PatientInfo consultantRegV3(String phone, String password,
                                           String code, String method, String mac) {
        String soap = SoapRequestBuilder.buildConsultantRegV3Soap(
                phone, password, code, method, mac);
        String response = NetworkClient.postSoapXml(UrlConfig.consultantWebServiceUrl,
                "http://yyzx.kkol.com.cn/ConsultantRegV3", soap);
        if (response == null) {
            return null;
        }
        PatientInfo info = ApiClient.parseConsultantRegV3Result(response);
        if (info.guid != null && !"".equals(info.guid)) {
            SoapRequestBuilder.writeGuidCache(info.guid);
            SoapRequestBuilder.guidFetching = false;
        }
        return info;
    }

    /**
     * Posts the form built by buildWsResultParams to wsResultUrl. A null or empty reply gives
     * null. getWsResultAlt reuses the same parser for a different form and URL.
     */
    public WSResult getWsResult(String hybh, String tjph, String yybh) {
        List<NameValuePair> params = SoapRequestBuilder.buildWsResultParams(hybh, tjph, yybh);
        String response = NetworkClient.postForm(UrlConfig.wsResultUrl, params);
        return response != null && !"".equals(response) ? ApiClient.parseWsResult(response) : null;
    }

    /**
     * Posts a signed push-status update to url. It returns "success" whenever the reply body is
     * non-empty, whatever that body says, and returns null on an empty body or on any exception.
     */
    public String updatePushStatus(String url, String hybh, String password) {
        String result = null;
        try {
            String randomStr = SoapRequestBuilder.buildAuthString();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("u.HYBH", hybh));
            // The password is hashed first, then joined between hybh and the random string and
            // hashed again. For example, hybh "H", password "p" and random "r" give md5("H" +
            // md5("p") + "r").
            params.add(new BasicNameValuePair("u.EncryptPwd",
                    HashUtil.md5(hybh + HashUtil.md5(password) + randomStr)));
            params.add(new BasicNameValuePair("u.VerifyCode", randomStr));
            DebugLog.printLong("第二个MD5值："
                    + HashUtil.md5(hybh + HashUtil.md5(password) + randomStr));
            DebugLog.printLong("更新推送状态：" + url + " 参数：" + params);
            HttpPost httpPost = new HttpPost(url);
            NetworkClient.addOperationLogHeader(httpPost);
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            HttpResponse resp = PatientApplication.getSharedHttpClient().execute(httpPost);
            String encoding = EntityUtils.getContentCharSet(resp.getEntity());
            byte[] data = EntityUtils.toByteArray(resp.getEntity());
            String respStr = new String(data, encoding);
            DebugLog.printLong("更新推送状态：" + respStr);
            if (respStr != null && !"".equals(respStr)) {
                result = "success";
            }
        } catch (Exception e) {
            DebugLog.printLong("更新推送状态出错:");
            DebugLog.logException(e);
        }
        return result;
    }

    /**
     * Deletes one report by hybh, yybh and bgbh on the kkzx endpoint through the DeleteRep
     * operation.
     */
    public ApiResult deleteRepRecord(String hybh, String yybh, String bgbh) {
        String soap = SoapRequestBuilder.buildDeleteRepSoap(hybh, yybh, bgbh);
        String response = NetworkClient.postSoapXml(UrlConfig.kkzxWebServiceUrl,
                "http://yyzx.kkol.com.cn/DeleteRep", soap);
        return response == null ? null : ApiClient.parseDeleteRepResult(response);
    }

    /**
     * Fixes the endpoint of deleteReportRecordByUrl to kkzxWebServiceUrl.
     */
    public ApiResult deleteReportRecord(String hybh, String yybh, String bgbh, String dabh) {
        return deleteReportRecordByUrl(hybh, yybh, bgbh, dabh, UrlConfig.kkzxWebServiceUrl);
    }

    /**
     * Unlike deleteRepRecord, this also sends dabh, targets the DeleteReport operation and lets
     * the caller choose the endpoint.
     */
    public ApiResult deleteReportRecordByUrl(String hybh, String yybh, String bgbh,
                                             String dabh, String url) {
        String response = NetworkClient.postSoapXml(url,
                "http://yyzx.kkol.com.cn/DeleteReport",
                SoapRequestBuilder.buildDeleteReportSoap(hybh, yybh, bgbh, dabh));
        return response == null ? null : ApiClient.parseDeleteReportResult(response);
    }

    /**
     * Fetches news categories from a URL built from the code, name and remark fields of the auth
     * triple that buildAuthInfo derives from context. The other news methods below build their
     * URLs from the same three fields. An empty or null reply gives null.
     */
    public List<NewsCategory> getNewsCategories(Context context) {
        StringTriple auth = SoapRequestBuilder.buildAuthInfo(context);
        String response = NetworkClient.fetchStaticString(
                SoapRequestBuilder.buildNewsCategoryUrl(auth.code, auth.name, auth.remark));
        return response != null && !"".equals(response)
                ? ApiClient.parseNewsCategories(response) : null;
    }

    /**
     * Builds a news-list URL from the auth triple plus the category, keyword, paging and order
     * values, and fetches it. An empty or null reply gives null.
     */
    public List<NewsItem> getNewsList(Context context, String categoryId, String keyword,
                                      String pageSize, String pageIndex, String order) {
        StringTriple auth = SoapRequestBuilder.buildAuthInfo(context);
        String response = NetworkClient.fetchStaticString(SoapRequestBuilder.buildNewsListUrl(
                auth.code, auth.name, auth.remark, categoryId, keyword, pageSize, pageIndex, order));
        return response != null && !"".equals(response)
                ? ApiClient.parseNewsList(response) : null;
    }

    /**
     * Fetches one news item by newsId and type through the same auth-triple URL scheme. An empty
     * or null reply gives null.
     */
    public NewsDetail getNewsDetail(Context context, String newsId, String type) {
        StringTriple auth = SoapRequestBuilder.buildAuthInfo(context);
        String response = NetworkClient.fetchStaticString(SoapRequestBuilder.buildNewsDetailUrl(
                auth.code, auth.name, auth.remark, newsId, type));
        return response != null && !"".equals(response)
                ? ApiClient.parseNewsDetail(response) : null;
    }

    /**
     * Posts the builder's form for param to firstNewsFormUrl and returns the raw reply as
     * NetworkClient.postForm gives it, with no parsing and no emptiness check. postSecondNewsForm
     * and postThirdNewsForm do the same against their own URLs.
     */
    public String postFirstNewsForm(Context context, String param) {
        List<NameValuePair> params = SoapRequestBuilder.buildFirstNewsFormParams(context, param);
        return NetworkClient.postForm(UrlConfig.firstNewsFormUrl, params);
    }

    public String postSecondNewsForm(Context context, String param) {
        List<NameValuePair> params = SoapRequestBuilder.buildSecondNewsFormParams(context, param);
        return NetworkClient.postForm(UrlConfig.secondNewsFormUrl, params);
    }

    /**
     * Searches news by keyword and page through the auth-triple URL. The reply is parsed with
     * parseNewsSearchList, not parseNewsList.
     */
    public List<NewsItem> searchNews(Context context, String keyword, String pageIndex) {
        StringTriple auth = SoapRequestBuilder.buildAuthInfo(context);
        String response = NetworkClient.fetchStaticString(SoapRequestBuilder.buildNewsSearchUrl(
                auth.code, auth.name, auth.remark, keyword, pageIndex));
        return response != null && !"".equals(response)
                ? ApiClient.parseNewsSearchList(response) : null;
    }

    public String postThirdNewsForm(Context context, String param) {
        List<NameValuePair> params = SoapRequestBuilder.buildThirdNewsFormParams(context, param);
        return NetworkClient.postForm(UrlConfig.thirdNewsFormUrl, params);
    }

    /**
     * Fetches the URL built from url and key and returns the text. An empty reply becomes null, so
     * callers only have to check for null.
     */
    public String requestText(String url, String key) {
        String response = NetworkClient.fetchStaticString(
                SoapRequestBuilder.buildRequestTextUrl(url, key));
        return response == null || "".equals(response) ? null : response;
    }

    public String requestTextWithExtra(String url, String key, String extra) {
        String response = NetworkClient.fetchStaticString(
                SoapRequestBuilder.buildRequestTextExtraUrl(url, key, extra));
        return response == null || "".equals(response) ? null : response;
    }

    /**
     * Same signing as getPhysicalInfo, md5(centerId + password + random). The POST here is built
     * by SoapRequestBuilder.buildHttpPost instead of by hand, and the path is fixed. It returns
     * the raw body, or null on failure.
     */
    public String getReportPhysicalInfo(String baseUrl, String organId,
                                        String centerId, String password) {
        String result = null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("user.OrganID", organId));
            params.add(new BasicNameValuePair("user.PublishID", centerId));
            String randomStr = SoapRequestBuilder.buildAuthString();
            params.add(new BasicNameValuePair("user.EncryptPwd",
                    HashUtil.md5(centerId + password + randomStr)));
            params.add(new BasicNameValuePair("user.VerifyCode", randomStr));
            String url = baseUrl + "/Report/GetPhysicalInfo";
            DebugLog.printLong("请求报告详情：" + url + " 参数：" + params);
            HttpPost httpPost = SoapRequestBuilder.buildHttpPost(url, params);
            HttpResponse resp = PatientApplication.getSharedHttpClient().execute(httpPost);
            String encoding = EntityUtils.getContentCharSet(resp.getEntity());
            byte[] data = EntityUtils.toByteArray(resp.getEntity());
            result = new String(data, encoding);
            DebugLog.printLong("获取报告详情：" + result);
        } catch (Exception e) {
            DebugLog.printLong("获取体检报告详情出错:");
            DebugLog.logException(e);
        }
        return result;
    }

    /**
     * Lists reports for patientId at baseUrl through a signed form. The header fields carry the
     * guid, the function name, the random string and the Code digest. The HttpPost is built before
     * the try, so an exception thrown while building it reaches the caller instead of becoming
     * null.
     */
    public QueryRepListResultSF getRepListByPassword(String baseUrl, String patientId) {
        String guid = SoapRequestBuilder.guid();
        String randomStr = SoapRequestBuilder.buildAuthString();
        // The Code digest covers the random string, the guid and the literal function name, in
        // that order. For example, random "r" and guid "g" give md5("rgQueryRepList"). The same
        // name is also sent as header.FunName.
        String key = HashUtil.md5(randomStr + guid + "QueryRepList");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("HYBH", patientId));
        params.add(new BasicNameValuePair("header.GUID", guid));
        params.add(new BasicNameValuePair("header.FunName", "QueryRepList"));
        params.add(new BasicNameValuePair("header.random", randomStr));
        params.add(new BasicNameValuePair("header.Code", key));
        HttpPost httpPost = SoapRequestBuilder.buildHttpPost(baseUrl + "/Report/QueryRepList", params);
        try {
            HttpClient client = PatientApplication.getSharedHttpClient();
            HttpResponse resp = client.execute(httpPost);
            String encoding = EntityUtils.getContentCharSet(resp.getEntity());
            byte[] data = EntityUtils.toByteArray(resp.getEntity());
            String respStr = new String(data, encoding);
            DebugLog.printLong("获取三方体检报告列表结果:" + respStr);
            return ApiClient.parseRepListSF(baseUrl, respStr);
        } catch (Exception e) {
            DebugLog.printLong("获取体检报告列表出错:");
            DebugLog.logException(e);
            return null;
        }
    }

    /**
     * Deletes a report at baseUrl through a signed form, with FunName "DeleteRep". orderId is sent
     * as HYBH, publishId as YYBH and reportId as BGBH.
     */
    public StatusJson deleteRep(String baseUrl, String orderId,
                                    String publishId, String reportId) {
        String guid = SoapRequestBuilder.guid();
        String randomStr = SoapRequestBuilder.buildAuthString();
        String key = HashUtil.md5(randomStr + guid + "DeleteRep");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("HYBH", orderId));
        params.add(new BasicNameValuePair("YYBH", publishId));
        params.add(new BasicNameValuePair("BGBH", reportId));
        params.add(new BasicNameValuePair("header.GUID", guid));
        params.add(new BasicNameValuePair("header.FunName", "DeleteRep"));
        params.add(new BasicNameValuePair("header.random", randomStr));
        params.add(new BasicNameValuePair("header.Code", key));
        HttpPost httpPost = SoapRequestBuilder.buildHttpPost(baseUrl + "/Report/DeleteRep", params);
        try {
            HttpClient client = PatientApplication.getSharedHttpClient();
            HttpResponse resp = client.execute(httpPost);
            String encoding = EntityUtils.getContentCharSet(resp.getEntity());
            byte[] data = EntityUtils.toByteArray(resp.getEntity());
            String respStr = new String(data, encoding);
            DebugLog.printLong("删除体检报告结果:" + respStr);
            // A reply that is not a JSON object throws and the method returns null. A JSON reply
            // without "success" reads as false, and a missing "error" reads as "".
            JSONObject json = new JSONObject(respStr);
            StatusJson result = new StatusJson();
            result.success = json.optBoolean("success", false);
            result.error = json.optString("error");
            return result;
        } catch (Exception e) {
            DebugLog.printLong("删除体检报告出错:");
            DebugLog.logException(e);
            return null;
        }
    }

    /**
     * Same signed-delete shape as deleteRep, using FunName "DeleteReport" and adding DABH. The
     * parameters map as they are named: orderId to HYBH, deleteCode to YYBH, publishId to BGBH and
     * patientId to DABH.
     */
    public StatusJson deleteReport(String url, String orderId,
                                       String deleteCode, String publishId, String patientId) {
        String guid = SoapRequestBuilder.guid();
        String randomStr = SoapRequestBuilder.buildAuthString();
        String key = HashUtil.md5(randomStr + guid + "DeleteReport");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("HYBH", orderId));
        params.add(new BasicNameValuePair("YYBH", deleteCode));
        params.add(new BasicNameValuePair("BGBH", publishId));
        params.add(new BasicNameValuePair("DABH", patientId));
        params.add(new BasicNameValuePair("header.GUID", guid));
        params.add(new BasicNameValuePair("header.FunName", "DeleteReport"));
        params.add(new BasicNameValuePair("header.random", randomStr));
        params.add(new BasicNameValuePair("header.Code", key));
        HttpPost httpPost = SoapRequestBuilder.buildHttpPost(url + "/Report/DeleteReport", params);
        try {
            HttpClient client = PatientApplication.getSharedHttpClient();
            HttpResponse resp = client.execute(httpPost);
            String encoding = EntityUtils.getContentCharSet(resp.getEntity());
            byte[] data = EntityUtils.toByteArray(resp.getEntity());
            String respStr = new String(data, encoding);
            DebugLog.printLong("删除体检报告结果:" + respStr);
            JSONObject json = new JSONObject(respStr);
            StatusJson result = new StatusJson();
            result.success = json.optBoolean("success", false);
            result.error = json.optString("error");
            return result;
        } catch (Exception e) {
            DebugLog.printLong("删除体检报告出错:");
            DebugLog.logException(e);
            return null;
        }
    }

    /**
     * Queries reports with account and password, signed with FunName "QueryRepByPwd". Password is
     * sent in the Pwd field as given, unhashed. The reply is parsed together with baseUrl by
     * parseRepListSF.
     */
    public QueryRepListResultSF queryRepByPassword(String baseUrl, String orderId,
                                                       String publishId, String userId,
                                                       String password) {
        String guid = SoapRequestBuilder.guid();
        String randomStr = SoapRequestBuilder.buildAuthString();
        String key = HashUtil.md5(randomStr + guid + "QueryRepByPwd");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("HYBH", orderId));
        params.add(new BasicNameValuePair("YYBH", publishId));
        params.add(new BasicNameValuePair("UserId", userId));
        params.add(new BasicNameValuePair("Pwd", password));
        params.add(new BasicNameValuePair("header.GUID", guid));
        params.add(new BasicNameValuePair("header.FunName", "QueryRepByPwd"));
        params.add(new BasicNameValuePair("header.random", randomStr));
        params.add(new BasicNameValuePair("header.Code", key));
        HttpPost httpPost = SoapRequestBuilder.buildHttpPost(
                baseUrl + "/Report/QueryRepByPwd", params);
        try {
            HttpClient client = PatientApplication.getSharedHttpClient();
            HttpResponse resp = client.execute(httpPost);
            String encoding = EntityUtils.getContentCharSet(resp.getEntity());
            byte[] data = EntityUtils.toByteArray(resp.getEntity());
            String respStr = new String(data, encoding);
            DebugLog.printLong(respStr);
            return ApiClient.parseRepListSF(baseUrl, respStr);
        } catch (Exception e) {
            DebugLog.printLong("通过帐号密码获取体检报告列表出错:");
            DebugLog.logException(e);
            return null;
        }
    }

    /**
     * Queries reports by mobile and name, signed with FunName "QueryRepByMobile". Note that this
     * name differs from the SOAP operation of the same idea only in that it is used as a form
     * header. The reply is parsed with baseUrl by parseRepListSF, and any exception gives null.
     */
    public QueryRepListResultSF queryRepByMobileAndName(String baseUrl, String orderId,
                                                            String mobile, String name) {
        String guid = SoapRequestBuilder.guid();
        String randomStr = SoapRequestBuilder.buildAuthString();
        String key = HashUtil.md5(randomStr + guid + "QueryRepByMobile");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("HYBH", orderId));
        params.add(new BasicNameValuePair("Mobile", mobile));
        params.add(new BasicNameValuePair("Name", name));
        params.add(new BasicNameValuePair("header.GUID", guid));
        params.add(new BasicNameValuePair("header.FunName", "QueryRepByMobile"));
        params.add(new BasicNameValuePair("header.random", randomStr));
        params.add(new BasicNameValuePair("header.Code", key));
        HttpPost httpPost = SoapRequestBuilder.buildHttpPost(
                baseUrl + "/Report/QueryRepByMobile", params);
        try {
            HttpClient client = PatientApplication.getSharedHttpClient();
            HttpResponse resp = client.execute(httpPost);
            String encoding = EntityUtils.getContentCharSet(resp.getEntity());
            byte[] data = EntityUtils.toByteArray(resp.getEntity());
            String respStr = new String(data, encoding);
            DebugLog.printLong(respStr);
            return ApiClient.parseRepListSF(baseUrl, respStr);
        } catch (Exception e) {
            DebugLog.printLong("通过手机号获取体检报告列表出错:");
            DebugLog.logException(e);
            return null;
        }
    }

    /**
     * Builds a wiki-detail URL and parses the reply. The credential is transformed only when both
     * account and credential are non-empty. auth then holds a fresh random string, and otherwise
     * auth stays null and the credential is sent as given.
     */
    public WikiDetailV2 getWikiDetail(String code, String name,
                                          String orderId, String type,
                                          String account, String credential,
                                          String reportType) {
        String auth = null;
        String encrypted;
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(credential)) {
            auth = SoapRequestBuilder.buildAuthString();
            // For ReportType TJ, the credential is replaced by md5(account + credential + auth).
            // For example, account "a", credential "c" and auth "r" give md5("acr").
            if (ReportType.TJ.name().equals(reportType)) {
                encrypted = HashUtil.md5(account + credential + auth);
            } else if (ReportType.LR.name().equals(reportType)) {
                // For ReportType LR, the credential becomes a JSON string holding it under "HYBH"
                // together with the current guid. If building that JSON fails, the raw credential
                // is used instead.
                JSONObject json = new JSONObject();
                try {
                    json.put("HYBH", credential);
                    json.put("GUID", SoapRequestBuilder.guid());
                    encrypted = json.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                    encrypted = credential;
                }
            } else {
                encrypted = credential;
            }
        } else {
            encrypted = credential;
        }
        // The first argument is a fixed literal. The client info from PatientApplication is
        // appended to every request made by this method.
        String response = NetworkClient.fetchStaticString(SoapRequestBuilder.buildWikiDetailUrl(
                "85", name, orderId, type, account, encrypted, auth, reportType,
                PatientApplication.getInstance().getClientInfo()));
        return response == null ? null : ApiClient.parseWikiDetail(response);
    }

    /**
     * Starts the prescription-query group, where every call posts to yycfSwcxWebServiceUrl. This
     * call lists the query categories and takes no arguments.
     */
    public PrescriptionQueryListResults getCXLBList() {
        String soap = SoapRequestBuilder.buildGetCXLBListSoap();
        String response = NetworkClient.postSoapXml(UrlConfig.yycfSwcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetCXLBList", soap);
        return response == null ? null : ApiClient.parseCXLBList(response);
    }

    /**
     * Lists subcategories for wxlbId. getFLListByGJZ fills the same result type through the same
     * parseFLList parser.
     */
    public PrescriptionCategoryResults getFLList(String wxlbId) {
        String soap = SoapRequestBuilder.buildGetFLListSoap(wxlbId);
        String response = NetworkClient.postSoapXml(UrlConfig.yycfSwcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetFLList", soap);
        return response == null ? null : ApiClient.parseFLList(response);
    }

    /**
     * Lists items under swflId. Results are parsed by parseItemList, which getSWXXListByGJZ and
     * getSCSWXXList share.
     */
    public PrescriptionItemResults getSWXXList(String swflId) {
        String soap = SoapRequestBuilder.buildGetSWXXListSoap(swflId);
        String response = NetworkClient.postSoapXml(UrlConfig.yycfSwcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetSWXXList", soap);
        return response == null ? null : ApiClient.parseItemList(response);
    }

    /**
     * Fetches the available search keywords. The method takes no arguments.
     */
    public PrescriptionKeywordResults getCXGJZList() {
        String soap = SoapRequestBuilder.buildGetCXGJZListSoap();
        String response = NetworkClient.postSoapXml(UrlConfig.yycfSwcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetCXGJZList", soap);
        return response == null ? null : ApiClient.parseKeywordList(response);
    }

    /**
     * Looks up categories by keyword, reusing parseFLList.
     */
    public PrescriptionCategoryResults getFLListByGJZ(String keyword) {
        String soap = SoapRequestBuilder.buildGetFLListByGJZSoap(keyword);
        String response = NetworkClient.postSoapXml(UrlConfig.yycfSwcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetFLListByGJZ", soap);
        return response == null ? null : ApiClient.parseFLList(response);
    }

    /**
     * Looks up items by keyword, reusing parseItemList.
     */
    public PrescriptionItemResults getSWXXListByGJZ(String keyword) {
        String soap = SoapRequestBuilder.buildGetSWXXListByGJZSoap(keyword);
        String response = NetworkClient.postSoapXml(UrlConfig.yycfSwcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetSWXXListByGJZ", soap);
        return response == null ? null : ApiClient.parseItemList(response);
    }

    /**
     * Takes sid as an int, unlike the string ids elsewhere in this group. Converting it for the
     * envelope is left to the builder.
     */
    public PrescriptionCategoryDetailResults getFLDetailList(int sid) {
        String soap = SoapRequestBuilder.buildGetFLDetailListSoap(sid);
        String response = NetworkClient.postSoapXml(UrlConfig.yycfSwcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetFLDetailList", soap);
        return response == null ? null : ApiClient.parseCategoryDetailList(response);
    }

    /**
     * Fetches drug detail for spid and parses it into DrugInfoDetailResults.
     */
    public DrugInfoDetailResults getSPXXDetail(String spid) {
        String soap = SoapRequestBuilder.buildGetSPXXDetailSoap(spid);
        String response = NetworkClient.postSoapXml(UrlConfig.yycfSwcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetSPXXDetail", soap);
        return response == null ? null : ApiClient.parseDrugInfoDetail(response);
    }

    /**
     * Fetches favourites for the guid and parses them with parseFavoriteResults.
     */
    public PrescriptionFavoriteResults getSCXXDetail(String guid) {
        String soap = SoapRequestBuilder.buildGetSCXXDetailSoap(guid);
        String response = NetworkClient.postSoapXml(UrlConfig.yycfSwcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetSCXXDetail", soap);
        return response == null ? null : ApiClient.parseFavoriteResults(response);
    }

    /**
     * Lists usage records for a hospitalId and patientId pair.
     */
    public PrescriptionUsageRecordResults getSYJLList(String hospitalId, String patientId) {
        String soap = SoapRequestBuilder.buildGetSYJLListSoap(hospitalId, patientId);
        String response = NetworkClient.postSoapXml(UrlConfig.yycfSwcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetSYJLList", soap);
        return response == null ? null : ApiClient.parseUsageRecordList(response);
    }

    /**
     * Records a usage entry. syxxId and verification are ints, and the reply carries only a
     * status, read by parseStatusOnly.
     */
    public ApiResult operateSyjl(int syxxId, String hospitalId,
                                     String recordId, int verification, String shareCode) {
        String soap = SoapRequestBuilder.buildOperateSYJLSoap(
                syxxId, hospitalId, recordId, verification, shareCode);
        String response = NetworkClient.postSoapXml(UrlConfig.yycfSwcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/OperateSYJL", soap);
        return response == null ? null : ApiClient.parseStatusOnly(response);
    }

    /**
     * Adds or removes a favourite depending on the collect flag. Only the status comes back.
     */
    public ApiResult operateSwsc(int spId, String mobile, String patientId, boolean collect) {
        String soap = SoapRequestBuilder.buildOperateSWSCSoap(spId, mobile, patientId, collect);
        String response = NetworkClient.postSoapXml(UrlConfig.yycfSwcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/OperateSWSC", soap);
        return response == null ? null : ApiClient.parseStatusOnly(response);
    }

    /**
     * Shares a prescription. The share type is sent by its enum constant name, so renaming a
     * YYCFShareType constant changes what goes over the wire.
     */
    public PrescriptionShareResults shareYYCF(String orderId, String patientId,
                                        String name, YYCFShareType shareType) {
        String soap = SoapRequestBuilder.buildShareSoap(orderId, patientId, name, shareType.name());
        String response = NetworkClient.postSoapXml(UrlConfig.yycfSwcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/Share", soap);
        return response == null ? null : ApiClient.parseShareResult(response);
    }

    /**
     * Lists the guid's favourite items through the shared item parser.
     */
    public PrescriptionItemResults getSCSWXXList(String guid) {
        String soap = SoapRequestBuilder.buildGetSCSWXXListSoap(guid);
        String response = NetworkClient.postSoapXml(UrlConfig.yycfSwcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetSCSWXXList", soap);
        return response == null ? null : ApiClient.parseItemList(response);
    }

    /**
     * Queries medical records by mobile on kkzxMzblWebServiceUrl with the retrying post. orderId
     * is not placed in the envelope. It is only handed to parseRecordFiles together with
     * hospitalBh.
     */
    public MedicalRecordListResults queryDzblByMobile(String mobile, String orderId,
                                     String name, String hospitalBh) {
        String soap = SoapRequestBuilder.buildQueryDZBLByMobileSoap(mobile, name, hospitalBh);
        String response = NetworkClient.postSoapXmlWithRetry(UrlConfig.kkzxMzblWebServiceUrl,
                "http://yyzx.kkol.com.cn/QueryDZBLByMobile", soap);
        return response == null ? null : ApiClient.parseRecordFiles(response, orderId, hospitalBh, null);
    }

    /**
     * Queries medical records with a password-style key. The key is md5(hospitalBh), and
     * hospitalBh itself is not sent. name is used only by the parser, together with mobile and
     * orderId.
     */
    public MedicalRecordListResults queryDzblByPassword(String mobile, String orderId,
                                                 String name, String hybh, String hospitalBh) {
        String md5Key = HashUtil.md5(hospitalBh);
        String soap = SoapRequestBuilder.buildQueryDZBLByPWDSoap(mobile, orderId, hybh, md5Key);
        String response = NetworkClient.postSoapXmlWithRetry(UrlConfig.kkzxMzblWebServiceUrl,
                "http://yyzx.kkol.com.cn/QueryDZBLByPWD", soap);
        return response == null ? null : ApiClient.parseRecordFiles(response, mobile, name, orderId);
    }

    /**
     * Lists medical records by hybh only. hospitalBh is accepted but neither sent nor given to the
     * parser.
     */
    public MedicalRecordListResults queryDzblList(String hybh, String hospitalBh) {
        String soap = SoapRequestBuilder.buildQueryDZBLListSoap(hybh);
        String response = NetworkClient.postSoapXmlWithRetry(UrlConfig.kkzxMzblWebServiceUrl,
                "http://yyzx.kkol.com.cn/QueryDZBLList", soap);
        return response == null ? null : ApiClient.parseRecordFiles(response, hybh, null, null);
    }

    /**
     * Fetches record items, signed with md5(yybh + verifyId + authString). For example, yybh "Y",
     * verifyId "V" and random "r" give md5("YVr"). The random string is sent alongside the digest.
     */
    public MedicalRecordItemResults queryDzblItems(String hybh, String dzblbh,
                                                               String yybh, String verifyId) {
        String authString = SoapRequestBuilder.buildAuthString();
        String encryptStr = HashUtil.md5(yybh + verifyId + authString);
        String soap = SoapRequestBuilder.buildQueryDZBLItemsSoap(
                hybh, dzblbh, yybh, encryptStr, authString);
        String response = NetworkClient.postSoapXmlWithRetry(UrlConfig.kkzxMzblWebServiceUrl,
                "http://yyzx.kkol.com.cn/QueryDZBLItems", soap);
        return response == null ? null : ApiClient.parseDzblItems(response);
    }

    /**
     * Lists prescriptions for a visit on daKkzxCfcxWebServiceUrl. hospitalBh is not sent and only
     * reaches parsePrescriptionList.
     */
    public PrescriptionDetailResults getCfxxListByJzbh(String json, String orderId,
                                         String jzbh, String hospitalBh) {
        String soap = SoapRequestBuilder.buildGetCFXXListByJZBHSoap(json, orderId, jzbh);
        String response = NetworkClient.postSoapXmlWithRetry(UrlConfig.daKkzxCfcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetCFXXListByJZBH", soap);
        return response == null ? null : ApiClient.parsePrescriptionList(response, orderId, jzbh, hospitalBh);
    }

    /**
     * Lists prescription files for a query account. md5(hospitalBh) goes into the envelope, and
     * hybh reaches only the parser.
     */
    public PrescriptionFileListResults getCfListByCxzh(String orderId, String json,
                                         String hybh, String name, String hospitalBh) {
        String md5Key = HashUtil.md5(hospitalBh);
        String soap = SoapRequestBuilder.buildGetCFListByCXZHSoap(json, orderId, name, md5Key);
        String response = NetworkClient.postSoapXmlWithRetry(UrlConfig.daKkzxCfcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetCFListByCXZH", soap);
        return response == null ? null : ApiClient.parsePrescriptionFiles(response, json, hybh, orderId);
    }

    /**
     * Lists prescription files by phone number. orderId reaches only the parser, while hospitalBh
     * is both sent and parsed.
     */
    public PrescriptionFileListResults getCfListBySjhm(String json, String orderId,
                                         String sjhm, String hospitalBh) {
        String soap = SoapRequestBuilder.buildGetCFListBySJHMSoap(json, sjhm, hospitalBh);
        String response = NetworkClient.postSoapXmlWithRetry(UrlConfig.daKkzxCfcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetCFListBySJHM", soap);
        return response == null ? null : ApiClient.parsePrescriptionFiles(response, orderId, hospitalBh, null);
    }

    /**
     * Fetches one prescription, signed with md5(cfxxbh + json + authString). The random string is
     * sent with the digest so that the digest can be recomputed from the request.
     */
    public PrescriptionFileListResults getCfDetail(String yybh, String verifyId,
                                          String cfxxbh, String json) {
        String authString = SoapRequestBuilder.buildAuthString();
        String encryptStr = HashUtil.md5(cfxxbh + json + authString);
        String soap = SoapRequestBuilder.buildGetCFDetailSoap(
                verifyId, yybh, cfxxbh, encryptStr, authString);
        String response = NetworkClient.postSoapXmlWithRetry(UrlConfig.daKkzxCfcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetCFDetail", soap);
        return response == null ? null : ApiClient.parsePrescriptionDetail(response);
    }

    /**
     * Starts the encyclopedia group on bkXxcxWebServiceUrl. Calls that take a ProgressListener
     * pass it to postSoapXmlWithRetryProgress, and those without one use postSoapXmlWithRetry.
     */
    public LabClassificationResults getJybkList(String yybh,
                                         NetworkClient.ProgressListener handler) {
        String soap = SoapRequestBuilder.buildGetJYBKListSoap(yybh);
        String response = NetworkClient.postSoapXmlWithRetryProgress(UrlConfig.bkXxcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetJYBKList", soap, handler);
        return response == null ? null : ApiClient.parseLabClassification(response);
    }

    /**
     * Lists lab exam details under jybkId, reporting progress through the handler.
     */
    public LabExamDetailResults getJykpmxList(String jybkId,
                                         NetworkClient.ProgressListener handler) {
        String soap = SoapRequestBuilder.buildGetJYKPMXListSoap(jybkId);
        String response = NetworkClient.postSoapXmlWithRetryProgress(UrlConfig.bkXxcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetJYKPMXList", soap, handler);
        return response == null ? null : ApiClient.parseLabExamDetail(response);
    }

    /**
     * Fetches the lab info model for jykpmxId through the progress-reporting post.
     */
    public LabInfoResults getJyjbxxModel(String jykpmxId,
                                              NetworkClient.ProgressListener handler) {
        String soap = SoapRequestBuilder.buildGetJYJBXXModelSoap(jykpmxId);
        String response = NetworkClient.postSoapXmlWithRetryProgress(UrlConfig.bkXxcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetJYJBXXModel", soap, handler);
        return response == null ? null : ApiClient.parseLabInfo(response);
    }

    /**
     * Posts a report-analysis request. The envelope is built only when entity, its
     * queryRepListResult and its repList are all non-null. Otherwise an empty string is posted as
     * the SOAP body. The reply, if any, is parsed with parseReportAnalysis.
     */
    public ReportAnalysisResult getReportAnalysis(ReportAnalysisEntryEntity entity) {
        String soap = entity != null && entity.queryRepListResult != null
                && entity.queryRepListResult.repList != null
                && entity.queryRepListResult.repList.size() >= 0
                ? SoapRequestBuilder.buildReportAnalysisSoap(entity)
                : "";
        String response = NetworkClient.postSoapXmlWithRetry(
                UrlConfig.kkzxReportWebServiceUrl,
                "http://yyzx.kkol.com.cn/ReportAnalysis", soap);
        return response == null ? null : ApiClient.parseReportAnalysis(response);
    }

    /**
     * Fetches a paged sick list over a plain GET. An empty URL from the builder, or an empty
     * reply, returns null without parsing. In the first case no request is made at all.
     */
    public GetSickList getSickList(String name, String page, String idCard,
                                        String hospitalBh, int pageSize, int pageIndex) {
        String url = SoapRequestBuilder.buildPagedUrl(name, page, idCard, hospitalBh, pageSize, pageIndex);
        if (!TextUtils.isEmpty(url)) {
            String response = NetworkClient.fetchStaticString(url);
            if (!TextUtils.isEmpty(response)) {
                return ApiClient.parseSickList(response);
            }
        }
        return null;
    }

    /**
     * Fetches categories for idCard and hospitalBh. The method returns null without a network call
     * when the builder yields an empty URL.
     */
    public CategoryList getCategoryList(String idCard, String hospitalBh) {
        String url = SoapRequestBuilder.buildYYBHQueryUrl(idCard, hospitalBh);
        if (!TextUtils.isEmpty(url)) {
            String response = NetworkClient.fetchStaticString(url);
            if (!TextUtils.isEmpty(response)) {
                return ApiClient.parseCategoryList(response);
            }
        }
        return null;
    }

    /**
     * buildXGSJUrl can throw UnsupportedEncodingException. That is logged and the method returns
     * null.
     */
    public GetSickList getSickChangedList(String idCard, String phone, String name) {
        try {
            String url = SoapRequestBuilder.buildXGSJUrl(idCard, phone, name);
            if (!TextUtils.isEmpty(url)) {
                String response = NetworkClient.fetchStaticString(url);
                if (!TextUtils.isEmpty(response)) {
                    return ApiClient.parseSickChanged(response);
                }
            }
        } catch (UnsupportedEncodingException e) {
            DebugLog.printLong("编码体检百科变更列表出错:");
            DebugLog.logException(e);
        }
        return null;
    }

    /**
     * Issues the same request and parses it the same way as getSickChangedList. Only the log text
     * on an encoding failure differs.
     */
    public GetSickList getSickChangedListAlt(String idCard, String phone, String name) {
        try {
            String url = SoapRequestBuilder.buildXGSJUrl(idCard, phone, name);
            if (!TextUtils.isEmpty(url)) {
                String response = NetworkClient.fetchStaticString(url);
                if (!TextUtils.isEmpty(response)) {
                    return ApiClient.parseSickChanged(response);
                }
            }
        } catch (UnsupportedEncodingException e) {
            DebugLog.printLong("编码体检异常解读变更列表出错:");
            DebugLog.logException(e);
        }
        return null;
    }

    /**
     * Starts the report group on kkzxReportWebServiceUrl, whose calls use the retrying post. This
     * one lists members for orderId.
     */
    public GetMemberListResult getMemberList(String orderId) {
        String soap = SoapRequestBuilder.buildGetMemberListSoap(orderId);
        String response = NetworkClient.postSoapXmlWithRetry(UrlConfig.kkzxReportWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetMemberList", soap);
        return response == null ? null : ApiClient.parseMemberList(response);
    }

    /**
     * Adds or changes a member through the OperateMemberParam object. Its fields are read only by
     * buildOperateMemberSoap.
     */
    public OperateMemberResult operateMember(OperateMemberParam param) {
        String soap = SoapRequestBuilder.buildOperateMemberSoap(param);
        String response = NetworkClient.postSoapXmlWithRetry(UrlConfig.kkzxReportWebServiceUrl,
                "http://yyzx.kkol.com.cn/OperateMember", soap);
        return response == null ? null : ApiClient.parseOperateMember(response);
    }

    /**
     * Fetches a report record template for a hybh and ryid pair. The SOAP operation name is
     * spelled as the remote side expects, so it must not be corrected here.
     */
    public TemplateResults getReportRecdTemplate(String hybh, String ryid) {
        String soap = SoapRequestBuilder.buildGetReportRecdTemplateSoap(hybh, ryid);
        String response = NetworkClient.postSoapXmlWithRetry(UrlConfig.kkzxReportWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetReportRecdTemplete", soap);
        return response == null ? null : ApiClient.parseRecdTemplate(response);
    }

    /**
     * Lists reports for patientId and orderId, filtered by status and reportType. Both ids are
     * handed to parseReportList together with the reply.
     */
    public DzdaResults getReportList(String patientId, String orderId,
                                       String status, ReportType reportType) {
        String soap = SoapRequestBuilder.buildGetReportListSoap(patientId, orderId, status, reportType);
        String response = NetworkClient.postSoapXmlWithRetry(UrlConfig.kkzxReportWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetReportList", soap);
        if (response == null) {
            return null;
        }
        DzdaResults result = ApiClient.parseReportList(patientId, orderId, response);
        ReportType lrType = ReportType.LR;
        return result;
    }

    /**
     * Fetches one report's detail by hybh and jcjgbh. The operation name is spelled as the remote
     * side expects.
     */
    public ReportDetailResults getReportDetail(String hybh, String jcjgbh) {
        String soap = SoapRequestBuilder.buildGetReportDetialSoap(hybh, jcjgbh);
        String response = NetworkClient.postSoapXmlWithRetry(UrlConfig.kkzxReportWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetReportDetial", soap);
        return response == null ? null : ApiClient.parseReportDetail(response);
    }

    /**
     * Returns null for a null param before anything is built. Otherwise param.reportId and
     * param.type are handed to the parser along with the reply.
     */
    public ReportDetailResults operateReport(OperateReportParam param) {
        if (param == null) {
            return null;
        }
        String soap = SoapRequestBuilder.buildOperateReportSoap(param);
        String response = NetworkClient.postSoapXmlWithRetry(UrlConfig.kkzxReportWebServiceUrl,
                "http://yyzx.kkol.com.cn/OperateReport", soap);
        return response == null ? null : ApiClient.parseOperateReport(response, param.reportId, param.type);
    }

    /**
     * The whole param object is passed both to the envelope builder and to the parser.
     */
    public ReportImageDetailResults getReportImageDetail(ReportImageDetialParm param) {
        String soap = SoapRequestBuilder.buildGetReportImageDetialSoap(param);
        String response = NetworkClient.postSoapXmlWithRetry(UrlConfig.kkzxReportWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetReportImageDetial", soap);
        return response == null ? null : ApiClient.parseReportImageDetail(param, response);
    }

    /**
     * param.patientId and param.type reach parseImageReport together with the reply.
     */
    public ReportImageDetailResults operateImageReport(OperateReportImageParam param) {
        String soap = SoapRequestBuilder.buildOperateImageReportSoap(param);
        String response = NetworkClient.postSoapXmlWithRetry(UrlConfig.kkzxReportWebServiceUrl,
                "http://yyzx.kkol.com.cn/OperateImageReport", soap);
        return response == null ? null : ApiClient.parseImageReport(response, param.patientId, param.type);
    }

    /**
     * Skips the post when the builder returns an empty envelope, and skips parsing on an empty
     * reply. Either case returns null.
     */
    public ImageReportResults getImageReportResults(String yhbh, String jcjgbh,
                                         String cjc, PZJDType diagnosisType) {
        ImageReportResults result = null;
        String soap = SoapRequestBuilder.buildGetImageReportResultsSoap(yhbh, jcjgbh, cjc, diagnosisType);
        if (!TextUtils.isEmpty(soap)) {
            String response = NetworkClient.postSoapXmlWithRetry(
                    UrlConfig.kkzxReportWebServiceUrl,
                    "http://yyzx.kkol.com.cn/GetImageReportResults", soap);
            if (!TextUtils.isEmpty(response)) {
                result = ApiClient.parseImageReportResults(response);
            }
        }
        return result;
    }

    /**
     * Stores a diagnosis flag given as a string, unlike the PZJDType enum that
     * getImageReportResults takes.
     */
    public ImageReportResults setImageReportResults(String yhbh, String jcjgbh,
                                               String cjc, String isDiagnosis) {
        String soap = SoapRequestBuilder.buildSetImageReportResultsSoap(yhbh, jcjgbh, cjc, isDiagnosis);
        String response = NetworkClient.postSoapXmlWithRetry(
                UrlConfig.kkzxReportWebServiceUrl,
                "http://yyzx.kkol.com.cn/SetImageReportResults", soap);
        return response == null ? null : ApiClient.parseSetImageReport(response);
    }

    /**
     * Lists drug encyclopedia entries for param through the progress-reporting post.
     */
    public YpbkResults getYpbkList(String param,
                                        NetworkClient.ProgressListener handler) {
        String soap = SoapRequestBuilder.buildGetYPBKListSoap(param);
        String response = NetworkClient.postSoapXmlWithRetryProgress(UrlConfig.bkXxcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetYPBKList", soap, handler);
        return response == null ? null : ApiClient.parseYpbk(response);
    }

    /**
     * Lists disease encyclopedia entries through the progress-reporting post.
     */
    public JbbkResults getJbbkList(String param,
                                        NetworkClient.ProgressListener handler) {
        String soap = SoapRequestBuilder.buildGetJBBKListSoap(param);
        String response = NetworkClient.postSoapXmlWithRetryProgress(UrlConfig.bkXxcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetJBBKList", soap, handler);
        return response == null ? null : ApiClient.parseJbbk(response);
    }

    /**
     * Fetches the disease model for jbbk through the retrying post, without progress reporting.
     */
    public JbxxModelResults getJbxxModel(String jbbk) {
        String soap = SoapRequestBuilder.buildGetJBXXModelSoap(jbbk);
        String response = NetworkClient.postSoapXmlWithRetry(UrlConfig.bkXxcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetJBXXModel", soap);
        return response == null ? null : ApiClient.parseJbxxModel(response);
    }

    /**
     * Lists disease structure entries for jbxx with progress reporting.
     */
    public JbjgResults getJbjgList(String jbxx,
                                        NetworkClient.ProgressListener handler) {
        String soap = SoapRequestBuilder.buildGetJBJGListSoap(jbxx);
        String response = NetworkClient.postSoapXmlWithRetryProgress(UrlConfig.bkXxcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetJBJGList", soap, handler);
        return response == null ? null : ApiClient.parseJbjg(response);
    }

    /**
     * Lists drugs under ypbk. getYpxxListByYpmc fills the same YpxxResults type through the same
     * parseYpxxList parser.
     */
    public YpxxResults getYpxxList(String ypbk,
                                        NetworkClient.ProgressListener handler) {
        String soap = SoapRequestBuilder.buildGetYPXXListSoap(ypbk);
        String response = NetworkClient.postSoapXmlWithRetryProgress(UrlConfig.bkXxcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetYPXXList", soap, handler);
        return response == null ? null : ApiClient.parseYpxxList(response);
    }

    /**
     * Searches drugs by name ypmc and reuses parseYpxxList.
     */
    public YpxxResults getYpxxListByYpmc(String ypmc,
                                                NetworkClient.ProgressListener handler) {
        String soap = SoapRequestBuilder.buildGetYPXXListByYPMCSoap(ypmc);
        String response = NetworkClient.postSoapXmlWithRetryProgress(UrlConfig.bkXxcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetYPXXListByYPMC", soap, handler);
        return response == null ? null : ApiClient.parseYpxxList(response);
    }

    /**
     * Fetches the drug model for ypxx with progress reporting.
     */
    public YpxxModelResults getYpxxModel(String ypxx,
                                              NetworkClient.ProgressListener handler) {
        String soap = SoapRequestBuilder.buildGetYPXXModelSoap(ypxx);
        String response = NetworkClient.postSoapXmlWithRetryProgress(UrlConfig.bkXxcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetYPXXModel", soap, handler);
        return response == null ? null : ApiClient.parseYpxxModel(response);
    }

    /**
     * Lists drug structure entries for ypxx with progress reporting.
     */
    public YpjgResults getYpjgList(String ypxx,
                                        NetworkClient.ProgressListener handler) {
        String soap = SoapRequestBuilder.buildGetYPJGListSoap(ypxx);
        String response = NetworkClient.postSoapXmlWithRetryProgress(UrlConfig.bkXxcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetYPJGList", soap, handler);
        return response == null ? null : ApiClient.parseYpjg(response);
    }

    /**
     * Starts the lab-report group on kkzxJydWebServiceUrl. hybh and hospitalBh are both passed to
     * parseJydList, and only hybh, name, mobile and guid are placed in the envelope.
     */
    public LabReportListResults queryJydByMobile(String hybh, String hospitalBh,
                                         String name, String mobile, String guid) {
        String soap = SoapRequestBuilder.buildQueryJYDByMobileSoap(hybh, name, mobile, guid);
        String response = NetworkClient.postSoapXmlWithRetry(UrlConfig.kkzxJydWebServiceUrl,
                "http://yyzx.kkol.com.cn/QueryJYDByMobile", soap);
        return response == null ? null : ApiClient.parseJydList(response, hybh, hospitalBh);
    }

    /**
     * The password is sent only as md5(password), never raw.
     */
    public LabReportListResults queryJydByPassword(String hybh, String hospitalBh,
                                          String name, String userId, String password) {
        String soap = SoapRequestBuilder.buildQueryJYDByPWDSoap(hybh, name, userId,
                HashUtil.md5(password));
        String response = NetworkClient.postSoapXmlWithRetry(UrlConfig.kkzxJydWebServiceUrl,
                "http://yyzx.kkol.com.cn/QueryJYDByPWD", soap);
        return response == null ? null : ApiClient.parseJydList(response, hybh, hospitalBh);
    }

    /**
     * Lists lab reports by hybh alone. hospitalBh reaches only the parser.
     */
    public LabReportListResults queryJydByHybh(String hybh, String hospitalBh) {
        String soap = SoapRequestBuilder.buildQueryJYDByHYBHSoap(hybh);
        String response = NetworkClient.postSoapXmlWithRetry(UrlConfig.kkzxJydWebServiceUrl,
                "http://yyzx.kkol.com.cn/QueryJYDByHYBH", soap);
        return response == null ? null : ApiClient.parseJydList(response, hybh, hospitalBh);
    }

    /**
     * Signs the detail request with md5(hospitalBh + guid + code), where code is a fresh random
     * string. For example, "H", "g" and "r" give md5("Hgr"). code itself is sent alongside the
     * digest.
     */
    public JydDetailResults queryJydDetail(String fileBh, String hybh,
                                               String hospitalBh, String guid) {
        String code = SoapRequestBuilder.buildAuthString();
        String soap = SoapRequestBuilder.buildQueryJYDDetailSoap(fileBh, hybh, hospitalBh,
                HashUtil.md5(hospitalBh + guid + code), code);
        String response = NetworkClient.postSoapXmlWithRetry(UrlConfig.kkzxJydWebServiceUrl,
                "http://yyzx.kkol.com.cn/QueryJYDDetail", soap);
        return response == null ? null : ApiClient.parseJydDetail(response, fileBh, hospitalBh);
    }

    /**
     * Fetches medication categories. getYdInfoList fills the same YPResults type through the same
     * parser.
     */
    public YPResults getYdflList() {
        String soap = SoapRequestBuilder.buildGetYDFLListSoap();
        String response = NetworkClient.postSoapXmlWithRetry(UrlConfig.bkXxcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetYDFLList", soap);
        return response == null ? null : ApiClient.parseYpResults(response);
    }

    /**
     * Lists medication info for key through parseYpResults.
     */
    public YPResults getYdInfoList(String key) {
        String soap = SoapRequestBuilder.buildGetYDInfoListSoap(key);
        String response = NetworkClient.postSoapXmlWithRetry(UrlConfig.bkXxcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetYDInfoList", soap);
        return response == null ? null : ApiClient.parseYpResults(response);
    }

    /**
     * Fetches the medication model for key.
     */
    public YDXXResults getYdxxModel(String key) {
        String soap = SoapRequestBuilder.buildGetYDXXModelSoap(key);
        String response = NetworkClient.postSoapXmlWithRetry(UrlConfig.bkXxcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetYDXXModel", soap);
        return response == null ? null : ApiClient.parseYdxxModel(response);
    }

    /**
     * Lists medication structure entries for key.
     */
    public YDJGResults getYdjgList(String key) {
        String soap = SoapRequestBuilder.buildGetYDJGListSoap(key);
        String response = NetworkClient.postSoapXmlWithRetry(UrlConfig.bkXxcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetYDJGList", soap);
        return response == null ? null : ApiClient.parseYdjgList(response);
    }

    /**
     * Lists symptom encyclopedia entries with progress reporting.
     */
    public ZZBKResults getZzbkList(String param,
                                        NetworkClient.ProgressListener handler) {
        String soap = SoapRequestBuilder.buildGetZZBKListSoap(param);
        String response = NetworkClient.postSoapXmlWithRetryProgress(UrlConfig.bkXxcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetZZBKList", soap, handler);
        return response == null ? null : ApiClient.parseZzbkList(response);
    }

    /**
     * Fetches the symptom model through the retrying post, without progress reporting.
     */
    public ZZXXResults getZzxxModel(String param) {
        String soap = SoapRequestBuilder.buildGetZZXXModelSoap(param);
        String response = NetworkClient.postSoapXmlWithRetry(UrlConfig.bkXxcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetZZXXModel", soap);
        return response == null ? null : ApiClient.parseZzxxModel(response);
    }

    /**
     * Deletes a medical record on kkzxMzblWebServiceUrl with a single plain post. Only the status
     * comes back.
     */
    public ApiResult deleteDzbl(String xmh, String templatePrefix) {
        String soap = SoapRequestBuilder.buildDeleteDZBLSoap(xmh, templatePrefix);
        String response = NetworkClient.postSoapXml(UrlConfig.kkzxMzblWebServiceUrl,
                "http://yyzx.kkol.com.cn/DeleteDZBL", soap);
        return response == null ? null : ApiClient.parseStatusOnly(response);
    }

    /**
     * Deletes a prescription on the prescription-query endpoint with a plain post. Only the status
     * comes back.
     */
    public ApiResult deleteCfxx(String json, String param) {
        String soap = SoapRequestBuilder.buildDeleteCFXXSoap(json, param);
        String response = NetworkClient.postSoapXml(UrlConfig.daKkzxCfcxWebServiceUrl,
                "http://yyzx.kkol.com.cn/DeleteCFXX", soap);
        return response == null ? null : ApiClient.parseStatusOnly(response);
    }

    /**
     * Deletes a lab report on the lab endpoint through the retrying post.
     */
    public ApiResult scJyd(String hybh, String fileBh, String hospitalBh) {
        String soap = SoapRequestBuilder.buildSCJYDSoap(hybh, fileBh, hospitalBh);
        String response = NetworkClient.postSoapXmlWithRetry(UrlConfig.kkzxJydWebServiceUrl,
                "http://yyzx.kkol.com.cn/SCJYD", soap);
        return response == null ? null : ApiClient.parseStatusOnly(response);
    }

    /**
     * AES-encrypts imageUrl under the literal "ImageLink" and posts it as the single field
     * "pramList". An empty imageUrl, or an empty reply, gives null, and in the first case no
     * request is made.
     */
    public StatusJson getImageLink(String imageUrl) {
        StatusJson result = null;
        if (!TextUtils.isEmpty(imageUrl)) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            String encrypted = AesUtil.encrypt(imageUrl, "ImageLink");
            params.add(new BasicNameValuePair("pramList", encrypted));
            String response = NetworkClient.postForm(UrlConfig.newsImageLinkUrl, params);
            if (!TextUtils.isEmpty(response)) {
                result = ApiClient.parseStatusJson(response);
            }
        }
        return result;
    }

    /**
     * Same scheme as getImageLink under the literal "ShareLink", posted to newsShareLinkUrl and
     * parsed into StatusJsonWithUrl.
     */
    public StatusJsonWithUrl getShareLink(Context context, String param) {
        StatusJsonWithUrl result = null;
        if (!TextUtils.isEmpty(param)) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            String encrypted = AesUtil.encrypt(param, "ShareLink");
            params.add(new BasicNameValuePair("pramList", encrypted));
            String response = NetworkClient.postForm(UrlConfig.newsShareLinkUrl, params);
            if (!TextUtils.isEmpty(response)) {
                result = ApiClient.parseShareLink(response);
            }
        }
        return result;
    }

    /**
     * Collects or uncollects an encyclopedia entry through the auth-triple URL scheme. The enum
     * arguments go straight to buildBaikeCollectUrl.
     */
    public SimpleStatusJson collectBaike(Context context, String ywbs,
                                   BaikeCollectInfoLB baikeLb,
                                   BaikeIsCollectStutas collectStatus) {
        StringTriple auth = SoapRequestBuilder.buildAuthInfo(context);
        String url = SoapRequestBuilder.buildBaikeCollectUrl(
                auth.code, auth.name, auth.remark, ywbs, baikeLb, collectStatus);
        String response = NetworkClient.fetchStaticString(url);
        return response != null && !"".equals(response)
                ? ApiClient.parseBaikeCollect(response) : null;
    }

    /**
     * Pages the collected entries. pageIndex and pageSize are ints here, not strings.
     */
    public BaikeCollectListResultJson getBaikeCollectList(Context context, int pageIndex, int pageSize) {
        StringTriple auth = SoapRequestBuilder.buildAuthInfo(context);
        String url = SoapRequestBuilder.buildKeywordPagedUrl(
                auth.code, auth.name, auth.remark, pageIndex, pageSize);
        String response = NetworkClient.fetchStaticString(url);
        return response != null && !"".equals(response)
                ? ApiClient.parseBaikeCollectList(response) : null;
    }

    /**
     * Fetches the JKZC result URL for ywbs and returns the text, with an empty reply turned into
     * null.
     */
    public String getPatientPhoneInfo(String ywbs) {
        String url = SoapRequestBuilder.buildJKZCUrl(
                UrlConfig.jkzcResultUrl, ywbs);
        String response = NetworkClient.fetchStaticString(url);
        return TextUtils.isEmpty(response) ? null : response;
    }

    /**
     * Same as getWsResult, but with its own form builder and URL.
     */
    public WSResult getWsResultAlt(String code, String name, String yybh) {
        List<NameValuePair> params = SoapRequestBuilder.buildWsResultAltParams(code, name, yybh);
        String response = NetworkClient.postForm(UrlConfig.wsResultAltUrl, params);
        return response != null && !"".equals(response) ? ApiClient.parseWsResult(response) : null;
    }

    /**
     * AES-encrypts param under "QuickLogin" and posts it as "ParamList". A status is returned only
     * when it parsed and carries a patientInfo. A non-empty guid inside that patientInfo updates
     * the guid cache and clears guidFetching, as at login. Any other outcome gives null.
     */
    public OtherLoginRenStatus quickLogin(String param) {
        OtherLoginRenStatus result = null;
        if (!TextUtils.isEmpty(param)) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            String encrypted = AesUtil.encrypt(param, "QuickLogin");
            params.add(new BasicNameValuePair("ParamList", encrypted));
            String response = NetworkClient.postForm(UrlConfig.apiType20001Url, params);
            if (response != null && !"".equals(response)) {
                OtherLoginRenStatus status = ApiClient.parseQuickLogin(response);
                if (status != null && !"".equals(status)
                        && status.patientInfo != null && !"".equals(status.patientInfo)) {
                    if (status.patientInfo.guid != null && !"".equals(status.patientInfo.guid)) {
                        SoapRequestBuilder.writeGuidCache(status.patientInfo.guid);
                        SoapRequestBuilder.guidFetching = false;
                    }
                    result = status;
                }
            }
        }
        return result;
    }

    /**
     * Same flow as quickLogin under "SJHMBind", posted to apiType20002Url. The guid comes from
     * memberInfo, and the result is returned only when memberInfo is present.
     */
    public BindPhoneReturnStatus bindMobile(String memberId) {
        BindPhoneReturnStatus result = null;
        if (!TextUtils.isEmpty(memberId)) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            String encrypted = AesUtil.encrypt(memberId, "SJHMBind");
            params.add(new BasicNameValuePair("ParamList", encrypted));
            String response = NetworkClient.postForm(UrlConfig.apiType20002Url, params);
            if (response != null && !"".equals(response)) {
                BindPhoneReturnStatus status = ApiClient.parseBindPhone(response);
                if (status != null && !"".equals(status)
                        && status.memberInfo != null && !"".equals(status.memberInfo)) {
                    if (status.memberInfo.guid != null && !"".equals(status.memberInfo.guid)) {
                        SoapRequestBuilder.writeGuidCache(status.memberInfo.guid);
                        SoapRequestBuilder.guidFetching = false;
                    }
                    result = status;
                }
            }
        }
        return result;
    }

    /**
     * Hands the work to a LoadTask built with this client, the listener, url, key and method. It
     * is started with an empty argument array, and the outcome is delivered through the
     * TaskListener, not through the return value.
     */
    public void loadAsync(String url, String key, String method, TaskListener handler) {
        new LoadTask(this, handler, url, key, method).execute(new String[0]);
    }

    /**
     * Posts the builder's form to queryCodeUrl and returns the raw text. An empty reply is turned
     * into null.
     */
    public String queryCode(String json, String hospitalBh, String hybh) {
        List<NameValuePair> params = SoapRequestBuilder.buildQueryCodeParams(
                json, hospitalBh, hybh);
        String response = NetworkClient.postForm(UrlConfig.queryCodeUrl, params);
        return response == null || "".equals(response) ? null : response;
    }

    /**
     * Fetches doctors for the given url, start and limit on the doctor endpoint.
     */
    public GetDoctorInfoV3Result getDoctorListByParam(String url, String start, String limit) {
        String soap = SoapRequestBuilder.buildGetDoctorListByParamSoap(url, start, limit);
        String response = NetworkClient.postSoapXml(UrlConfig.doctorWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetDoctorListByParam", soap);
        return response == null ? null : ApiClient.parseDoctorListByParam(response);
    }

    /**
     * Sends idCard and hospitalBh both raw and as their MD5 digests, in the order idCard,
     * hospitalBh, md5(idCard), md5(hospitalBh).
     */
    public QueryBLListResult queryBlList(String idCard, String hospitalBh) {
        String soap = SoapRequestBuilder.buildQueryBLListSoap(idCard, hospitalBh,
                HashUtil.md5(idCard), HashUtil.md5(hospitalBh));
        String response = NetworkClient.postSoapXml(UrlConfig.kkzxMzblWebServiceUrl,
                "http://yyzx.kkol.com.cn/QueryBLList", soap);
        return response == null ? null : ApiClient.parseBlList(response);
    }

    /**
     * Fetches a hospital's settings for the guid on kkzxWebServiceUrl.
     */
    public GetHospitalSettingResult getHospitalSetting(String guid) {
        String soap = SoapRequestBuilder.buildGetHospitalSettingSoap(guid);
        String response = NetworkClient.postSoapXml(UrlConfig.kkzxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetHospitalSetting", soap);
        return response == null ? null : ApiClient.parseHospitalSetting(response);
    }

    /**
     * The company calls below fetch builder URLs over GET and parse them into ReturnResult. A null
     * reply gives null.
     */
    public ReturnResult getCompanyInfor(String data) {
        String url = SoapRequestBuilder.buildGetCompanyInforUrl(data);
        String response = NetworkClient.fetchStaticString(url);
        return response == null ? null : ApiClient.parseReturnResult(response);
    }

    /**
     * Builds the URL from data and bandCode with buildAddCompanyUrl.
     */
    public ReturnResult getRelieveCompanyList(String data, String bandCode) {
        String url = SoapRequestBuilder.buildAddCompanyUrl(data, bandCode);
        String response = NetworkClient.fetchStaticString(url);
        return response == null ? null : ApiClient.parseReturnResult(response);
    }

    public ReturnResult getCompanyList() {
        String url = SoapRequestBuilder.buildGetCompanyListUrl();
        String response = NetworkClient.fetchStaticString(url);
        return response == null ? null : ApiClient.parseReturnResult(response);
    }

    /**
     * Switches the user to company id. Only when ReturnResult.isSuccess holds are the push tags
     * re-synced and the "ACTION_USER_COMPANY_CHANGED" broadcast sent, in that order, so receivers
     * hear of the change after the sync call has returned.
     */
    public ReturnResult changeCompany(Context context, String data, int id) {
        String url = SoapRequestBuilder.buildUserSwitchCompanyUrl(data, id);
        String response = NetworkClient.fetchStaticString(url);
        if (response == null) {
            return null;
        }
        ReturnResult result = ApiClient.parseReturnResult(response);
        if (ReturnResult.isSuccess(result)) {
            SyncManager.syncPushTags(context);
            context.sendBroadcast(new Intent("ACTION_USER_COMPANY_CHANGED"));
        }
        return result;
    }

    /**
     * Unbinds company id, with the same success side effects as changeCompany: push-tag sync
     * first, then the broadcast.
     */
    public ReturnResult relieveCompany(Context context, String data, int id) {
        String url = SoapRequestBuilder.buildRelieveCompanyUrl(data, id);
        String response = NetworkClient.fetchStaticString(url);
        if (response == null) {
            return null;
        }
        ReturnResult result = ApiClient.parseReturnResult(response);
        if (ReturnResult.isSuccess(result)) {
            SyncManager.syncPushTags(context);
            context.sendBroadcast(new Intent("ACTION_USER_COMPANY_CHANGED"));
        }
        return result;
    }

    /**
     * Posts to pushMsgUrl and passes the reply to parsePushMessages without a null check. A failed
     * post therefore reaches the parser as null, and how that is reported is decided there.
     */
    public StatusResult<List<PushMessage2>> getThemeMessages(String topicId, String count) {
        String soap = SoapRequestBuilder.buildGetThemeUrl(topicId, count);
        String response = NetworkClient.postSoapXml(UrlConfig.pushMsgUrl,
                "http://yyzx.kkol.com.cn/GetTheme", soap);
        return ApiClient.parsePushMessages(response);
    }

    /**
     * Pages push messages by type and tlxmh. sortBy and sortType are ints, and the reply is handed
     * unchecked to parsePushMessages.
     */
    public StatusResult<List<PushMessage2>> getTsJbxxInfor(String msgTypeId,
                                             String tlxmh, String pageIndex,
                                             String pageSize, int sortBy,
                                             int sortType) {
        String soap = SoapRequestBuilder.buildTSJBXXInforUrl(
                msgTypeId, tlxmh, pageIndex, pageSize, sortBy, sortType);
        String response = NetworkClient.postSoapXml(UrlConfig.pushMsgUrl,
                "http://yyzx.kkol.com.cn/Get_TS_JBXX_Infor", soap);
        return ApiClient.parsePushMessages(response);
    }

    /**
     * Reports a count for param, and the reply is handed unchecked to parseVoidStatus.
     */
    public StatusResult<Void> countTsInfor(String param) {
        String soap = SoapRequestBuilder.buildTSBHJBXXUrl(param);
        String response = NetworkClient.postSoapXml(UrlConfig.pushMsgUrl,
                "http://yyzx.kkol.com.cn/TS_Infor_Count", soap);
        return ApiClient.parseVoidStatus(response);
    }

    /**
     * Logs in through the DTMM operation with parseLoginByDtmm. A non-empty guid is cached and
     * guidFetching is cleared, as in consultantLogin.
     */
    public PatientInfo consultantLoginByDtmm(Accounts account) {
        String soap = SoapRequestBuilder.buildConsultantLoginByDTMMSoap(account);
        String response = NetworkClient.postSoapXml(UrlConfig.consultantWebServiceUrl,
                "http://yyzx.kkol.com.cn/ConsultantLoginByDTMM", soap);
        if (response == null) {
            return null;
        }
        PatientInfo info = ApiClient.parseLoginByDtmm(response);
        if (info.guid != null && !"".equals(info.guid)) {
            SoapRequestBuilder.writeGuidCache(info.guid);
            SoapRequestBuilder.guidFetching = false;
        }
        return info;
    }

    /**
     * Finds hospitals by jydh through GetHospitalListByKeyWord, reusing parseHospitalResultList.
     */
    public GetHospitalInfoResult getHospitalListByKeyword(String jydh) {
        String soap = SoapRequestBuilder.buildHospitalByKeyWordUrl(jydh);
        String response = NetworkClient.postSoapXml(UrlConfig.kkzxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetHospitalListByKeyWord", soap);
        return response == null ? null : ApiClient.parseHospitalResultList(response);
    }

    /**
     * Posts the form built by buildLoginParams to downloadReportUrl and returns the raw reply
     * unchanged.
     */
    public String downloadReport(String payServiceID, String sourceCode,
                                  String testCode, String callback) {
        List<NameValuePair> params = SoapRequestBuilder.buildLoginParams(
                payServiceID, sourceCode, testCode, callback);
        return NetworkClient.postForm(UrlConfig.downloadReportUrl, params);
    }

    /**
     * Finds hospitals by phone-number keyword, reusing the same hospital parser.
     */
    public GetHospitalInfoResult getHospitalListBySjhm(String keyword) {
        String soap = SoapRequestBuilder.buildGetHospitalListBySJHMSoap(keyword);
        String response = NetworkClient.postSoapXml(UrlConfig.kkzxWebServiceUrl,
                "http://yyzx.kkol.com.cn/GetHospitalListBySJHM", soap);
        return response == null ? null : ApiClient.parseHospitalResultList(response);
    }

    /**
     * Checks a verification code against type, userName and token on the consultant endpoint.
     */
    public ApiResult checkVerCode(String type, String userName,
                                              String token, String code) {
        String soap = SoapRequestBuilder.buildCheckVerCodeUrl(type, userName, token, code);
        String response = NetworkClient.postSoapXml(UrlConfig.consultantWebServiceUrl,
                "http://yyzx.kkol.com.cn/CheckVerCode", soap);
        return response == null ? null : ApiClient.parseCheckVerCode(response);
    }
}
