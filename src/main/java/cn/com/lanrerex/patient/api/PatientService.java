/*
 * Declares a service contract whose methods take positional String, int or enum arguments,
 * parameter objects, an Android Context or a progress listener, and return typed result entities,
 * plain strings or lists; none declares a checked exception. Many declarations share identical
 * parameter lists and return types, so only the method name selects the operation and a wrong
 * choice still compiles. The void uploadPhoto and the methods taking a
 * NetworkClient.ProgressListener can also report through those listeners, not just through a
 * return value.
 */
package cn.com.lanrerex.patient.api;

import android.content.Context;

import cn.com.lanrerex.patient.entity.Accounts;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.BaikeCollectListResultJson;
import cn.com.lanrerex.patient.entity.BaikeCollectStatusResult;
import cn.com.lanrerex.patient.entity.BannerItem;
import cn.com.lanrerex.patient.entity.CategoryList;
import cn.com.lanrerex.patient.entity.DrugDetailResult;
import cn.com.lanrerex.patient.entity.DrugInfoDetailResults;
import cn.com.lanrerex.patient.entity.DrugInfoResults;
import cn.com.lanrerex.patient.entity.DrugOrgResults;
import cn.com.lanrerex.patient.entity.DrugQueryResult;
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
import cn.com.lanrerex.patient.entity.GetPushListResult;
import cn.com.lanrerex.patient.entity.GetSeachSicknessJgInfo;
import cn.com.lanrerex.patient.entity.GetSickList;
import cn.com.lanrerex.patient.entity.GetSicknessInfoList;
import cn.com.lanrerex.patient.entity.GetUserfeedbackResult;
import cn.com.lanrerex.patient.entity.LabClassificationResults;
import cn.com.lanrerex.patient.entity.LabExamDetailResults;
import cn.com.lanrerex.patient.entity.LabInfoResults;
import cn.com.lanrerex.patient.entity.LabReportDetailResult;
import cn.com.lanrerex.patient.entity.LabReportListResults;
import cn.com.lanrerex.patient.entity.ListResult;
import cn.com.lanrerex.patient.entity.MedicalRecordDetailResults;
import cn.com.lanrerex.patient.entity.MedicalRecordItemResults;
import cn.com.lanrerex.patient.entity.MedicalRecordListResults;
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
import cn.com.lanrerex.patient.entity.PushMessage2;
import cn.com.lanrerex.patient.entity.QueryRepListParam;
import cn.com.lanrerex.patient.entity.QueryRepListResult;
import cn.com.lanrerex.patient.entity.QueryRepListResultSF;
import cn.com.lanrerex.patient.entity.ReportAnalysisResult;
import cn.com.lanrerex.patient.entity.ReportDetailResults;
import cn.com.lanrerex.patient.entity.ReportImageDetailResults;
import cn.com.lanrerex.patient.entity.ReportImageDetialParm;
import cn.com.lanrerex.patient.entity.Sick;
import cn.com.lanrerex.patient.entity.SimpleStatusJson;
import cn.com.lanrerex.patient.entity.StatusJson;
import cn.com.lanrerex.patient.entity.StatusResult;
import cn.com.lanrerex.patient.entity.TemplateResults;
import cn.com.lanrerex.patient.entity.ViewReadReviewsResult;
import cn.com.lanrerex.patient.entity.ViewSingleEvaluationResult;
import cn.com.lanrerex.patient.entity.WSResult;
import cn.com.lanrerex.patient.entity.WikiDetailV2;
import cn.com.lanrerex.patient.entity.XMJD;
import cn.com.lanrerex.patient.enumclass.BaikeCollectInfoLB;
import cn.com.lanrerex.patient.enumclass.BaikeIsCollectStutas;
import cn.com.lanrerex.patient.enumclass.PZJDType;
import cn.com.lanrerex.patient.enumclass.ReportType;
import cn.com.lanrerex.patient.enumclass.YYCFShareType;
import cn.com.lanrerex.patient.listener.RequestListener;
import cn.com.lanrerex.patient.reflect.ReportAnalysisEntryEntity;
import cn.com.lanrerex.patient.reflect.ReturnResult;
import cn.com.lanrerex.patient.reflect.YDJGResults;
import cn.com.lanrerex.patient.reflect.YDXXResults;
import cn.com.lanrerex.patient.reflect.YPResults;
import cn.com.lanrerex.patient.reflect.ZZBKResults;
import cn.com.lanrerex.patient.reflect.ZZXXResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Parameters are named by position only, so callers and implementations must agree on argument
 * order from these declarations alone.
 */
