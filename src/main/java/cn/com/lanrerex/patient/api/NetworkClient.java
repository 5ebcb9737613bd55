/*
 * Sends the app's HTTP requests and turns the replies into strings, byte arrays, open streams or
 * files, and lists the endpoint addresses as constants. SOAP posts and static-file GETs use
 * HttpURLConnection, while form posts and getUrlText use the Apache client returned by
 * PatientApplication.getSharedHttpClient(). Every method that sends a request first adds the
 * OperationLog header through addOperationLogHeader, then writes any body, reads the status and
 * drains the reply with readStringAndClose, readStreamWithProgress or readAllBytes, each of which
 * closes the stream it is given. Caught failures are logged through DebugLog and come back as
 * null, or as an empty array from readAllBytes, instead of being thrown. An HTTP 400 on a SOAP
 * post calls SoapRequestBuilder.clearGuidCache(). The class keeps no mutable fields of its own.
 */
package cn.com.lanrerex.patient.api;

import android.text.TextUtils;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.PatientApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * 网络客户端工具类
 */
public final class NetworkClient {

	/**
	 * Called synchronously by readStreamWithProgress, on the thread doing the read, with the bytes
	 * read so far and the response's Content-Length. When that length is unknown (-1) or is 10
	 * bytes or less, the only call that can happen is the final one where progress equals max.
	 */
	public static interface ProgressListener {
		void onProgress(long progress, long max);
	}

	/** 只需进度回调的调用方使用的名字。 */
	public static interface Callback extends ProgressListener {
	}

	// -----------------------接口地址---------------------------
	/**
	 * 图片介绍列表
	 */
	public static final String PIC_LIST_URL = "http://patient-api.example/GetPicList";

	/**
	 * 记录日志
	 */
	public static final String WRITE_LOG_URL = "http://patient-api.example/WriteLog";

	/**
	 * 城市列表
	 */
	public static final String CITY_INFO_URL = "http://patient-api.example/GetCityInfo";

	/**
	 * 手机是否已注册
	 */
	public static final String IS_REGISTER_BY_MOBILE_URL = "http://patient-api.example/IsRegisterByMobile";

	/**
	 * 重置密码
	 */
	public static final String RESET_PASSWORD_URL = "http://patient-api.example/ResetPassword";

	/**
	 * 注册
	 */
	public static final String CONSULTANT_REG_V2_URL = "http://patient-api.example/ConsultantRegV2";

	/**
	 * 推送列表
	 */
	public static final String PUSH_LIST_URL = "http://patient-api.example/GetPushList";

	/**
	 * 倒计时列表接口
	 */
	public static final String DOTOCE_LIST_URL = "http://patient-api.example/GetDotoceList";

	/**
	 * 查询科室疾病分类接口
	 */
	public static final String KSJBFL_URL = "http://patient-api.example/GetKSJBFL";

	/**
	 * 获取推荐医生列表接口
	 */
	public static final String DOCTOR_LIST_FROM_TJB_URL = "http://patient-api.example/GetDoctorListFromTJB";

	/**
	 * 获取邀请码
	 */
	public static final String MEMBER_REG_CODE_URL = "http://patient-api.example/GetMemberRegCode";

	/**
	 * 使用邀请码
	 */
	public static final String MEMBER_USE_REG_CODE_URL = "http://patient-api.example/MemberUseRegCode";

	/**
	 * 意见反馈
	 */
	public static final String COMMIT_USER_FEEDBACK_URL = "http://patient-api.example/CommitUserFeedback";

	/**
	 * 查询意见反馈
	 */
	public static final String USER_FEEDBACK_URL = "http://patient-api.example/GetUserfeedback";

	/**
	 * 查询检查报告医院列表
	 */
	public static final String HOSPITAL_LIST_URL = "http://patient-api.example/GetHospitalList";

	/**
	 * 根据手机号码查询医院列表
	 */
	public static final String HOSPITAL_LIST_BY_PHONE_URL = "http://patient-api.example/GetHospitalListBySJHM";

	/**
	 * 查询检查报告通过报告解锁密码
	 */
	public static final String QUERY_REP_BY_PWD_URL = "http://patient-api.example/QueryRepByPWD";

	/**
	 * 检查报告标记后更新列表
	 */
	public static final String QUERY_REP_LIST_URL = "http://patient-api.example/QueryRepList";

	/**
	 * 查询检查报告通过手机号码
	 */
	public static final String QUERY_REP_BY_MOBILE_URL = "http://patient-api.example/QueryRepByMobile";

	/**
	 * 获取平台医生列表
	 */
	public static final String DOCTOR_LIST_BY_PLATFORM_URL = "http://patient-api.example/GetDoctorListByKKOL";

	/**
	 * 注册ConsultantRegV3
	 */
	public static final String CONSULTANT_REG_V3_URL = "http://patient-api.example/ConsultantRegV3";

	/**
	 * 删除检查报告
	 */
	public static final String DELETE_REP_URL = "http://patient-api.example/DeleteRep";

	/**
	 * 添加成员
	 */
	public static final String FAMILY_ACCOUNTS_ADD_URL = "http://patient-api.example/FamilyAccountsAdd";

	/**
	 * 删除成员
	 */
	public static final String FAMILY_ACCOUNTS_DEL_URL = "http://patient-api.example/FamilyAccountsDel";

	/**
	 * 编辑成员
	 */
	public static final String FAMILY_ACCOUNTS_EDIT_URL = "http://patient-api.example/FamilyAccountsEdit";

	/**
	 * 获取成员列表
	 */
	public static final String FAMILY_ACCOUNTS_LIST_URL = "http://patient-api.example/FamilyAccountsList";

	/**
	 * 登录
	 */
	public static final String LOGIN_URL = "http://patient-api.example/Login";

	/**
	 * 收藏疾病百科
	 */
	public static final String OPERATE_SYJL_URL = "http://patient-api.example/OperateSYJL";

	/**
	 * 收藏食物
	 */
	public static final String OPERATE_SWSC_URL = "http://patient-api.example/OperateSWSC";

	/**
	 * 分享：0健康资讯1疾病百科
	 */
	public static final String SHARE_URL = "http://patient-api.example/Share";

	/**
	 * 已收藏的食物列表
	 */
	public static final String SCSWXX_LIST_URL = "http://patient-api.example/GetSCSWXXList";

	/**
	 * 已收藏的营养百科分类
	 */
	public static final String YDFL_LIST_URL = "http://patient-api.example/GetYDFLList";

	/**
	 * 已经收藏的营养
	 */
	public static final String YD_INFO_LIST_URL = "http://patient-api.example/GetYDInfoList";

	/**
	 * 营养详情
	 */
	public static final String YDXX_MODEL_URL = "http://patient-api.example/GetYDXXModel";

