/*
 * Forwards a click to owner's externalClickListener, passing the View held in the clicked view's
 * tag.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

class TagClickListener implements android.view.View.OnClickListener{
	private final InformeContentAdapter owner;
	
	TagClickListener(InformeContentAdapter owner){
		this.owner=owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.externalClickListener.onClick((View)v.getTag());
	}
}
