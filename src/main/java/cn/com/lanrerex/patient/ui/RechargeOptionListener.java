/*
 * Maps the checked recharge radio button to one entry of activity.products and stores it as
 * activity.selectedProduct.
 */
package cn.com.lanrerex.patient.ui;

import android.widget.RadioGroup;

import cn.com.lanrerex.patient.entity.Product;

import com.lanrerex.kkol.R;

/**
 * 充值选择
 */
class RechargeOptionListener implements RadioGroup.OnCheckedChangeListener {

	private final ChongZhiActivity activity;

	RechargeOptionListener(ChongZhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Until products is set, any selection is ignored and the previous selectedProduct stays.
		if (activity.products == null) {
			return;
		}
		switch (checkedId) {
			case R.id.radioButton1:
				// Button N reads index N-1; for example, radioButton6 reads index 5. The list must
				// therefore hold six entries whenever all six buttons can be checked.
				activity.selectedProduct = (Product) activity.products.get(0);
				break;
			case R.id.radioButton2:
				activity.selectedProduct = (Product) activity.products.get(1);
				break;
			case R.id.radioButton3:
				activity.selectedProduct = (Product) activity.products.get(2);
				break;
			case R.id.radioButton4:
				activity.selectedProduct = (Product) activity.products.get(3);
				break;
			case R.id.radioButton5:
				activity.selectedProduct = (Product) activity.products.get(4);
				break;
			case R.id.radioButton6:
				activity.selectedProduct = (Product) activity.products.get(5);
				break;
			default:
				;
		}
	}

}
