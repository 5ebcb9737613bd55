/*
 * Bottom popup showing a phone consultation's charge and service time along with a short
 * description, with cancel and confirm buttons. The constructor inflates the layout, sets full
 * width, the slide animation, a dim background and focus, fills the text, then hands the popup
 * itself to the touch and click listener objects. The phone info listener is stored on the popup
 * by its setter.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.R;

public class PhoneInfoPopup extends PopupWindow {

    PhoneInfoListener phoneInfoListener;
    private TextView chargeText;
    private TextView serviceTimeText;
    private TextView descriptionText;
    View contentView;

	public PhoneInfoPopup(Context context, String charge, String serviceTime) {
		super(context);
		// Inflated without a parent, so the popup's own width and height settings set the size.
		contentView = LayoutInflater.from(context).inflate(R.layout.yszx_doctor_info_phone_popupwindow, null);
		setContentView(contentView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setAnimationStyle(R.style.yszx_anim_bottom);
		// An ARGB color of semi-transparent black, used to dim the area behind the content.
		this.setBackgroundDrawable(new ColorDrawable(0xB0000000));
		// 设置弹出窗体可点击
		this.setFocusable(true);
		this.setTouchable(true);
        chargeText = (TextView) contentView.findViewById(R.id.phone_charge_tv);
        serviceTimeText = (TextView) contentView.findViewById(R.id.phone_serviceTime_tv);
        descriptionText = (TextView) contentView.findViewById(R.id.phone_description_tv);

        // With a charge the description has two numbered lines, for example "(1) " + charge, a
        // newline, then "(2) 医生未接听不扣康币"; without one only the unnumbered second sentence is shown.
        if (!TextUtils.isEmpty(charge)){
            chargeText.setText(charge);
            descriptionText.setText("(1) " + charge + "\n" + "(2) " + "医生未接听不扣康币");
        }else{
            chargeText.setText("");
            descriptionText.setText("医生未接听不扣康币");
        }

        if (!TextUtils.isEmpty(serviceTime)){
            serviceTimeText.setText(serviceTime);
        }else{
            // An empty or null service time shows "未设置".
            serviceTimeText.setText("未设置");
        }

		// Each listener receives this popup, so it can reach the popup and its fields.
		contentView.setOnTouchListener(new OutsideTouchListener(this));
		contentView.findViewById(R.id.phone_cancel_btn).setOnClickListener(new CancelClickListener(this));
		contentView.findViewById(R.id.phone_confirm_btn).setOnClickListener(new ConfirmClickListener(this));
	}

	public void setPhoneInfoListener(PhoneInfoListener phoneInfoListener) {
		this.phoneInfoListener = phoneInfoListener;
	}


	public interface PhoneInfoListener {
		public void onConfirm();

		public void onCancel(View v);
	}

}
