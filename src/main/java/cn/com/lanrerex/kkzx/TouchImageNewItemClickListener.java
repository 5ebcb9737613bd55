/*
 * Turns a tap on the activity's keyword list into navigation. Each entry must be a ContactInfo
 * with a non-empty third field. "JB" opens AbnormalPhysicalInterpretationActivity with the second
 * field as the title, doctors hidden, code "85" and a URL built from the first field. "XM" opens
 * WikiInterpretActivity carrying a WikiDetailV2Params. Other values are ignored.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import java.io.UnsupportedEncodingException;

import cn.com.lanrerex.patient.api.SoapRequestBuilder;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.entity.ContactInfo;
import cn.com.lanrerex.patient.entity.WikiDetailV2Params;

class TouchImageNewItemClickListener implements AdapterView.OnItemClickListener {

    /**
	 * Host activity.
	 */
	final TouchImageNewActivity activity;
	
	TouchImageNewItemClickListener(TouchImageNewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Nothing happens until keywordAdapter has been set.
		if (activity.keywordAdapter != null) {
			Object item = activity.keywordAdapter.getItem(position);
			if (item instanceof ContactInfo) {
				ContactInfo info = (ContactInfo) item;
				if (info != null && !TextUtils.isEmpty(info.third)) {
					if ("JB".equals(info.third)) {
						Intent jiankang = new Intent(activity,
								AbnormalPhysicalInterpretationActivity.class);
						jiankang.putExtra("Title", info.second);
						jiankang.putExtra("ShowDoctors", false);
						jiankang.putExtra("YYBH", "85");
						// On UnsupportedEncodingException the stack trace is printed and the
						// screen still opens, just without a WebURL extra.
						try {
                            jiankang.putExtra("WebURL",
                                    SoapRequestBuilder
                                            .buildYYBHGJZUrl(
                                                    UrlConfig.sickDetailUrl, "85",
                                                    info.first, null, null,
                                                    "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
						activity.startActivity(jiankang);
					} else if ("XM".equals(info.third)) {
						Intent intent = new Intent(activity,
								WikiInterpretActivity.class);
						// itemName and hospitalCode are the only fields set, and the object is
						// stored as an extra under the class's simple name.
						WikiDetailV2Params val = new WikiDetailV2Params();
						val.itemName = info.second;
						val.hospitalCode = "85";
						intent.putExtra(
								WikiDetailV2Params.class.getSimpleName(), val);
						activity.startActivity(intent);
					}
				}
			}
		}
	}

}
