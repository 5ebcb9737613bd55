/*
 * Builds the summary page in code from values given to the constructor: the conclusion and advice
 * under bold titles, the doctor right-aligned, an optional tappable phone line, and a row of up to
 * two equal-width buttons. Empty or blank text shows as NONE_TEXT through orNone. The consult and
 * diet buttons appear only when their listeners are non-null. The consult button carries the
 * department and the doctor in view tags for its listener to read.
 */
package cn.com.lanrerex.patient.report;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.lanrerex.patient.base.ItemFactory;

import com.lanrerex.kkol.R;

/**
 * 报告的第一页：总检结论和复查建议，带总检医生、咨询医生、饮食建议和体检中心电话。
 * 没有对应的布局文件，页面在代码里搭起来。
 * "咨询医生"按钮带着 ConsultClickListener 要的两个标签：textView1 为科室（这里是"总检"），
 * textView2 为医生名。
 */
public class ReviewAdvisePage extends ItemFactory {

	static final String TITLE = "总检建议";
	static final String CONCLUSION_TITLE = "体检结论";
	static final String DOCTOR_LABEL = "总检医生：";
	static final String NONE_TEXT = "暂无";
	static final String DIET_TEXT = "饮食建议";
	static final String PHONE_LABEL = "联系体检中心：";
	static final String DEPARTMENT = "总检";

	private final String doctor;
	private final String appointmentId;
	private final String hospitalPhone;
	private final String conclusion;
	private final String advice;
	private final View.OnClickListener consultClickListener;
	private final View.OnClickListener dietClickListener;

	public ReviewAdvisePage(Context context, String doctor, String appointmentId, String hospitalPhone,
			String conclusion, String advice, View.OnClickListener consultClickListener,
			View.OnClickListener dietClickListener) {
		super(context);
		this.doctor = doctor;
		this.appointmentId = appointmentId;
		this.hospitalPhone = hospitalPhone;
		this.conclusion = conclusion;
		this.advice = advice;
		this.consultClickListener = consultClickListener;
		this.dietClickListener = dietClickListener;
	}

	public String getDoctor() {
		return doctor;
	}

	public String getAppointmentId() {
		return appointmentId;
	}

	public String getHospitalPhone() {
		return hospitalPhone;
	}

	public String getConclusion() {
		return conclusion;
	}

	public String getAdvice() {
		return advice;
	}

	@Override
	public CharSequence getTitle() {
		return TITLE;
	}

	/** 空的内容显示"暂无"，其余原样（服务器的换行保留）。 */
	static String orNone(String text) {
		// Covers null, empty and whitespace-only input; "  abc\n" becomes "abc" and "   " becomes
		// NONE_TEXT. Line breaks inside the text are kept.
		return TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim()) ? NONE_TEXT : text.trim();
	}

	/**
	 * Truncates the converted value, the same way as PrintPage.dp.
	 */
	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getContext().getResources().getDisplayMetrics());
	}

	private TextView addText(LinearLayout parent, CharSequence text, float sp, int color, boolean bold) {
		TextView view = new TextView(getContext());
		view.setText(text);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		view.setTextColor(color);
		if (bold) {
			// Fake bold thickens the regular face when drawn, so no separate bold font is needed.
			view.getPaint().setFakeBoldText(true);
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.topMargin = dp(8);
		parent.addView(view, params);
		return view;
	}

	private Button addButton(LinearLayout parent, CharSequence text, View.OnClickListener listener) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(listener);
		// Zero width with weight 1 splits the row equally between buttons; a single button takes
		// the whole row.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
		params.leftMargin = params.rightMargin = dp(4);
		parent.addView(button, params);
		return button;
	}

	@Override
	public View createView(ViewGroup parent) {
		Context context = getContext();
		ScrollView scrollView = new ScrollView(context);
		scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setPadding(dp(15), dp(10), dp(15), dp(15));
		scrollView.addView(content, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		int titleColor = Color.rgb(0x33, 0x33, 0x33);
		int textColor = Color.rgb(0x66, 0x66, 0x66);

		addText(content, CONCLUSION_TITLE, 17, titleColor, true);
		TextView conclusionView = addText(content, orNone(conclusion), 15, textColor, false);
		// Only the conclusion and advice texts get ids, so these two can be found by id in the
		// built view.
		conclusionView.setId(R.id.TextView1);

		addText(content, context.getString(R.string.csym_advice_on_health), 17, titleColor, true);
		TextView adviceView = addText(content, orNone(advice), 15, textColor, false);
		adviceView.setId(R.id.TextView2);

		TextView doctorView = addText(content, DOCTOR_LABEL + orNone(doctor), 15, textColor, false);
		doctorView.setGravity(Gravity.RIGHT);

		// The phone line is left out when there is no number; a tap opens the dialer with the
		// number filled in rather than placing a call.
		if (!TextUtils.isEmpty(hospitalPhone)) {
			TextView phoneView = addText(content, PHONE_LABEL + hospitalPhone, 15, Color.rgb(0x1e, 0x90, 0xff), false);
			phoneView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dial(v.getContext(), hospitalPhone);
				}
			});
		}

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		buttonParams.topMargin = dp(20);
		content.addView(buttons, buttonParams);
		if (consultClickListener != null) {
			Button consult = addButton(buttons, context.getString(R.string.advice_doctor), consultClickListener);
			// The tag keys are view ids: textView1 holds the department and textView2 the doctor,
			// with a null doctor stored as "" so the listener always reads a string.
			consult.setTag(R.id.textView1, DEPARTMENT);
			consult.setTag(R.id.textView2, doctor == null ? "" : doctor);
		}
		if (dietClickListener != null) {
			addButton(buttons, DIET_TEXT, dietClickListener);
		}
		return scrollView;
	}

	static void dial(Context context, String phone) {
		// Spaces around the number are trimmed before forming the tel: URI; NEW_TASK lets the
		// dialer start from a context that is not an Activity.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// 没有拨号程序（如平板）时不做事。
		}
	}
}