public interface PatientService {
	public OtherLoginRenStatus getOtherLoginStatus(String param0);

	public GetHospitalSettingResult getHospitalSetting(String param0);

	/**
	 * Returns ReturnResult from the reflect package, as do getReturnResult, postReturnResult,
	 * checkStatus and getReturnResultBy, rather than an entity-package type.
	 */
	public ReturnResult checkAccount(String param0);

	/**
	 * WSResult<Void> carries no payload, so callers can read only the wrapper's own fields.
	 */
	public WSResult<Void> unbindDevice(String param0);

	/**
	 * getHospitalInfoByCode, getHospitalInfoById and getHospitalInfoByName share one String in and
	 * GetHospitalInfoResult out, so swapping one for another still compiles.
	 */
	public GetHospitalInfoResult getHospitalInfoByCode(String param0);

	public GetHospitalInfoResult getHospitalInfoById(String param0);

	/**
	 * Three strings plus a ReportType, so the last argument is limited to that enum's constants.
	 */
	public DzdaResults getDzda(String param0, String param1, String param2, ReportType param3);

	public GetBaseInfoExResult getBaseInfoEx(String param0);

	/**
	 * Four positional strings to PatientInfo; register, getPatientInfo, bindPhone,
	 * updatePatientInfo, findPatientInfo and getPatientInfoByAccount return the same type from
	 * different string counts.
	 */
	public PatientInfo login(String param0, String param1, String param2, String param3);

	public PatientInfo getPatientInfo(String param0, String param1, String param2, String param3, String param4,
			String param5, String param6);

	/**
	 * Twenty positional strings, param0 through param19; a misplaced argument still compiles, so
	 * callers must match this order exactly.
	 */
	public PatientInfo register(String param0, String param1, String param2, String param3, String param4,
			String param5, String param6, String param7, String param8, String param9, String param10, String param11,
			String param12, String param13, String param14, String param15, String param16, String param17,
			String param18, String param19);

	public GetHospitalInfoResult getHospitalInfo(String param0, String param1, String param2);

	/**
	 * Four strings then two ints; getPushMessagesByPage takes the same list but returns a WSResult
	 * wrapping List<PushMessage2>.
	 */
	public GetPushListResult getPushList(String param0, String param1, String param2, String param3, int param4,
			int param5);

	/**
	 * Each method taking a NetworkClient.ProgressListener takes exactly one String before it,
	 * which ties those declarations to that nested type.
	 */
	public DrugQueryResult queryDrug(String param0, NetworkClient.ProgressListener listener);

	public MyConsultantResult getMyConsultant(String param0, String param1, String param2, String param3, String param4);

	/**
	 * Each Context-taking method here takes it as the first argument, so those calls need a caller
	 * able to supply one.
	 */
	public NewsDetail getNewsDetail(Context param0, String param1, String param2);

	/**
	 * Parameter-object methods such as this one, the report methods and queryRepList bundle their
	 * inputs in one entity instead of positional strings.
	 */
	public OperateMemberResult operateMember(OperateMemberParam param0);

	/**
	 * PZJDType limits the last argument to its constants; getListResultByType returns the same
	 * ListResult from four strings instead.
	 */
	public ListResult getListResult(String param0, String param1, String param2, PZJDType param3);

	public ReportAnalysisResult getReportAnalysis(ReportAnalysisEntryEntity param0);

	public ReportDetailResults getReportDetail(OperateReportParam param0);

	public ReportImageDetailResults getReportImageDetail(OperateReportImageParam param0);

