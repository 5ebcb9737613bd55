/*
 * Lists six report kinds and converts between them and localized Android string resources. getBGLX
 * turns a constant into display text from R.string, getTypeResId picks the constant's timeline
 * drawable, and getDzdaType maps a display name back to a constant. getDzdaType accepts both the
 * primary and the _v1 variant of each resource. The fullname field holds a hard-coded Chinese
 * label that does not depend on those resources. Names that are not recognised fall back to OTHER,
 * so every input yields some constant.
 */
package cn.com.lanrerex.patient.enumclass;

import android.content.Context;

import com.lanrerex.kkol.R;

public enum DzdaType
{
	TJBG("体检报告"),JYBG("基因报告"),JYD("化验单"),BL("病历"),CF("处方"),OTHER("其它");
	
	private final String fullname;
	
	DzdaType(String fullname){
        this.fullname = fullname;
    }
	
	public String fullname(){
        return fullname;
    }
	
	/**
	 * 根据报告类型枚举值返回报告名称
	 * 
	 * @param context 上下文
	 * @return
	 */
	public String getBGLX(Context context){
		// Every current constant has a case, so null is returned only if a new constant is added
		// without one.
		String bglx = null;
		switch (this) {
		case TJBG:
			bglx = context.getString(R.string.medical_report);
			break;
		case JYBG:
			bglx = context.getString(R.string.gene_report);
			break;
		case JYD:
			bglx = context.getString(R.string.laboratory);
			break;
		case BL:
			bglx = context.getString(R.string.electronic_medical_record);
			break;
		case CF:
			bglx = context.getString(R.string.outpatient_prescription);
			break;
		case OTHER:
			bglx = context.getString(R.string.other);
			break;
		default:
			break;
		}
		return bglx;
	}
	
	
	/**
	 * 根据报告类型枚举值返回报告在时间轴的图标资源ID
	 * @param context
	 * @return
	 */
	public int getTypeResId(Context context){
		int resId = 0;
		switch (this) {
		case TJBG:
			resId = R.drawable.icon_informe_timeline_health_record_type_medical_report;
			break;
		case JYBG:
			resId = R.drawable.icon_informe_timeline_health_record_type_gene_report;
			break;
		case JYD:
			resId = R.drawable.icon_informe_timeline_health_record_type_laboratory;
			break;
		case BL:
			resId = R.drawable.icon_informe_timeline_health_record_type_electronic_medical_record;
			break;
		case CF:
			resId = R.drawable.icon_informe_timeline_health_record_type_outpatient_prescription;
			break;
		case OTHER:
			resId = R.drawable.icon_informe_timeline_health_record_type_other;
			break;
		default:
			break;
		}
		return resId;
	}
	
	/**
	 * 取得DzdaType,例：体检报告，基因报告等等
	 * @param context
	 * @param displayName 表示例：体检报告，基因报告等等
	 * @return
	 */
	public static DzdaType getDzdaType(Context context, String displayName){
		// The checks run in a fixed order and the first match wins. A null displayName matches
		// nothing and yields OTHER.
		if(context.getString(R.string.medical_report).equals(displayName) || context.getString(R.string.medical_report_v1).equals(displayName)){
			 return DzdaType.TJBG;
		} else if (context.getString(R.string.electronic_medical_record).equals(displayName) || context.getString(R.string.electronic_medical_record_v1).equals(displayName)) {
			return DzdaType.BL;
		} else if (context.getString(R.string.outpatient_prescription).equals(displayName) || context.getString(R.string.outpatient_prescription_v1).equals(displayName)) {
			return DzdaType.CF;
		} else if (context.getString(R.string.laboratory).equals(displayName) || context.getString(R.string.laboratory_v1).equals(displayName)) {
			return DzdaType.JYD;
		} else if (context.getString(R.string.gene_report).equals(displayName) || context.getString(R.string.gene_report_v1).equals(displayName)) {
			return DzdaType.JYBG;
		}
		// R.string.other is never compared, so its own text also reaches OTHER through this
		// fallback.
		return  DzdaType.OTHER;
	}
}
