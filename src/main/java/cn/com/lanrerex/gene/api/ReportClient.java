package cn.com.lanrerex.gene.api;

import cn.com.lanrerex.gene.model.UserModel;
import cn.com.lanrerex.patient.common.UrlConfig;

import com.a.http.HttpConfigHolder;
import com.a.http.HttpRequest;
import com.a.http.JsonRequest;

import java.util.HashMap;

/**
 * Singleton client. The constructor fixes one configuration for every call: JSON requests sent by
 * POST to baseUrl, answers not encrypted, with request logging turned on.
 */
public class ReportClient extends HttpConfigHolder {
	private static volatile ReportClient instance;
	private final String baseUrl = UrlConfig.host("https://api.health.example/apiGene/Report/");

	public enum RequestType {
		GetGeneInfo
	}

	public static ReportClient getInstance() {
		if (instance == null)
			synchronized (ReportClient.class) {
				if (instance == null)
					instance = new ReportClient();
			}
		return instance;
	}

	private ReportClient() {
		JsonRequest.JsonRequestBuilder builder = new JsonRequest.JsonRequestBuilder(baseUrl)
				.setEncrypt(false).enableDebug();
		setConfig(builder.build());
	}
	
	/**
	 * 获取基因详细信息
	 * @param OrganId 机构标识
	 * @param PublishID 发布编号
	 * @param EncryptPwd 加密密码
	 * @param VerifyCode 校验码
	 * @param cb 请求回调
	 * @return 可取消的请求
	 */
	public HttpRequest.Cancelable getGeneInfo(String OrganId,String PublishID,String EncryptPwd,String VerifyCode,HttpRequest.AbstractCancelableTask<UserModel> cb) {
		// Parameters are sent under keys with a "user." prefix. The enum constant's name is passed
		// as the request name, so renaming GetGeneInfo changes the request that is sent.
		HashMap<String, String> args = new HashMap<String, String>();
		args.put("user.OrganID", OrganId);
		args.put("user.PublishID", PublishID);
		args.put("user.EncryptPwd", EncryptPwd);
		args.put("user.VerifyCode", VerifyCode);
		getConfig().postRequest(RequestType.GetGeneInfo.name(), args, cb,UserModel.class);
		// The callback object itself is returned as the Cancelable handle.
		return cb;
	}
	
}
