package cn.com.lanrerex.patient.entity;

/**
 * REST 请求携带的身份信息：会员编号（code）、手机号（name）、设备号（remark）。
 */
public class AuthInfo extends StringTriple {
}
