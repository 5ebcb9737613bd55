/*
 * Builds a blood-pressure dial entirely in code: a dial image, a rotating arrow, a status line, a
 * systolic/diastolic row with its unit, and a pulse line, stacked with RelativeLayout rules.
 * showMeasurement either restores the placeholder texts or passes the pair to
 * BloodPressureColor.classify to get a degree. It then rotates the arrow by that degree and starts
 * the three CountTextViews with the rotation's duration, so the numbers and the arrow run for the
 * same time. A MeterPreDrawListener is registered on the dial image, and onLayout places the arrow
 * using the width stored by resizeDial.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.devices.R;
import cn.com.lanrerex.kkzx.devices.chart.BloodPressureColor;
import cn.com.lanrerex.kkzx.devices.chart.DisplayUtils;

public class MeterLayout extends RelativeLayout {
	
	private static final String EMPTY_TEXT = "未测量";
	private static final String HEART_RATE_PLACEHOLDER = "心率:" + " -" + " 次/分钟";

	ImageView dialImage;
	
	ImageView arrowImage;
	
	int width = 0;
	
	int height = 0;
	
	/**
	 * Vertical pivot of the arrow rotation, as a fraction of parent height. raiseCenter and
	 * lowerCenter move it in 0.01 steps, and rotateArrow subtracts a resource-defined base from
	 * it.
	 */
	float centerRatio = 0.92f;
	
	/**
	 * Reused holder that BloodPressureColor.classify fills on every measurement; rotateArrow reads
	 * its degree.
	 */
	BloodPressureColor.DegreeColor result;
	
	TextView resultText;
	
	CountTextView systolicText,diastolicText;
	
	TextView unitText;
	
	CountTextView pulseText;

	private int tipTextSize;

	private int sysTextSize;
	
	public MeterLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	public MeterLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	public MeterLayout(Context context) {
		super(context);
		initViews();
	}
	
	/**
	 * Stores this layout's current size, which onLayout later uses to position the arrow. Before
	 * this runs, width is still 0.
	 */
	final void resizeDial(){
		this.width =getWidth();
		this.height = getHeight();
		LayoutParams dialLayout = (LayoutParams) dialImage.getLayoutParams();
		dialLayout.width = width;
		// Keeps the dial image at a 560:282 aspect ratio; for example, a width of 1120 px gives a
		// height of 564 px.
		dialLayout.height = (int)(width/560f *282);
		dialImage.setLayoutParams(dialLayout);
	}
	
	private void initViews(){
		log("init");
		tipTextSize = getResources().getDimensionPixelSize(R.dimen.device_blood_pressure_meter_view_tip_textsize);
		sysTextSize = getResources().getDimensionPixelSize(R.dimen.device_blood_pressure_meter_view_sys_textsize);
		result = new BloodPressureColor.DegreeColor();
		dialImage = new ImageView(getContext());
		arrowImage = new ImageView(getContext());
		resultText = new TextView(getContext());
		systolicText = new CountTextView(getContext());
		diastolicText = new CountTextView(getContext());
		unitText = new TextView(getContext());
		pulseText = new CountTextView(getContext());
		
		dialImage.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		dialImage.setImageResource(R.drawable.device_meter);
		dialImage.setScaleType(ImageView.ScaleType.FIT_XY);
		dialImage.getViewTreeObserver().addOnPreDrawListener(new MeterPreDrawListener(this));
		
		// The arrow is 50/720 of the screen width wide and 1.4 times that tall (1/0.714…). On a
		// 720 px screen that gives a 50 × 70 px arrow.
		float arrowWidth = DisplayUtils.getDisplayMetrics(getContext()).widthPixels * (50f/720f);
		arrowImage.setLayoutParams(new LayoutParams((int)arrowWidth, (int)(arrowWidth/0.714285714285714f)));
		arrowImage.setImageResource(R.drawable.device_icon_arrow);
		
		// The ids 1 and 2 exist only for the BELOW rules: the value row sits below resultText, and
		// the pulse line sits below that row.
		resultText.setId(1);
		resultText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		LayoutParams resultTextLayout = (LayoutParams) resultText.getLayoutParams();
		resultTextLayout.addRule(CENTER_HORIZONTAL);
		resultTextLayout.setMargins(0, DisplayUtils.dpToPx(getContext(), 60f), 0, 0);
		resultText.setLayoutParams(resultTextLayout);
		resultText.setTextColor(0xffadadad);
		resultText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipTextSize);
		
		systolicText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		systolicText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sysTextSize);
		systolicText.setText("- /");
		systolicText.setTextColor(getContext().getResources().getColor(R.color.base_gray));
		
		diastolicText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		diastolicText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sysTextSize);
		diastolicText.setText(" -");
		diastolicText.setTextColor(getContext().getResources().getColor(R.color.base_gray));
		
		unitText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) unitText.getLayoutParams();
		params.setMargins(5, 0, 0, 0);
		unitText.setLayoutParams(params);
		unitText.setText("mmHg");
		unitText.setTextColor(0xffb7b7b7);
		unitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipTextSize);
		
		LinearLayout linear = new LinearLayout(getContext());
		linear.setId(2);
		linear.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		linear.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams linearParams = (LayoutParams) linear.getLayoutParams();
		linearParams.addRule(CENTER_HORIZONTAL);
		linearParams.addRule(BELOW, resultText.getId());
		linearParams.setMargins(0, DisplayUtils.dpToPx(getContext(), 10f), 0, 0);
		linear.addView(systolicText);
		linear.addView(diastolicText);
		linear.addView(unitText);
		
		pulseText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		LayoutParams pulseTextParams = (LayoutParams) pulseText.getLayoutParams();
		pulseTextParams.addRule(CENTER_HORIZONTAL);
		pulseTextParams.addRule(BELOW, linear.getId());
		pulseTextParams.setMargins(0, DisplayUtils.dpToPx(getContext(), 10f), 0, 0);
		pulseText.setLayoutParams(pulseTextParams);
		pulseText.setText(HEART_RATE_PLACEHOLDER);
		pulseText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipTextSize);
		pulseText.setTextColor(0xffb7b7b7);
		
		addView(dialImage);
		addView(arrowImage);
		addView(resultText);
		addView(linear);
		addView(pulseText);
		setBackgroundColor(Color.parseColor("#f7f7f7"));
	}
	
	/**
	 * A value of -1 in any of the three arguments means no reading, and all texts go back to their
	 * placeholders.
	 */
	public void showMeasurement(int systolicValue,int diastolicValue,int pulseValue){
		if(systolicValue==-1||diastolicValue==-1||pulseValue==-1){
			resultText.setText(EMPTY_TEXT);
			systolicText.setText("- /");
			diastolicText.setText(" -");
			pulseText.setText(HEART_RATE_PLACEHOLDER);
		}else{
			resultText.setText("处理中");
			BloodPressureColor.classify(systolicValue, diastolicValue, result);
			// The duration returned by the arrow rotation is given to every counter, so the text
			// animations last as long as the arrow's swing.
			int duration = rotateArrow(result.getDegree());
			systolicText.setDelay(systolicValue);
			systolicText.setRightStr("/");
			systolicText.setTextColor(Color.GRAY);
			systolicText.setDuration(duration);
			systolicText.start();
			
			diastolicText.setDelay(diastolicValue);
			diastolicText.setTextColor(Color.GRAY);
			diastolicText.setDuration(duration);
			diastolicText.start();
			
			pulseText.setDuration(duration);
			pulseText.setDelay(pulseValue);
			pulseText.setLeftStr("心率 : ");
			pulseText.setRightStr(" 次/分");
			pulseText.start();
		}
	}
	
	/**
	 * Runs after the normal layout and re-centres the arrow horizontally at half the stored width.
	 * Vertically it sits at 50/282 of the dial height; for example, a dial height of 564 puts it
	 * at y = 100.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		LayoutParams dialLayout = (LayoutParams) dialImage.getLayoutParams();
		layoutArrow(width/2, (int)(dialLayout.height * (50f/282f)));
	}
	
	/**
	 * Returns the current pivot ratio that raiseCenter and lowerCenter adjust.
	 */
	public float getM_centery() {
		return centerRatio;
	}
	
	public void raiseCenter(){
		centerRatio += 0.01f;
	}

	public void lowerCenter(){
		centerRatio -= 0.01f;
	}

	/**
	 * Rotates from -83° (7 − 90) to degree − 90°. The pivot is at the arrow's horizontal middle
	 * and at (centerRatio − base) of the parent's height. The duration scales linearly at 4000 ms
	 * per 180°: 90° gives 2000 ms, and 0° gives 0.
	 */
	public int rotateArrow(int degree){
		float centerX = 0.5f;
		float centerY = centerRatio;
		// The base offset is read as text from a dimension resource and parsed as a float.
		float base = Float.parseFloat(getResources().getString(R.dimen.device_blood_pressure_meter_centery));
		log(String.format("setAngle(%s) center(%s,%s)", degree,centerX,centerY));
		RotateAnimation animation = new RotateAnimation(7f - 90f, -90f + degree, Animation.RELATIVE_TO_SELF, centerX, Animation.RELATIVE_TO_PARENT, centerY-base);
		int duration = (int) ((4000 * degree/180f));
		animation.setDuration(duration);
		// Fill-after keeps the arrow drawn at its final angle once the animation ends.
		animation.setFillAfter(true);
		animation.setAnimationListener(new MeterAnimationListener(this));
		arrowImage.setAnimation(animation);
		animation.startNow();
		return duration;
	}
	
	/**
	 * Centres the arrow's current measured box on the given point and hides the arrow. This
	 * happens on every layout pass, because onLayout calls it each time.
	 */
	private void layoutArrow(int centerX,int centerY){
		int halfWidth = arrowImage.getWidth()/2;
		int halfHeight = arrowImage.getHeight()/2;
		arrowImage.setVisibility(INVISIBLE);
		arrowImage.layout(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
	}
	
	/**
	 * Debug log through xUtils LogUtils, prefixed with the concrete class name.
	 */
	void log(String msg){
		com.lidroid.xutils.util.LogUtils.d(getClass().getSimpleName()+":"+msg);
	}
	
}
