/*
 * Carries the same code, message and value as ApiResult. Its only constructor needs all three
 * values, so there is no no-argument form.
 */
package cn.com.lanrerex.patient.entity;

/**
 * 请求结果状态（code 为 0 表示成功），同 ApiResult。
 */
public class ResultState extends ApiResult {
	private static final long serialVersionUID = 1L;

	public ResultState(int code, String message, String value) {
		super(code, message, value);
	}
}