	public ReportImageDetailResults getReportImageDetailByParm(ReportImageDetialParm param0);

	/**
	 * callApiWithType and callApiWithFlag share the leading int, String, String; the first then
	 * adds an int and a String, the second a boolean.
	 */
	public ApiResult callApiWithType(int param0, String param1, String param2, int param3, String param4);

	public ApiResult callApiWithFlag(int param0, String param1, String param2, boolean param3);

	/**
	 * removeRecord, deleteRecord, removeItems, cancelFavorite and submitStatus all map (String,
	 * String) to ApiResult, so only the name distinguishes them.
	 */
	public ApiResult removeRecord(String param0, String param1);

	public ApiResult updateRecord(String param0, String param1, String param2, String param3, String param4,
			String param5, String param6, String param7);

	/**
	 * Ten positional strings; submitEvaluation also takes ten but returns a raw String instead of
	 * ApiResult.
	 */
	public ApiResult addComment(String param0, String param1, String param2, String param3, String param4,
			String param5, String param6, String param7, String param8, String param9);

	/**
	 * Eleven strings, param0 to param10; submitFeedbackWithTime returns the same ApiResult from
	 * four.
	 */
	public ApiResult submitFeedback(String param0, String param1, String param2, String param3, String param4,
			String param5, String param6, String param7, String param8, String param9, String param10);

	public ViewReadReviewsResult getReadReviews(String param0, String param1, String param2, String param3,
			String param4, String param5);

	/**
	 * Takes a single int, while getPrescriptionCategoryDetail takes one String.
	 */
	public PrescriptionCategoryResults getPrescriptionCategories(int param0);

	/**
	 * The last argument comes from YYCFShareType, so it is limited to that enum's constants.
	 */
	public PrescriptionShareResults sharePrescription(String param0, String param1, String param2,
			YYCFShareType param3);

	/**
	 * Context plus two ints; setBaikeCollectStatus below takes the BaikeCollectInfoLB and
	 * BaikeIsCollectStutas enums, so those two arguments are limited to their constants.
	 */
	public BaikeCollectListResultJson getBaikeCollectList(Context param0, int param1, int param2);

	public BaikeCollectStatusResult setBaikeCollectStatus(Context param0, String param1, BaikeCollectInfoLB param2,
			BaikeIsCollectStutas param3);

	/**
	 * queryRepList and queryRepListByParam have identical signatures; getQueryRepList,
	 * queryRepListByPage and queryRepListByDate return the same type from positional strings.
	 */
	public QueryRepListResult queryRepList(QueryRepListParam param0);

	/**
	 * getReturnResult and postReturnResult both map (Context, String, int) to ReturnResult.
	 */
	public ReturnResult getReturnResult(Context param0, String param1, int param2);

	/**
	 * readAsset, readCache and readPreference all map (Context, String) to String, so callers must
	 * choose by name.
	 */
	public String readAsset(Context param0, String param1);

	/**
	 * Nine strings in and a raw String out, so any structure in the result is left for the caller
	 * to read.
	 */
	public String getHospitalInfoList(String param0, String param1, String param2, String param3, String param4,
			String param5, String param6, String param7, String param8);

	/**
	 * Takes no arguments and promises the concrete HashMap type, so an implementation must return
	 * a HashMap or a subclass.
	 */
	public HashMap<String, String> getParamMap();

	public List<NewsCategory> getNewsCategories(Context param0);

	public List<NewsItem> getNewsList(Context param0, String param1, String param2, String param3, String param4,
			String param5);

	/**
	 * Returns void, so its outcome reaches the caller only through the RequestListener or side
	 * effects.
	 */
	public void uploadPhoto(String param0, String param1, String param2, RequestListener param3);

	public PatientInfo bindPhone(String param0, String param1, String param2, String param3);

	public GetMyAccountResult getMyAccountInfo(String param0, String param1, String param2, String param3,
			String param4);

	public DrugDetailResult getDrugDetail(String param0, NetworkClient.ProgressListener listener);