	/**
	 * 营养健康
	 */
	public static final String YDJG_LIST_URL = "http://patient-api.example/GetYDJGList";

	/**
	 * 已经收藏的症状百科
	 */
	public static final String ZZBK_LIST_URL = "http://patient-api.example/GetZZBKList";

	/**
	 * 症状详情
	 */
	public static final String ZZXX_MODEL_URL = "http://patient-api.example/GetZZXXModel";

	/**
	 * 查询电子病历通过手机号码
	 */
	public static final String QUERY_DZBL_BY_MOBILE_URL = "http://patient-api.example/QueryDZBLByMobile";

	/**
	 * 查询电子病历通过报告解密码
	 */
	public static final String QUERY_DZBL_BY_PWD_URL = "http://patient-api.example/QueryDZBLByPWD";

	/**
	 * 电子病历标记后更新列表
	 */
	public static final String QUERY_DZBL_LIST_URL = "http://patient-api.example/QueryDZBLList";

	/**
	 * 获取电子病历详情接口
	 */
	public static final String QUERY_DZBL_ITEMS_URL = "http://patient-api.example/QueryDZBLItems";

	/**
	 *通过就诊编号获取处方列表
	 */
	public static final String CFXX_LIST_BY_JZBH_URL = "http://patient-api.example/GetCFXXListByJZBH";

	/**
	 * 通过查询账号获取处方列表
	 */
	public static final String CF_LIST_BY_CXZH_URL = "http://patient-api.example/GetCFListByCXZH";

	/**
	 * 通过手机号码获取处方列表
	 */
	public static final String CF_LIST_BY_PHONE_URL = "http://patient-api.example/GetCFListBySJHM";

	/**
	 * 处方详情接口
	 */
	public static final String CF_DETAIL_URL = "http://patient-api.example/GetCFDetail";

	/**
	 * 删除电子病历
	 */
	public static final String DELETE_DZBL_URL = "http://patient-api.example/DeleteDZBL";

	/**
	 * 删除处方
	 */
	public static final String DELETE_CFXX_URL = "http://patient-api.example/DeleteCFXX";

	/**
	 * 获取疾病百科信息
	 */
	public static final String JBBK_LIST_URL = "http://patient-api.example/GetJBBKList";
	/**
	 * 获取疾病百科详情
	 */
	public static final String JBXX_MODEL_URL = "http://patient-api.example/GetJBXXModel";

	/**
	 * 获取疾病百科详情
	 */
	public static final String JBJG_LIST_URL = "http://patient-api.example/GetJBJGList";

	/**
	 * 检查百科提供的分类列表
	 */
	public static final String JYBK_LIST_URL = "http://patient-api.example/GetJYBKList";

	/**
	 * 检查检验报告中的列表
	 */
	public static final String JYKPMX_LIST_URL = "http://patient-api.example/GetJYKPMXList";

	/**
	 * 获取检查检验百科详情
	 */
	public static final String JYJBXX_MODEL_URL = "http://patient-api.example/GetJYJBXXModel";

	/**
	 * 删除报告常用联系人
	 */
	public static final String DELETE_REPORT_URL = "http://patient-api.example/DeleteReport";

	/**
	 * 获取成员列表
	 */
	public static final String MEMBER_LIST_URL = "http://patient-api.example/GetMemberList";

	/**
	 * 编辑成员信息
	 */
	public static final String OPERATE_MEMBER_URL = "http://patient-api.example/OperateMember";

	/**
	 * 获取推荐记录
	 */
	public static final String REPORT_RECD_TEMPLATE_URL = "http://patient-api.example/GetReportRecdTemplete";

	/**
	 * 获取报告列表
	 */
	public static final String REPORT_LIST_URL = "http://patient-api.example/GetReportList";

	/**
	 * 获取报告详情
	 */
	public static final String REPORT_DETAIL_URL = "http://patient-api.example/GetReportDetial";

	/**
	 * 操作报告
	 */
	public static final String OPERATE_REPORT_URL = "http://patient-api.example/OperateReport";

	/**
	 * 获取影像报告申请单详情
	 */
	public static final String REPORT_IMAGE_DETAIL_URL = "http://patient-api.example/GetReportImageDetial";

	/**
	 * 影像检查申请单
	 */
	public static final String OPERATE_IMAGE_REPORT_URL = "http://patient-api.example/OperateImageReport";
	/**
	 * 推送标记已阅image结果
	 */
	public static final String SET_IMAGE_REPORT_RESULTS_URL = "http://patient-api.example/SetImageReportResults";

	/**
	 * 影像报告结果
	 */
	public static final String IMAGE_REPORT_RESULTS_URL = "http://patient-api.example/GetImageReportResults";

	/**
	 * 根据手机号码查询检验单列表
	 */
	public static final String QUERY_JYD_BY_MOBILE_URL = "http://patient-api.example/QueryJYDByMobile";

	/**
	 * 根据检验单解密码查询检验单列表
	 */
	public static final String QUERY_JYD_BY_PWD_URL = "http://patient-api.example/QueryJYDByPWD";

	/**
	 * 根据检验单编号查询检验
	 */
	public static final String QUERY_JYD_BY_HYBH_URL = "http://patient-api.example/QueryJYDByHYBH";

	/**
	 * 查询检验单明细
	 */
	public static final String QUERY_JYD_DETAIL_URL = "http://patient-api.example/QueryJYDDetail";

	/**
	 * 删除检验单
	 */
	public static final String SCJYD_URL = "http://patient-api.example/SCJYD";

	/**
	 * 通过食物编号获取食物详情
	 */
	public static final String SPXX_DETAIL_URL = "http://patient-api.example/GetSPXXDetail";

	/**
	 * 查询行为列表
	 */
	public static final String CXLB_LIST_URL = "http://patient-api.example/GetCXLBList";

	/**
	 * 疾病列表地址
	 */
	public static final String FL_LIST_URL = "http://patient-api.example/GetFLList";

	/**
	 * 食物库搜索列表
	 */
	public static final String SWXX_LIST_URL = "http://patient-api.example/GetSWXXList";

	/**
	 * 通过病历编号查询参考关键字
	 */
	public static final String CXGJZ_LIST_URL = "http://patient-api.example/GetCXGJZList";

	/**
	 * 通过关键字进行疾病搜索
	 */
	public static final String FL_LIST_BY_GJZ_URL = "http://patient-api.example/GetFLListByGJZ";

	/**
	 * 通过关键字进行食物库搜索
	 */
	public static final String SWXX_LIST_BY_GJZ_URL = "http://patient-api.example/GetSWXXListByGJZ";

	/**
	 * 查询营养明细列表信息
	 */
	public static final String FL_DETAIL_LIST_URL = "http://patient-api.example/GetFLDetailList";

