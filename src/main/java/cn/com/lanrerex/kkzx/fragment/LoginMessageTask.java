/*
 * Sends the current member's id, cached GUID and phone to the owner page's JavaScript function
 * LoginMessage.
 */
package cn.com.lanrerex.kkzx.fragment;

import cn.com.lanrerex.patient.api.SoapRequestBuilder;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.entity.ConsultantLoginResult;

class LoginMessageTask implements Runnable {

	final OrganizationHomeFragment.JsInterface jsInterface;

	LoginMessageTask(OrganizationHomeFragment.JsInterface jsInterface) {
		this.jsInterface = jsInterface;
	}

	@Override
	public void run() {
		ConsultantLoginResult member = PatientApplication
				.getInstance().getCurrentMember();
		// With no logged-in member the call is skipped, so the page receives nothing.
		if (member != null)
			jsInterface.owner.callJs("LoginMessage", new Object[] {
					member.memberId,
					SoapRequestBuilder.readGuidCache(),
					member.phone });
	}
}