	public ApiResult removeItems(String param0, String param1);

	public ApiResult checkStatusWith(String param0, String param1, String param2);

	public ApiResult addFavorite(String param0, String param1, String param2, String param3, String param4,
			String param5);

	public ViewSingleEvaluationResult getSingleEvaluation(String param0);

	/**
	 * Same parameter list as getPushList; getPushMessages returns the same WSResult type from two
	 * strings.
	 */
	public WSResult<List<PushMessage2>> getPushMessagesByPage(String param0, String param1, String param2,
			String param3, int param4, int param5);

	public GetUserfeedbackResult getUserFeedback(String param0, String param1, String param2, String param3,
			String param4, String param5, String param6);

	public QueryRepListResult queryRepListByParam(QueryRepListParam param0);

	public ReturnResult postReturnResult(Context param0, String param1, int param2);

	public String readCache(Context param0, String param1);

	public String submitEvaluation(String param0, String param1, String param2, String param3, String param4,
			String param5, String param6, String param7, String param8, String param9);

	/**
	 * getProducts and getBanners take no arguments and promise ArrayList rather than List.
	 */
	public ArrayList<Product> getProducts();

	public List<NewsItem> searchNews(Context param0, String param1, String param2);

	public GetAccountRecordResult getAccountRecord(String param0, String param1, String param2, String param3,
			String param4, String param5);

	/**
	 * Two strings; getDoctorDetailInfo and getDoctorWorkTime take one each.
	 */
	public GetDoctorInfoV3Result getDoctorInfoV3(String param0, String param1);

	public GetMemberListResult getMemberList(String param0);

	public GetSicknessInfoList getSicknessInfoList(String param0, NetworkClient.ProgressListener listener);

	public ApiResult updateStatus(String param0, String param1, String param2);

	public ApiResult deleteItems(String param0, String param1, String param2, String param3);

	/**
	 * Identical to getQueryRepList below: five strings returning QueryRepListResult.
	 */
	public QueryRepListResult queryRepListByPage(String param0, String param1, String param2, String param3,
			String param4);

	public String readPreference(Context param0, String param1);

	public ArrayList<BannerItem> getBanners();

	public PatientInfo updatePatientInfo(String param0, String param1, String param2, String param3, String param4,
			String param5);

	public GetDoctorWorkTimeResult getDoctorWorkTime(String param0);

	/**
	 * Takes no arguments, as do checkStatus, getPrescriptionKeywords, getPrescriptionQueryList and
	 * getYpResults.
	 */
	public GetKsjbflResult getKsjbfl();

	/**
	 * getPicList and getPicListByType share three strings in and GetPicListResult out.
	 */
	public GetPicListResult getPicList(String param0, String param1, String param2);

	public LabInfoResults getLabInfo(String param0, NetworkClient.ProgressListener listener);

	public ApiResult deleteRecord(String param0, String param1);

	public ApiResult removeRecordItem(String param0, String param1, String param2, String param3);

	/**
	 * Context plus String, returning Accounts rather than a status wrapper.
	 */
	public Accounts getAccounts(Context param0, String param1);

	public QueryRepListResult getQueryRepList(String param0, String param1, String param2, String param3,
			String param4);

	public GetDoctorDetailInfoResult getDoctorDetailInfo(String param0);

	public PatientInfo findPatientInfo(String param0, String param1);

	public GetSickList getSickList(String param0, String param1, String param2, String param3, String param4,
			String param5);

	public LabExamDetailResults getLabExamDetail(String param0, NetworkClient.ProgressListener listener);

	public PrescriptionUsageRecordResults getUsageRecords(String param0, String param1, String param2, String param3,
			String param4);

	public ApiResult addRecordItem(String param0, String param1, String param2);

	public ApiResult updateRecordItem(String param0, String param1, String param2, String param3);

	public PrescriptionKeywordResults getPrescriptionKeywords();

	public GetMemberListResult getMemberListByType(String param0, String param1);

	/**
	 * uploadImage (five strings) and uploadFile (four) both return StatusJson.
	 */
	public StatusJson uploadImage(String param0, String param1, String param2, String param3, String param4);