	/**
	 * 获取食物详情
	 */
	public static final String SCXX_DETAIL_URL = "http://patient-api.example/GetSCXXDetail";

	/**
	 * 查询商户商品信息
	 */
	public static final String SYJL_LIST_URL = "http://patient-api.example/GetSYJLList";

	/**
	 * 获取用户基本信息
	 */
	public static final String BASE_INFO_EX_URL = "http://patient-api.example/GetBaseInfoEx";

	/**
	 * 查询智能分析结果
	 */
	public static final String REPORT_ANALYSIS_URL = "http://patient-api.example/ReportAnalysis";

	/**
	 * 获取药品百科大全信息
	 */
	public static final String YPBK_LIST_URL = "http://patient-api.example/GetYPBKList";

	/**
	 * 获取药品库信息
	 */
	public static final String YPXX_LIST_URL = "http://patient-api.example/GetYPXXList";

	/**
	 * 根据名称获取药品信息
	 */
	public static final String YPXX_LIST_BY_NAME_URL = "http://patient-api.example/GetYPXXListByYPMC";

	/**
	 * 获取药品详细信息
	 */
	public static final String YPXX_MODEL_URL = "http://patient-api.example/GetYPXXModel";

	/**
	 * 获取药品目录信息
	 */
	public static final String YPJG_LIST_URL = "http://patient-api.example/GetYPJGList";

	/**
	 * 根据选择参数值推荐医生
	 */
	public static final String DOCTOR_LIST_BY_PARAM_URL = "http://patient-api.example/GetDoctorListByParam";

	/**
	 * 根据电子病历编号查询电子病历明细列表
	 */
	public static final String QUERY_BL_LIST_URL = "http://patient-api.example/QueryBLList";

	/**
	 * 查询医院配置
	 */
	public static final String HOSPITAL_SETTING_URL = "http://patient-api.example/GetHospitalSetting";

	/**
	 * 获取主题
	 */
	public static final String THEME_URL = "http://patient-api.example/GetTheme";

	/**
	 * 获取文章基本内容
	 */
	public static final String TS_JBXX_INFO_URL = "http://patient-api.example/Get_TS_JBXX_Infor";

	/**
	 * 文章阅读数发升程序
	 */
	public static final String TS_INFO_COUNT_URL = "http://patient-api.example/TS_Infor_Count";

	/**
	 * 注册查询医院
	 */
	public static final String HOSPITAL_LIST_BY_KEYWORD_URL = "http://patient-api.example/GetHospitalListByKeyWord";

	/**
	 * 接口更新升级接口
	 */
	public static final String CHECK_VER_CODE_URL = "http://patient-api.example/CheckVerCode";

	// -------------医生手机接口----------------------

	/**
	 * 查询我预约的医生
	 */
	public static final String MY_AT_DOCTOR_URL = "http://patient-api.example/MyAtDoctor";

	/**
	 * 平台型型行医生手机登录
	 */
	public static final String CONSULTANT_LOGIN_URL = "http://patient-api.example/ConsultantLogin";

	/**
	 * 以短信密码登录
	 */
	public static final String CONSULTANT_LOGIN_BY_DTMM_URL = "http://patient-api.example/ConsultantLoginByDTMM";

	/**
	 * 根据工号获取医生信息
	 */
	public static final String DOCTOR_INFO_V3_URL = "http://patient-api.example/GetDoctorInfo_V3";

	/**
	 * 该医生所在的所有医院
	 */
	public static final String HOSPITAL_INFO_URL = "http://patient-api.example/GetHospitalInfo";

	/**
	 * 我的咨询(医生)
	 */
	public static final String MY_CONSULTED_DOCTOR_URL = "http://patient-api.example/MyConsultedDoctor";

	/**
	 * 我的咨询
	 */
	public static final String MY_CONSULTANT_URL = "http://patient-api.example/MyConsultant";

	/**
	 * 查询病人的评论
	 */
	public static final String VIEW_READ_REVIEWS_URL = "http://patient-api.example/ViewReadReviews";

	/**
	 * 查询单条病人评论
	 */
	public static final String VIEW_SINGLE_EVALUATION_URL = "http://patient-api.example/ViewSingleEvaluation";

	/**
	 * 医生端免费电话图文评论
	 */
	public static final String EVALUATION_OF_DOCTOR_URL = "http://patient-api.example/EvaluationOfDoctor";

	/**
	 * 查询我的账户
	 */
	public static final String MY_ACCOUNT_URL = "http://patient-api.example/GetMyAccount";

	/**
	 * 注册
	 */
	public static final String CONSULTANT_REG_URL = "http://patient-api.example/ConsultantReg";

	/**
	 * 修改密码，短信验证码
	 */
	public static final String CONSULTANT_FIND_PWD_URL = "http://patient-api.example/ConsultantFindPwd";

	/**
	 * 获取验证码
	 */
	public static final String VERIFY_CODE_URL = "http://patient-api.example/GetVerifyCode";

	/**
	 * 验证验证码
	 */
	public static final String VERIFY_CODE_CHECK_URL = "http://patient-api.example/VerifyCode";

	/**
	 * 获取充值记录
	 */
	public static final String ACCOUNT_RECORD_URL = "http://patient-api.example/GetAccountRecord";

	/**
	 * 获取公告列表
	 */
	public static final String AD_LIST_URL = "http://patient-api.example/GetADList";

	/**
	 * 上传头像
	 */
	public static final String UPLOAD_PERSON_PHOTO_URL = "http://patient-api.example/UploadPersonPhoto";

	/**
	 * 用户基本信息
	 */
	public static final String UPDATE_CONSULTOR_BASE_INFO_URL = "http://patient-api.example/UpdateConsultorBaseInfo";

	/**
	 * 更换手机号码
	 */
	public static final String UPDATE_CONSULTOR_MOBILE_URL = "http://patient-api.example/UpdateConsultorMobile";

	/**
	 * 预约
	 */
	public static final String AT_DOCTOR_URL = "http://patient-api.example/AtDoctor";

	/**
	 * 医生出诊时间
	 */
	public static final String DOCTOR_WORK_TIME_URL = "http://patient-api.example/GetDoctorWorkTime";

	/**
	 * 查询医生个人信息
	 */
	public static final String DOCTOR_DETAIL_INFO_URL = "http://patient-api.example/GetDoctorDetailInfo";

	/**
	 * 会员咨询入表
	 */
	public static final String MEMBER_CONSULTE_URL = "http://patient-api.example/MemberConsulte";

	// ---------------------------以上是接口-----------------------------

