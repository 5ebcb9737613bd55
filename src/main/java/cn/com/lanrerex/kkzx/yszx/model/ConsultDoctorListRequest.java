package cn.com.lanrerex.kkzx.yszx.model;

/**
 * 描述：咨询医生数据请求Model
 */
public class ConsultDoctorListRequest {

	/**
	 * 请求URL
	 */
	public String requestURL;
	/**
	 * 记录数
	 */
	public int RecordCount;
	/**
	 * 当前页
	 */
	public int PageIndex;
	/**
	 * PageSize
	 */
	public int PageSize;
}