	public ApiResult removeItem(String param0);

	public DrugOrgResults getDrugOrg(String param0, NetworkClient.ProgressListener listener);

	public PrescriptionQueryListResults getPrescriptionQueryList();

	/**
	 * Four strings, one fewer than getQueryRepList and queryRepListByPage.
	 */
	public QueryRepListResult queryRepListByDate(String param0, String param1, String param2, String param3);

	/**
	 * getHtml, fetchText and getStringFrom share three strings in and String out.
	 */
	public String getHtml(String param0, String param1, String param2);

	/**
	 * Identical to getPrescriptionFiles: four strings returning PrescriptionFileListResults.
	 */
	public PrescriptionFileListResults getPrescriptionFileList(String param0, String param1, String param2,
			String param3);

	public ApiResult deleteFavorite(String param0);

	public ApiResult saveFavorite(String param0, String param1, String param2);

	public WikiDetailV2 getWikiDetail(String param0, String param1);

	/**
	 * Same signature as getDrugInfoByName, so only the name selects between them.
	 */
	public DrugInfoResults getDrugInfo(String param0, NetworkClient.ProgressListener listener);

	public QueryRepListResultSF queryRepListSf(String param0, String param1, String param2, String param3,
			String param4);

	/**
	 * getYpResultsBy returns the same YPResults from one String.
	 */
	public YPResults getYpResults();

	public GetCityInfoResult getCityInfo(String param0, String param1);

	public GetHospitalInfoResult getHospitalInfoByName(String param0);

	/**
	 * Same shape as getPushListByPage: three strings returning GetPushListResult.
	 */
	public GetPushListResult getPushListByStatus(String param0, String param1, String param2);

	public PrescriptionFileListResults getPrescriptionFiles(String param0, String param1, String param2,
			String param3);

	public DrugInfoResults getDrugInfoByName(String param0, NetworkClient.ProgressListener listener);

	/**
	 * Identical to getLabReportList below; getLabReports returns the same type from two strings.
	 */
	public LabReportListResults getLabReportListByDate(String param0, String param1, String param2, String param3,
			String param4);

	public ReturnResult checkStatus();

	public GetPushListResult getPushListByPage(String param0, String param1, String param2);

	public PrescriptionFileListResults getPrescriptionFileById(String param0);

	/**
	 * getUsageRecords takes five strings and getUsageRecordsByDate four, all returning
	 * PrescriptionUsageRecordResults.
	 */
	public PrescriptionUsageRecordResults getUsageRecordList(String param0, String param1);

	public DrugInfoDetailResults getDrugInfoDetail(String param0, NetworkClient.ProgressListener listener);

	public LabReportListResults getLabReportList(String param0, String param1, String param2, String param3,
			String param4);

	/**
	 * fetchValue, fetchDetailText and getResponseText share four strings in and String out.
	 */
	public String fetchValue(String param0, String param1, String param2, String param3);

	public SimpleStatusJson getSimpleStatus(String param0);

	public ApiResult updateFavorite(String param0, String param1, String param2);

	public TemplateResults getTemplateList(String param0, String param1);

	public LabClassificationResults getLabClassification(String param0, NetworkClient.ProgressListener listener);

	public MedicalRecordListResults getMedicalRecordList(String param0, String param1, String param2, String param3,
			String param4);

	public String fetchDetailText(String param0, String param1, String param2, String param3);

	public StatusResult getStatusResult(String param0);

	public ReportDetailResults getReportDetailById(String param0, String param1);

	public StatusJson uploadFile(String param0, String param1, String param2, String param3);

	public ApiResult saveEvaluation(String param0, String param1, String param2, String param3, String param4);

	public ZZBKResults getZzbk(String param0, NetworkClient.ProgressListener listener);

	public String fetchText(String param0, String param1, String param2);

	public GetPicListResult getPicListByType(String param0, String param1, String param2);

