package cn.com.lanrerex.patient.entity;

/**
 * 录入报告的一个检查项目（表 t_TJBG_TJ_TJBG_LR_XM 的一行），即 CheckItem。
 */
public class ReportItem extends CheckItem {
	private static final long serialVersionUID = 1L;
}
