/*
 * Shows a blood-glucose gauge: a PipeProgressView sized to this layout, a centred container with
 * an animated value and a status text, a unit label, and a fasting / after-meal RadioGroup.
 * showValue either resets everything for −1 or fills a GlucoseDisplayState through applyLevel.
 * From that state it takes a degree, texts, an icon and a colour, then animates the gauge and runs
 * the value counter for the same duration. The ids set in initViews are the targets of the BELOW
 * rules that onMeasure adds on each pass. Both radio buttons share one PipeClickListener.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.devices.R;
import cn.com.lanrerex.kkzx.devices.chart.DisplayUtils;
import cn.com.lanrerex.kkzx.devices.chart.GlucoseDisplay;

import java.text.DecimalFormat;

public class PipeLayout extends RelativeLayout {

	private static final String EMPTY_TEXT = "未测量";
	private static final String EMPTY_VALUE = "--";
	
	/**
	 * RadioGroup tracks its checked child by id, so the two buttons get fixed ids that differ from
	 * each other and from the layout ids 1–3.
	 */
	private static final int ID_POST_MEAL_BUTTON = 5;
	private static final int ID_FASTING_BUTTON = 4;
	PipeProgressView gaugeView;
	
	RelativeLayout gaugeContainer;
	
	CountTextView valueText;
	
	TextView tipsText;
	
	TextView unitText;
	
	RadioGroup radioGroup;
	
	RadioButton fastingButton;
	
	RadioButton postMealButton;
	
	OnSelectionRadioListener selectionListener;
	
	private int measuredWidth;
	
	private int measuredHeight;

	private int valueTextSize;

	private int tipsTextSize;

	private int unitTextSize;

	/**
	 * Ids 1–3 are what the BELOW rules refer to: tips below value inside the container, unit below
	 * the container, and the radio group below the unit.
	 */
	private static final int ID_UNIT_TEXT = 3;
	
	private static final int ID_VALUE_TEXT = 2;
	
	private static final int ID_GAUGE_CONTAINER = 1;
	
	private DecimalFormat decimalFormat;
	
	public PipeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public PipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public PipeLayout(Context context) {
		super(context);
		initViews();
	}

	/**
	 * Reports the raw spec sizes as this view's size, then edits child layout params. The edits
	 * happen after super.onMeasure has already measured the children with the previous values.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		measuredWidth = width;
		measuredHeight = height;
		setMeasuredDimension(width, height);
		
		LayoutParams gaugeLayoutParams = (LayoutParams) gaugeView.getLayoutParams();
		gaugeLayoutParams.width = width;
		gaugeLayoutParams.height = height;
		DisplayMetrics metrics = DisplayUtils.getDisplayMetrics(getContext());
		
		LayoutParams gaugeContainerLayout = (LayoutParams) gaugeContainer.getLayoutParams();
		float widthRatio = 0.2f;
		// The container is 20% of the screen width and 1.25 times that tall (width / 0.8); on a
		// 720 px screen it is 144 × 180 px.
		gaugeContainerLayout.width = (int) (metrics.widthPixels * widthRatio);
		gaugeContainerLayout.height = (int) (gaugeContainerLayout.width/0.8f);
		gaugeContainerLayout.addRule(CENTER_HORIZONTAL);
		gaugeContainerLayout.setMargins(0, DisplayUtils.dpToPx(getContext(), 40f), 0, 0);
		
		LayoutParams valueLayoutParams = (LayoutParams) valueText.getLayoutParams();
		valueLayoutParams.addRule(CENTER_HORIZONTAL);
		valueLayoutParams.setMargins(0, DisplayUtils.dpToPx(getContext(), 30f), 0, 0);
		
		LayoutParams tipsLayoutParams = (LayoutParams) tipsText.getLayoutParams();
		tipsLayoutParams.addRule(CENTER_HORIZONTAL);
		tipsLayoutParams.addRule(BELOW, valueText.getId());
		
		LayoutParams unitLayoutParams = (LayoutParams) unitText.getLayoutParams();
		unitLayoutParams.addRule(CENTER_HORIZONTAL);
		unitLayoutParams.addRule(BELOW, gaugeContainer.getId());
		unitLayoutParams.setMargins(0, DisplayUtils.dpToPx(getContext(), 3f), 0, 0);
		
		LayoutParams groupLayoutParams = (LayoutParams) radioGroup.getLayoutParams();
		groupLayoutParams.addRule(CENTER_HORIZONTAL);
		groupLayoutParams.addRule(BELOW, unitText.getId());
		groupLayoutParams.setMargins(0, DisplayUtils.dpToPx(getContext(), 3f), 0, 0);
		
	}

	void initViews() {
		valueTextSize = getResources().getDimensionPixelSize(R.dimen.device_blood_sugar_pip_layout_value_textsize);
		tipsTextSize = getResources().getDimensionPixelSize(R.dimen.device_blood_sugar_pip_layout_tips_textsize);
		unitTextSize = getResources().getDimensionPixelSize(R.dimen.device_blood_sugar_pip_layout_unit_textsize);
		gaugeView = new PipeProgressView(getContext());
		gaugeContainer = new RelativeLayout(getContext());
		gaugeContainer.setId(ID_GAUGE_CONTAINER);
		valueText = new CountTextView(getContext());
		valueText.setId(ID_VALUE_TEXT);
		valueText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		valueText.setTextColor(Color.parseColor("#84cb3e"));
		valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
		valueText.setText(EMPTY_VALUE);
		
		tipsText = new TextView(getContext());
		tipsText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tipsText.setTextColor(Color.parseColor("#808080"));
		tipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipsTextSize);
		tipsText.setText(EMPTY_TEXT);
		
		unitText = new TextView(getContext());
		unitText.setId(ID_UNIT_TEXT);
		unitText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		unitText.setTextColor(Color.parseColor("#b2b2b2"));
		unitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitTextSize);
		unitText.setText("单位:mmol/L");
		
		radioGroup = new RadioGroup(getContext());
		radioGroup.setOrientation(LinearLayout.HORIZONTAL);
		radioGroup.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		fastingButton = new RadioButton(getContext());
		fastingButton.setId(ID_FASTING_BUTTON);
		fastingButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		fastingButton.setTextColor(getResources().getColorStateList(R.color.device_color_radiobutton_text));
		fastingButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipsTextSize);
		fastingButton.setText("空腹");
		fastingButton.setBackgroundResource(R.drawable.device_selector_radiobutton_left);
		// A transparent button drawable hides the radio circle, so only the left and right
		// selector backgrounds show which option is checked.
		fastingButton.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
		fastingButton.setPadding(DisplayUtils.dpToPx(getContext(), 30f), 5,
				DisplayUtils.dpToPx(getContext(), 30f), 5);
		fastingButton.setChecked(true);
		
		postMealButton = new RadioButton(getContext());
		postMealButton.setId(ID_POST_MEAL_BUTTON);
		postMealButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		postMealButton.setTextColor(getResources().getColorStateList(R.color.device_color_radiobutton_text));
		postMealButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipsTextSize);
		postMealButton.setText("餐后2小时");
		postMealButton.setBackgroundResource(R.drawable.device_selector_radiobutton_right);
		postMealButton.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
		postMealButton.setPadding(DisplayUtils.dpToPx(getContext(), 10f), 5,
				DisplayUtils.dpToPx(getContext(), 15f), 5);
		postMealButton.setChecked(false);
		
		// The container has no background until a measured value supplies an icon.
		setBackgroundDrawableNull(gaugeContainer);
		
		gaugeContainer.addView(valueText);
		gaugeContainer.addView(tipsText);
		radioGroup.addView(fastingButton);
		radioGroup.addView(postMealButton);
		
		addView(gaugeView);
		addView(gaugeContainer);
		addView(unitText);
		addView(radioGroup);
		
		fastingButton.setOnClickListener(radioClickListener);
		postMealButton.setOnClickListener(radioClickListener);
		
	}
	
	/**
	 * Returns 0 while fasting is checked, otherwise 1.
	 */
	public int getSelectedIndex(){
		return fastingButton.isChecked()?0:1;
	}
	
	/**
	 * Any index other than 0 or 1 is ignored. Checking one button inside the RadioGroup unchecks
	 * the other.
	 */
	public void setSelectedIndex(int index){
		switch (index) {
		case 0:
			fastingButton.setChecked(true);
			break;
		case 1:
			postMealButton.setChecked(true);
			break;
		default:
			break;
		}
	}

	View.OnClickListener radioClickListener = new PipeClickListener(this);
	
	/**
	 * Disables or enables the group and both buttons together.
	 */
	public void setSelectionEnable(boolean enable){
		radioGroup.setEnabled(enable);
		fastingButton.setEnabled(enable);
		postMealButton.setEnabled(enable);
	}
	
	/**
	 * −1 is the no-reading value: texts reset, the icon is cleared, any running gauge animation is
	 * cancelled, and the gauge angle is set to −1.
	 */
	public void showValue(float value,boolean isFasting){
		if(value==-1){
			tipsText.setText(EMPTY_TEXT);
			valueText.setText(EMPTY_VALUE);
			setBackgroundDrawableNull(gaugeContainer);
			cancelGaugeAnimation();
			gaugeView.setAngle(-1);
		}else{
			GlucoseDisplay.GlucoseDisplayState state = new GlucoseDisplay.GlucoseDisplayState();
			GlucoseDisplay.applyLevel(value,isFasting,state);
			int duration = animateGauge(state.getDegree());
			// Takes the state's getColor string as the status text, and parses its getTips string
			// as the value colour.
			tipsText.setText(state.getColor());
			valueText.setFloatValue(value);
			valueText.setDuration(duration);
			valueText.start();
			gaugeContainer.setBackgroundResource(state.getIcon());
			valueText.setTextColor(Color.parseColor(state.getTips()));
		}
	}
	
	/**
	 * Clamps the degree to 0–180. Before Honeycomb the angle is set directly and 0 is returned.
	 * Otherwise the animation lasts 1500 + 11 ms per degree, so 90° takes 2490 ms and 180° takes
	 * 3480 ms. Any earlier animator is cancelled before the new one runs from 1 to degree, with
	 * each value going to a PipeAnimationListener.
	 */
	public int animateGauge(int degree){
		log("setAngle "+degree);
		if(degree>180){
			degree = 180;
		}
		if(degree<0){
			degree = 0;
		}
		int duration = 0;
		if(android.os.Build.VERSION.SDK_INT<android.os.Build.VERSION_CODES.HONEYCOMB){
			gaugeView.setAngle(degree);
		}else{
			duration = (int) (1500+degree * 11f);
			cancelGaugeAnimation();
			ValueAnimator valueAnimator = ValueAnimator.ofInt(1,degree);
			valueAnimator.setDuration(duration);
			valueAnimator.addUpdateListener(new PipeAnimationListener(this));
			animating = true;
			gaugeAnimator = valueAnimator;
			valueAnimator.start();
		}
		return duration;
	}
	
	/**
	 * Holds the running animator so that the next value or a reset can cancel it.
	 */
	private ValueAnimator gaugeAnimator;
	
	private void cancelGaugeAnimation(){
		if(gaugeAnimator!=null){
			gaugeAnimator.cancel();
			gaugeAnimator = null;
		}
	}
	
	boolean animating = false;
	
	public void setOnSelectionRadioListener(OnSelectionRadioListener selectionListener){
		this.selectionListener = selectionListener;
	}
	
	public interface OnSelectionRadioListener{
		
		public void onSecondOptionSelected();
		
		public void onFirstOptionSelected();
		
	}
	
	/**
	 * setBackground exists only from Jelly Bean on; older versions use setBackgroundDrawable.
	 */
	void setBackgroundDrawableNull(View view){
		if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.JELLY_BEAN){
			view.setBackground(null);
		}else{
			view.setBackgroundDrawable(null);
		}
	}
	
	/**
	 * Debug log through xUtils LogUtils, prefixed with the concrete class name.
	 */
	void log(String msg){
		com.lidroid.xutils.util.LogUtils.d(getClass().getSimpleName()+":"+msg);
	}
	
}