	/**
	 * 将InputStream变为byte数组
	 * 
	 * @param is
	 *            字节输入流
	 * @return 字节数组
	 */
	public static final byte[] readAllBytes(InputStream is) {
		// Copies the stream in 1024-byte chunks until read returns -1. Any exception, including a
		// NullPointerException from a null stream, yields an empty array and never null. The
		// stream is always closed here, so passing it in hands over ownership and the caller must
		// not read it again.
		byte[] buffer;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = is.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
			buffer = bos.toByteArray();
		} catch (Exception ex) {
			DebugLog.printLong("将InputStream变为byte数组出错!返回0个字节");
			DebugLog.logException(ex);
			// postSoapBytes relies on this. A body that fails partway through reading reaches its
			// caller as an empty array, not null.
			buffer = new byte[0];
		} finally {
			closeQuietly(is);
		}
		return buffer;
	}

	/**
	 * 将InputStream变为UTF8字符串
	 * 
	 * @param is
	 *            字节输入流
	 * @return UTF8字符串
	 */
	private static final String readUtf8String(InputStream is) {
		// Decodes the bytes from readAllBytes as UTF-8. Because readAllBytes returns an empty
		// array on a read error, a failed read becomes an empty string here, not null.
		String buffer;
		try {
			buffer = new String(readAllBytes(is), "UTF-8");
		} catch (Exception ex) {
			DebugLog.printLong("将InputStream变为字符串时出错!找不到UTF8编码");
			DebugLog.logException(ex);
			buffer = new String(readAllBytes(is));
		}
		return buffer;
	}

	/**
	 * 将InputStream变为UTF8 String
	 */
	private static final String readStringAndClose(InputStream is) {
		// Unlike readAllBytes, this returns null on any failure. The bytes are collected in full
		// before decoding, so a multi-byte UTF-8 character split across two 1024-byte reads still
		// decodes correctly.
		String buffer = null;
		ByteArrayOutputStream bos = null;
		try {
			bos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = is.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
			buffer = new String(bos.toByteArray(), "UTF-8");
		} catch (Exception ex) {
			DebugLog.printLong("将InputStream变为byte数组出错!返回0个字节");
			DebugLog.logException(ex);
		} finally {
			// Each close runs in its own try so that a failure closing one stream does not skip
			// the other. Closing a ByteArrayOutputStream has no effect, so only the input close
			// matters.
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return buffer;
	}

	/**
	 * 将InputStream变为UTF8字符串，约每读取十分之一时回调一次进度
	 */
	private static final String readStreamWithProgress(long totalSize,
			InputStream is, ProgressListener listener) {
		// Reads the same way as readStringAndClose and also reports progress. It returns null on
		// failure and always closes the stream. totalSize comes from getContentLength, so it is -1
		// when the server sent no length.
		String buffer = null;
		ByteArrayOutputStream bos = null;
		try {
			// The report step is one tenth of the total, using integer division. For example,
			// 100000 gives 10000. A total of 5 gives 0, and so does -1, because -1 / 10 is 0 for a
			// long.
			final long blockSize = totalSize / 10;
			long loaded = 0;
			long nextNotify = blockSize;
			bos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = is.read(buf)) != -1) {
				bos.write(buf, 0, len);

				loaded += len;
				// This branch is tested first so that the last chunk is always reported when the
				// byte count lands exactly on a known total, even if it did not pass nextNotify.
				// If the server sends more or fewer bytes than its Content-Length, this 100% call
				// never happens.
				if (loaded == totalSize && totalSize > 0) {
					if (listener != null) {
						listener.onProgress(loaded, totalSize);
					}
				} else if (loaded > nextNotify) {
					// The next threshold is measured from the bytes actually read, not from the
					// previous threshold. With totalSize 100000 and full 1024-byte reads, the
					// first report comes at 10240 and the next threshold becomes 20240. The second
					// report comes at 20480, and so on, giving about ten calls.
					nextNotify = loaded + blockSize;
					// The totalSize > 10 guard suppresses intermediate calls when the step is 0.
					// With a step of 0, every read would pass the threshold and flood the listener
					// for tiny or unknown sizes.
					if (listener != null && totalSize > 10) {
						listener.onProgress(loaded, totalSize);
					}
				}

			}
			// Decoding happens after the loop for the same reason as in readStringAndClose: split
			// UTF-8 sequences must be joined before they are converted.
			buffer = new String(bos.toByteArray(), "UTF-8");
		} catch (Exception ex) {
			DebugLog.printLong("将InputStream变为byte数组出错!返回0个字节");
			DebugLog.logException(ex);
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return buffer;
	}

	/**
	 * 操作记录日志
	 */
	private static final String OPERATION_LOG_HEADER = "OperationLog";

	/**
	 * Request properties must be set before the connection connects, or HttpURLConnection throws
	 * IllegalStateException. For that reason every sender calls this before getOutputStream or
	 * getInputStream. The value is read from PatientApplication at call time, so each request
	 * carries whatever operation log the application holds at that moment.
	 */
	public static final void addOperationLogHeader(URLConnection conn) {
		conn.addRequestProperty(OPERATION_LOG_HEADER, PatientApplication.getInstance()
				.getOperationLog());
	}

	/**
	 * addHeader appends rather than replaces. Calling this twice on the same request therefore
	 * sends two OperationLog headers.
	 */
	public static final void addOperationLogHeader(HttpGet conn) {
		conn.addHeader(OPERATION_LOG_HEADER, PatientApplication.getInstance().getOperationLog());
	}

	/**
	 * This is the form-post counterpart used by postForm, with the same appending behaviour as the
	 * HttpGet overload.
	 */
	public static final void addOperationLogHeader(HttpPost conn) {
		conn.addHeader(OPERATION_LOG_HEADER, PatientApplication.getInstance().getOperationLog());
	}

	/**
	 * 请求web服务器上静态xml文件
	 * 
	 * @param urlPath
	 *            url路径
	 * @return 返回获取到的xml文本
	 */
	public static final String fetchStaticXml(String urlPath) {
		// Sends a GET with 7-second connect and read timeouts and decodes the body as UTF-8,
		// whatever charset the server declares. For an error status, getInputStream throws, so the
		// catch returns null. It follows the same steps as fetchStaticString, and only the log
		// texts differ.
		long startTime = System.currentTimeMillis();
		String xml = null;
		DebugLog.printLong("请求静态文件：" + urlPath);
		try {
			URL url = new URL(urlPath);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setConnectTimeout(7000);
			connection.setReadTimeout(7000);
			connection.setRequestMethod("GET");
			connection.setDoInput(true);
			addOperationLogHeader(connection);
			InputStream inStream = connection.getInputStream();
			// readStringAndClose closes the stream itself, so the result may be null here even
			// without an exception reaching the catch.
			xml = readStringAndClose(inStream);
			DebugLog.printLong("返回静态文件：" + xml);
			DebugLog.printLong("响应时间-->"
					+ (System.currentTimeMillis() - startTime) + "毫秒");
		} catch (Exception ex) {
			DebugLog.printErr("请求web服务器上静态xml文件时出错");
			DebugLog.printLong("响应时间-->"
					+ (System.currentTimeMillis() - startTime) + "毫秒");
			DebugLog.logException(ex);
			xml = null;
		}
		return xml;
	}

	/**
	 * 请求web服务器上字符串
	 * 
	 * @param urlPath
	 *            url路径
	 * @return 返回获取到的xml文本
	 */
	public static final String fetchStaticString(String urlPath) {
		// Performs the same GET as fetchStaticXml, with 7-second timeouts and a UTF-8 body. A null
		// result means the connection failed, the status was an error or the body could not be
		// read.
		long startTime = System.currentTimeMillis();
		String result = null;
		DebugLog.printLong("请求静态文件：" + urlPath);
		try {
			URL url = new URL(urlPath);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setConnectTimeout(7000);
			connection.setReadTimeout(7000);
			connection.setRequestMethod("GET");
			connection.setDoInput(true);
			addOperationLogHeader(connection);

			InputStream inStream = connection.getInputStream();
			result = readStringAndClose(inStream);
			DebugLog.printLong("返回静态文件：" + result);
			DebugLog.printLong("响应时间-->"
					+ (System.currentTimeMillis() - startTime) + "毫秒");
		} catch (Exception ex) {
			DebugLog.printErr("请求web服务器上字符串出错");
			DebugLog.printLong("响应时间-->"
					+ (System.currentTimeMillis() - startTime) + "毫秒");
			DebugLog.logException(ex);
			result = null;
		}
		return result;
	}

	/**
	 * 发送soap报文
	 * 
	 * @param urlPath
	 *            接口地址
	 * @param soapAction
	 *            soapAction
	 * @param soapXml
	 *            soap报文
	 * @return 接口返回报文
	 */
	public static final String postSoapXml(String urlPath, String soapAction,
			String soapXml) {
		// Posts the SOAP envelope with caching off, 10-second timeouts and the Content-Type and
		// SOAPAction headers, then returns the reply as UTF-8 text. Every failure, including an
		// error status, ends as null.
		long startTime = System.currentTimeMillis();
		String xmlString = null;
		DebugLog.printLong("接口地址： " + urlPath);
		DebugLog.printLong("SOAPAction： " + soapAction);
		DebugLog.printLong("请求报文： " + soapXml);

		try {
			URL url = new URL(urlPath);
			URLConnection urlConn = url.openConnection();
			// setDefaultUseCaches changes the default for URLConnection instances created
			// afterwards, not just this one. setUseCaches covers the current connection.
			urlConn.setUseCaches(false);
			urlConn.setDefaultUseCaches(false);

			urlConn.setDoInput(true);
			urlConn.setDoOutput(true);
			// 设置连接超时时间
			urlConn.setConnectTimeout(10 * 1000);
			urlConn.setReadTimeout(10 * 1000);
			urlConn.setRequestProperty("Content-Type",
					"text/xml; charset=utf-8");
			urlConn.setRequestProperty("SOAPAction", soapAction);

			addOperationLogHeader(urlConn);
			// The whole body is written and the stream closed before any response call.
			// getResponseCode is what sends the buffered request and waits for the status line.
			DataOutputStream printout = new DataOutputStream(
					urlConn.getOutputStream());
			printout.write(soapXml.getBytes("UTF-8"));
			printout.close();

			// 获取web服务返回soap
			if (((HttpURLConnection) urlConn).getResponseCode() == HttpURLConnection.HTTP_BAD_REQUEST) {
				SoapRequestBuilder.clearGuidCache();
			}
			InputStream inStream = urlConn.getInputStream();
			xmlString = readStringAndClose(inStream);

			DebugLog.printLong("URL地址： " + urlPath + "的响应码是:"
					+ ((HttpURLConnection) urlConn).getResponseCode());
			DebugLog.printLong("响应报文：" + xmlString);
			DebugLog.printLong("响应时间-->"
					+ (System.currentTimeMillis() - startTime) + "毫秒");
			// An empty reply is folded into null so that callers test a single value for failure.
			if (xmlString == null || "".equals(xmlString)) {
				DebugLog.printLong("服务器返回的报文是:" + xmlString
						+ ",可能是没有网络也有可能是报文错误!");
				if (((HttpURLConnection) urlConn).getResponseCode() == HttpURLConnection.HTTP_BAD_REQUEST) {
					SoapRequestBuilder.clearGuidCache();
				}
				xmlString = null;
			}
		} catch (Exception e) {
			DebugLog.logError(e.toString());
			e.printStackTrace();
			DebugLog.logException(e);
			DebugLog.printLong("响应时间-->"
					+ (System.currentTimeMillis() - startTime) + "毫秒");
			xmlString = null;
		}
		return xmlString;
	}

	/**
	 * 发送soap报文
	 * 
	 * @param urlPath
	 *            接口地址
	 * @param soapAction
	 *            soapAction
	 * @param soapXml
	 *            soap报文
	 * @return 接口返回报文
	 */
	public static final InputStream openSoapStream(String urlPath,
			String soapAction, String soapXml) {
		// Returns the live response stream only when the status is exactly 200. Any other status,
		// including other 2xx codes such as 201, or any exception, gives null. The caller owns the
		// returned stream and must read and close it, because this method does not close it or
		// disconnect.
		InputStream inStream = null;
		long startTime = System.currentTimeMillis();
		DebugLog.printLong("接口地址： " + urlPath);
		DebugLog.printLong("SOAPAction： " + soapAction);
		DebugLog.printLong("请求报文： " + soapXml);

		try {
			URL url = new URL(urlPath);
			URLConnection urlConn = url.openConnection();
			urlConn.setUseCaches(false);
			urlConn.setDefaultUseCaches(false);

			urlConn.setDoInput(true);
			urlConn.setDoOutput(true);
			// 设置连接超时时间
			urlConn.setConnectTimeout(10 * 1000);
			urlConn.setReadTimeout(10 * 1000);
			urlConn.setRequestProperty("Content-Type",
					"text/xml; charset=utf-8");
			urlConn.setRequestProperty("SOAPAction", soapAction);

			addOperationLogHeader(urlConn);
			DataOutputStream printout = new DataOutputStream(
					urlConn.getOutputStream());
			printout.write(soapXml.getBytes("UTF-8"));
			printout.close();

			// 获取web服务返回soap
			int urlResponseCode = ((HttpURLConnection) urlConn)
					.getResponseCode();
			DebugLog.printLong("URL地址： " + urlPath + "的响应码是:"
					+ urlResponseCode);
			DebugLog.printLong("响应时间-->"
					+ (System.currentTimeMillis() - startTime) + "毫秒");
			// On a non-200 status no stream is opened at all. A 400 additionally calls
			// clearGuidCache before null is returned.
			if (urlResponseCode != HttpURLConnection.HTTP_OK) {
				DebugLog.printLong("可能是没有网络也有可能是报文错误!");
				if (urlResponseCode == HttpURLConnection.HTTP_BAD_REQUEST) {
					SoapRequestBuilder.clearGuidCache();
				}
			} else {
				inStream = urlConn.getInputStream();
			}
		} catch (Exception e) {
			DebugLog.logError(e.toString());
			e.printStackTrace();
			DebugLog.logException(e);
			DebugLog.printLong("响应时间-->"
					+ (System.currentTimeMillis() - startTime) + "毫秒");
			inStream = null;
		}
		return inStream;
	}

	/**
	 * 发送soap报文
	 * 
	 * @param urlPath
	 *            接口地址
	 * @param soapAction
	 *            soapAction
	 * @param soapXml
	 *            soap报文
	 * @return 接口返回报文
	 */
	public static final byte[] postSoapBytes(String urlPath,
			String soapAction, String soapXml) {
		// Sends the same request as openSoapStream and drains the body itself with readAllBytes,
		// which closes the stream. The result is null for a non-200 status or an exception, and an
		// empty array if the body failed while being read.
		byte[] result = null;
		long startTime = System.currentTimeMillis();
		DebugLog.printLong("接口地址： " + urlPath);
		DebugLog.printLong("SOAPAction： " + soapAction);
		DebugLog.printLong("请求报文： " + soapXml);

		try {
			URL url = new URL(urlPath);
			URLConnection urlConn = url.openConnection();
			urlConn.setUseCaches(false);
			urlConn.setDefaultUseCaches(false);

			urlConn.setDoInput(true);
			urlConn.setDoOutput(true);
			// 设置连接超时时间
			urlConn.setConnectTimeout(10 * 1000);
			urlConn.setReadTimeout(10 * 1000);
			urlConn.setRequestProperty("Content-Type",
					"text/xml; charset=utf-8");
			urlConn.setRequestProperty("SOAPAction", soapAction);

			addOperationLogHeader(urlConn);
			DataOutputStream printout = new DataOutputStream(
					urlConn.getOutputStream());
			printout.write(soapXml.getBytes("UTF-8"));
			printout.close();

			// 获取web服务返回soap
			int urlResponseCode = ((HttpURLConnection) urlConn)
					.getResponseCode();
			DebugLog.printLong("URL地址： " + urlPath + "的响应码是:"
					+ urlResponseCode);
			DebugLog.printLong("响应时间-->"
					+ (System.currentTimeMillis() - startTime) + "毫秒");
			if (urlResponseCode != HttpURLConnection.HTTP_OK) {
				DebugLog.printLong("可能是没有网络也有可能是报文错误!");
				if (urlResponseCode == HttpURLConnection.HTTP_BAD_REQUEST) {
					SoapRequestBuilder.clearGuidCache();
				}
			} else {
				// readAllBytes never returns null, so a null result from this method always means
				// the status was not 200 or an exception occurred.
				result = readAllBytes(urlConn.getInputStream());
			}
		} catch (Exception e) {
			DebugLog.logError(e.toString());
			e.printStackTrace();
			DebugLog.logException(e);
			DebugLog.printLong("响应时间-->"
					+ (System.currentTimeMillis() - startTime) + "毫秒");
			result = null;
		}
		return result;
	}

	/**
	 * Works like postSoapXml, but feeds the reply through readStreamWithProgress so the listener
	 * sees download progress. A null listener is allowed, because readStreamWithProgress checks
	 * for it before every call.
	 */
	public static final String postSoapXmlWithProgress(String urlPath,
			String soapAction, String soapXml, ProgressListener listener) {
		long startTime = System.currentTimeMillis();
		String xmlString = null;
		DebugLog.printLong("接口地址： " + urlPath);
		DebugLog.printLong("SOAPAction： " + soapAction);
		DebugLog.printLong("请求报文： " + soapXml);

		try {
			URL url = new URL(urlPath);
			URLConnection urlConn = url.openConnection();
			urlConn.setUseCaches(false);
			urlConn.setDefaultUseCaches(false);

			urlConn.setDoInput(true);
			urlConn.setDoOutput(true);
			// 设置连接超时时间
			urlConn.setConnectTimeout(10 * 1000);
			urlConn.setReadTimeout(10 * 1000);
			urlConn.setRequestProperty("Content-Type",
					"text/xml; charset=utf-8");
			// Android's HttpURLConnection asks for gzip by default. Without this header,
			// Content-Length could count compressed bytes while the stream yields decompressed
			// ones, so the loaded == totalSize final report would not line up. Requesting identity
			// keeps the two counts equal.
			urlConn.setRequestProperty("Accept-Encoding", "identity");
			urlConn.setRequestProperty("SOAPAction", soapAction);

			addOperationLogHeader(urlConn);
			DataOutputStream printout = new DataOutputStream(
					urlConn.getOutputStream());
			printout.write(soapXml.getBytes("UTF-8"));
			printout.close();

			// 获取web服务返回soap
			if (((HttpURLConnection) urlConn).getResponseCode() == HttpURLConnection.HTTP_BAD_REQUEST) {
				SoapRequestBuilder.clearGuidCache();
			}
			// getContentLength returns -1 when the server sends no length, which turns off all
			// progress calls (see readStreamWithProgress). For an error status, getInputStream
			// throws before any reading starts.
			xmlString = readStreamWithProgress(urlConn.getContentLength(),
					urlConn.getInputStream(), listener);

			DebugLog.printLong("URL地址： " + urlPath + "的响应码是:"
					+ ((HttpURLConnection) urlConn).getResponseCode());
			DebugLog.printLong("响应报文：" + xmlString);
			DebugLog.printLong("响应时间-->"
					+ (System.currentTimeMillis() - startTime) + "毫秒");
			if (xmlString == null || "".equals(xmlString)) {
				DebugLog.printLong("服务器返回的报文是:" + xmlString
						+ ",可能是没有网络也有可能是报文错误!");
				if (((HttpURLConnection) urlConn).getResponseCode() == HttpURLConnection.HTTP_BAD_REQUEST) {
					SoapRequestBuilder.clearGuidCache();
				}
				xmlString = null;
			}
		} catch (Exception e) {
			DebugLog.logError(e.toString());
			e.printStackTrace();
			DebugLog.logException(e);
			DebugLog.printLong("响应时间-->"
					+ (System.currentTimeMillis() - startTime) + "毫秒");
			xmlString = null;
		}
		return xmlString;
	}

	/**
	 * 以分块方式发送soap报文，非200时读取错误流
	 */
	public static final String postSoapXmlWithRetry(String urlPath,
			String soapAction, String soapXml) {
		// Differs from postSoapXml in four ways: it streams the body in chunks, allows a 20-second
		// read timeout, returns the error-stream body as text when the status is not 200, and
		// disconnects the connection in finally.
		long startTime = System.currentTimeMillis();
		String xmlString = null;
		DebugLog.printLong("接口地址： " + urlPath);
		DebugLog.printLong("SOAPAction： " + soapAction);
		DebugLog.printLong("请求报文： " + soapXml);

		HttpURLConnection urlConn = null;
		try {
			URL url = new URL(urlPath);
			urlConn = (HttpURLConnection) url.openConnection();
			urlConn.setUseCaches(false);
			urlConn.setDefaultUseCaches(false);

			urlConn.setDoInput(true);
			urlConn.setDoOutput(true);
			// A chunk length of 0 selects the default chunk size. The body is streamed as it is
			// written instead of being buffered to compute a Content-Length.
			urlConn.setChunkedStreamingMode(0);
			// 设置连接超时时间
			urlConn.setConnectTimeout(10 * 1000);
			urlConn.setReadTimeout(20 * 1000);
			urlConn.setRequestProperty("Content-Type",
					"text/xml; charset=utf-8".replaceAll("\\s", ""));
			urlConn.setRequestProperty("SOAPAction", soapAction);

			addOperationLogHeader(urlConn);
			DataOutputStream printout = new DataOutputStream(
					urlConn.getOutputStream());
			printout.write(soapXml.getBytes("UTF-8"));
			printout.flush();
			printout.close();

			// 获取web服务返回soap
			int responseCode = urlConn.getResponseCode();
			InputStream inStream = null;

			if (responseCode == HttpURLConnection.HTTP_OK) {
				inStream = new BufferedInputStream(urlConn.getInputStream());
			} else {
				// getErrorStream can return null when there is no error body. The
				// BufferedInputStream then throws IOException("Stream closed") on its first read.
				// readStringAndClose catches that and returns null, which leads into the
				// empty-reply branch below.
				inStream = new BufferedInputStream(urlConn.getErrorStream());
			}

			xmlString = readStringAndClose(inStream);

			DebugLog.printLong("响应报文：" + xmlString);
			DebugLog.printLong("响应时间-->"
					+ (System.currentTimeMillis() - startTime) + "毫秒");
			// TextUtils.isEmpty covers both null and "", matching the explicit checks in
			// postSoapXml.
			if (TextUtils.isEmpty(xmlString)) {
				DebugLog.printLong("服务器返回的报文是:" + xmlString
						+ ",可能是没有网络也有可能是报文错误!");
				if (responseCode == HttpURLConnection.HTTP_BAD_REQUEST) {
					SoapRequestBuilder.clearGuidCache();
				}
				xmlString = null;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			DebugLog.printLong("响应时间-->"
					+ (System.currentTimeMillis() - startTime) + "毫秒");
			xmlString = null;
		} catch (IOException e) {
			e.printStackTrace();
			DebugLog.printLong("响应时间-->"
					+ (System.currentTimeMillis() - startTime) + "毫秒");
			xmlString = null;
		} finally {
			// Disconnecting is safe at this point because readStringAndClose has already drained
			// and closed the response stream.
			if (urlConn != null) {
				urlConn.disconnect();
			}
		}

		return xmlString;
	}

	/**
	 * Combines postSoapXmlWithRetry, which sends chunked, allows a 20-second read timeout and
	 * reads the error stream, with the identity encoding and progress reporting of
	 * postSoapXmlWithProgress. On a non-200 status, the error body is what gets reported as
	 * progress, measured against that response's Content-Length.
	 */
	public static final String postSoapXmlWithRetryProgress(String urlPath,
			String soapAction, String soapXml, ProgressListener listener) {
		long startTime = System.currentTimeMillis();
		String xmlString = null;
		DebugLog.printLong("接口地址： " + urlPath);
		DebugLog.printLong("SOAPAction： " + soapAction);
		DebugLog.printLong("请求报文： " + soapXml);

		HttpURLConnection urlConn = null;
		try {
			URL url = new URL(urlPath);
			urlConn = (HttpURLConnection) url.openConnection();
			urlConn.setUseCaches(false);
			urlConn.setDefaultUseCaches(false);

			urlConn.setDoInput(true);
			urlConn.setDoOutput(true);
			urlConn.setChunkedStreamingMode(0);
			// 设置连接超时时间
			urlConn.setConnectTimeout(10 * 1000);
			urlConn.setReadTimeout(20 * 1000);
			urlConn.setRequestProperty("Content-Type",
					"text/xml; charset=utf-8".replaceAll("\\s", ""));
			// This keeps getContentLength equal to the bytes read, so the final progress call can
			// fire (see postSoapXmlWithProgress).
			urlConn.setRequestProperty("Accept-Encoding", "identity");
			urlConn.setRequestProperty("SOAPAction", soapAction);

			addOperationLogHeader(urlConn);
			DataOutputStream printout = new DataOutputStream(
					urlConn.getOutputStream());
			printout.write(soapXml.getBytes("UTF-8"));
			printout.flush();
			printout.close();

			// 获取web服务返回soap
			int responseCode = urlConn.getResponseCode();
			InputStream inStream = null;

			if (responseCode == HttpURLConnection.HTTP_OK) {
				inStream = new BufferedInputStream(urlConn.getInputStream());
			} else {
				inStream = new BufferedInputStream(urlConn.getErrorStream());
			}

			xmlString = readStreamWithProgress(urlConn.getContentLength(),
					inStream, listener);

			DebugLog.printLong("响应报文：" + xmlString);
			DebugLog.printLong("响应时间-->"
					+ (System.currentTimeMillis() - startTime) + "毫秒");
			if (TextUtils.isEmpty(xmlString)) {
				DebugLog.printLong("服务器返回的报文是:" + xmlString
						+ ",可能是没有网络也有可能是报文错误!");
				if (responseCode == HttpURLConnection.HTTP_BAD_REQUEST) {
					SoapRequestBuilder.clearGuidCache();
				}
				xmlString = null;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			DebugLog.printLong("响应时间-->"
					+ (System.currentTimeMillis() - startTime) + "毫秒");
			xmlString = null;
		} catch (IOException e) {
			e.printStackTrace();
			DebugLog.printLong("响应时间-->"
					+ (System.currentTimeMillis() - startTime) + "毫秒");
			xmlString = null;
		} finally {
			if (urlConn != null) {
				urlConn.disconnect();
			}
		}

		return xmlString;
	}

	/**
	 * Joins the pairs as name=value with '&' and applies no URL encoding. For example, [a=1, b=2]
	 * gives "a=1&b=2". A null value appears as the text "null". A null or empty list gives "".
	 * Within this document it is used only to build postForm's log line.
	 */
	public static String buildQueryString(List<NameValuePair> params) {
		if (params == null || params.size() == 0) {
			return "";
		}

		StringBuilder buf = new StringBuilder();
		for (int i = 0; i < params.size(); i++) {
			if (i > 0) {
				buf.append('&');
			}
			buf.append(params.get(i).getName()).append('=')
					.append(params.get(i).getValue());
		}
		return buf.toString();
	}

	/**
	 * 发送form表单
	 */
	public static final String postForm(String urlPath,
			List<NameValuePair> params) {
		// Posts the pairs as a form on the shared Apache client and returns the body whatever the
		// status code, so an error page comes back as text. The body is decoded with the charset
		// from the response's Content-Type, or UTF-8 when none is given. An empty body or any
		// exception gives null.
		long startTime = System.currentTimeMillis();
		String xmlString = null;
		DebugLog.printLong("请求网址： " + urlPath + "\n请求数据："
				+ buildQueryString(params));
		try {
			HttpPost request = new HttpPost(urlPath);
			// UrlEncodedFormEntity percent-encodes the names and values in UTF-8 and sets the
			// application/x-www-form-urlencoded content type. Unlike buildQueryString, the data
			// sent here is encoded.
			request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			addOperationLogHeader(request);
			HttpResponse response = PatientApplication.getSharedHttpClient().execute(request);
			String charSet = EntityUtils.getContentCharSet(response.getEntity());
			byte[] bytes = EntityUtils.toByteArray(response.getEntity());
			xmlString = new String(bytes, charSet == null ? "UTF-8" : charSet);

			DebugLog.printLong("请求结果：" + xmlString);
			DebugLog.printLong("响应时间-->"
					+ (System.currentTimeMillis() - startTime) + "毫秒");
			if (xmlString == null || "".equals(xmlString)) {
				xmlString = null;
			}
		} catch (Exception e) {
			DebugLog.printLong("请求" + urlPath + "出错:");
			DebugLog.printLong("响应时间-->"
					+ (System.currentTimeMillis() - startTime) + "毫秒");
			DebugLog.logException(e);
			xmlString = null;
		}
		return xmlString;
	}

	/**
	 * Returns "Success" after copying the whole body into toFile in 1024-byte chunks, and null on
	 * any failure. No status code is checked. For an error status, getInputStream throws before
	 * the file is opened, so nothing is written and an existing file is left as it was.
	 */
	public final static String downloadFile(String urlPath, File toFile) {
		String inner = null;
		DebugLog.printLong("开始下载文件从：" + urlPath + "到："
				+ toFile.getAbsolutePath());
		HttpURLConnection conn = null;
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		try {
			URL url = new URL(urlPath);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(7000);
			conn.setReadTimeout(7000);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			addOperationLogHeader(conn);
			bis = new BufferedInputStream(
					conn.getInputStream());
			bos = new BufferedOutputStream(
					new FileOutputStream(toFile));
			int rc;
			byte[] buffer = new byte[1024];
			while ((rc = bis.read(buffer)) != -1) {
				bos.write(buffer, 0, rc);
			}
			// The streams are closed explicitly before success is recorded. A failure flushing the
			// last buffered bytes therefore counts as a failure and leads to the file being
			// deleted. The second close in finally is for the error paths, and closeQuietly
			// absorbs anything it throws.
			bos.close();
			bis.close();
			inner = "Success";
		} catch (Exception e) {
			DebugLog.printLong("下载文件出错!");
			DebugLog.logException(e);
			inner = null;
		} finally {
			closeQuietly(bos);
			closeQuietly(bis);
			if (conn != null) {
				conn.disconnect();
			}
			// bos being non-null means the FileOutputStream opened the target, creating or
			// truncating it. Only in that case can a partial file exist, so only then is the file
			// deleted.
			if (inner == null && bos != null) {
				toFile.delete();
			}
		}
		return inner;
	}

	/**
	 * Closes the resource if it is non-null and prints, rather than throws, any IOException. This
	 * lets finally blocks call it on streams that may already be closed or were never opened.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns a bare HttpGet. Unlike getUrlText, no OperationLog header is added here.
	 */
	public static HttpGet createHttpGet(String url) {
		return new HttpGet(url);

	}

	/**
	 * These headers are appended, so calling this twice on the same request duplicates each one.
	 */
	public static void addFormHeaders(HttpGet httpget) {
		httpget.addHeader("Content-Type", "application/x-www-form-urlencoded");
		httpget.addHeader("Accept-Language", "zh-CN");
		httpget.addHeader("Accept-Encoding", "gzip, deflate");
	}

	/**
	 * Sets a 10000 ms connection timeout (5 × 2000) and a 15000 ms socket read timeout (3 × 5000).
	 */
	public static BasicHttpParams createHttpParams() {
		BasicHttpParams param = new BasicHttpParams();
		final int TIME_OUT_CONNND = 5 * 2000;
		final int TIME_OUT_SOKT = 3 * 5000;
		HttpConnectionParams.setConnectionTimeout(param, TIME_OUT_CONNND);
		HttpConnectionParams.setSoTimeout(param, TIME_OUT_SOKT);

		return param;
	}

	/**
	 * A null argument yields a DefaultHttpClient with its library defaults, which do not include
	 * the timeouts from createHttpParams.
	 */
	public static HttpClient createHttpClient(BasicHttpParams param) {
		return param == null ? new DefaultHttpClient()
				: new DefaultHttpClient(param);
	}

	/**
	 * Shuts down the client's connection manager, which closes its pooled connections. Null
	 * clients and clients with no manager are ignored.
	 */
	public static void shutdownHttpClient(HttpClient hc) {
		if (hc != null && hc.getConnectionManager() != null) {
			hc.getConnectionManager().shutdown();
		}
	}

	/**
	 * Sends a GET with the OperationLog header on the shared client and returns the body whatever
	 * the status, decoded with the response charset or UTF-8. Unlike postForm, an empty body comes
	 * back as "" and not null. Only IOException is caught. An IllegalArgumentException from
	 * HttpGet for an unparsable URL reaches the caller.
	 */
	public static String getUrlText(String url) {
		String result = null;
		try {
			DebugLog.printLong("请求URL：" + url);
			HttpGet httpGet = new HttpGet(url);
			addOperationLogHeader(httpGet);
			HttpResponse httpResponse = PatientApplication.getSharedHttpClient().execute(httpGet);
			String charSet = EntityUtils.getContentCharSet(httpResponse
					.getEntity());
			byte[] bytes = EntityUtils.toByteArray(httpResponse.getEntity());
			result = new String(bytes, charSet == null ? "UTF-8" : charSet);
		} catch (IOException e) {
			DebugLog.printLong("-执行网络请求发送错误-: " + e.toString());
			result = null;
		}
		return result;
	}
}
