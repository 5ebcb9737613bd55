/*
 * Two callbacks, each receiving the View passed by the caller.
 */
package cn.com.lanrerex.gene.listener;

import android.view.View;

public interface ReportClickListener {

	void btnTitleBack(View v);

	void btnConsultation(View v);

}