	/**
	 * Identical signature to getPrescriptionFilesByDate: five strings.
	 */
	public PrescriptionFileListResults getPrescriptionFilesByRange(String param0, String param1, String param2,
			String param3, String param4);

	public PrescriptionUsageRecordResults getUsageRecordsByDate(String param0, String param1, String param2,
			String param3);

	public PrescriptionFavoriteResults getPrescriptionFavorites(String param0);

	/**
	 * Returns XMJD directly rather than a result wrapper.
	 */
	public XMJD getXMJD(String param0, String param1);

	public PrescriptionFileListResults getPrescriptionFilesByDate(String param0, String param1, String param2,
			String param3, String param4);

	public ApiResult submitFeedbackWithTime(String param0, String param1, String param2, String param3);

	/**
	 * Same signature as getPrescriptionItemList.
	 */
	public PrescriptionItemResults getPrescriptionItems(String param0);

	/**
	 * QueryRepListResultSF comes from queryRepListSf (five strings), queryRepListSfByPage (two)
	 * and queryRepListSfPage (four).
	 */
	public QueryRepListResultSF queryRepListSfByPage(String param0, String param1);

	public String getStringFrom(String param0, String param1, String param2);

	public PatientInfo getPatientInfoByAccount(String param0, String param1, String param2);

	public ListResult getListResultByType(String param0, String param1, String param2, String param3);

	/**
	 * getPrescriptionDetail, getPrescriptionDetailById and getPrescriptionDetailByCode are
	 * interchangeable at compile time: one String to PrescriptionDetailResults.
	 */
	public PrescriptionDetailResults getPrescriptionDetail(String param0);

	public LabReportListResults getLabReports(String param0, String param1);

	public ApiResult cancelFavorite(String param0, String param1);

	public PrescriptionItemResults getPrescriptionItemList(String param0);

	public QueryRepListResultSF queryRepListSfPage(String param0, String param1, String param2, String param3);

	public ApiResult submitStatus(String param0, String param1);

	public PrescriptionDetailResults getPrescriptionDetailById(String param0);

	/**
	 * Same signature as getMedicalRecordsByDate; getMedicalRecordList takes five strings.
	 */
	public MedicalRecordListResults getMedicalRecordsByRange(String param0, String param1, String param2,
			String param3);

	public PrescriptionCategoryDetailResults getPrescriptionCategoryDetail(String param0);

	/**
	 * Four strings to a single LabReportDetailResult, while getLabReportList and its siblings
	 * return list results.
	 */
	public LabReportDetailResult getLabReportDetail(String param0, String param1, String param2, String param3);

	public String getPrescriptionText(String param0, String param1);

	public CategoryList getCategoryList(String param0, String param1);

	public PrescriptionDetailResults getPrescriptionDetailByCode(String param0);

	public MedicalRecordListResults getMedicalRecordsByDate(String param0, String param1, String param2,
			String param3);

	public GetSeachSicknessJgInfo getSeachSicknessJgInfo(String param0);

	public MedicalRecordItemResults getMedicalRecordItems(String param0, String param1, String param2, String param3);

	public ReturnResult getReturnResultBy(String param0, String param1);

	public WSResult<List<PushMessage2>> getPushMessages(String param0, String param1);

	public MedicalRecordDetailResults getMedicalRecordDetail(String param0, String param1, String param2,
			String param3);

	public YPResults getYpResultsBy(String param0);

	/**
	 * getYdxx, getYdjg and getZzxx each take one String and return their own reflect-package
	 * result type.
	 */
	public YDXXResults getYdxx(String param0);

	public String getResponseText(String param0, String param1, String param2, String param3);

	public ApiResult saveSick(String param0, String param1, String param2, String param3);

	public YDJGResults getYdjg(String param0);

	public ZZXXResults getZzxx(String param0);

	public StatusJson getStatusJson(String param0);

	/**
	 * Returns a raw String rather than a result entity.
	 */
	public String findPwd(String param0);

	/**
	 * Returns one Sick; getSickList returns GetSickList from six strings and saveSick returns
	 * ApiResult from four.
	 */
	public Sick getSick(String param0);
}
