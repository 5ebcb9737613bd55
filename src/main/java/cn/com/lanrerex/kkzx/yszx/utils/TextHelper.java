/*
 * Static text helpers for the UI: colour-split labels built with SpannableString, masking of phone
 * numbers and names, a consult-count string, and a clipboard copy that picks the clipboard API by
 * SDK level. Each method stands alone, and the methods share no state.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

@SuppressWarnings("deprecation")
public class TextHelper {
	
	/**
	 * 设置两色文字。前半部分显示为灰色，后半部分显示为红色
	 * 
	 * @param tv
	 *            : 显示文本的TextView
	 * @param prevText
	 *            : 前半部分文本
	 * @param postText
	 *            : 后半部分文本
	 */
	public static void setTwoColorText(TextView tv, String prevText, String postText) {
		int grayColor = Color.GRAY;
		int orangeColor = Color.RED;

		// The two spaces are appended before the spans are set, so the gray span also covers them:
		// prevText A and postText B give "A  B", gray on 0-3 and red on 3-4.
		prevText += "  ";
		String expertText = prevText + postText;
		SpannableString ss = new SpannableString(expertText);

		ForegroundColorSpan fcs1 = new ForegroundColorSpan(grayColor);
		ss.setSpan(fcs1, 0, prevText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		ForegroundColorSpan fcs2 = new ForegroundColorSpan(orangeColor);
		ss.setSpan(fcs2, prevText.length(), expertText.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		tv.setText(ss);
	}
	
	/**
	 * 设置同行排名文字。箭头和排名显示为红色，其余文字显示为灰色
	 * 
	 * @param tv
	 *            : 显示文本的TextView
	 * @param rank
	 *            : 排名文本
	 */
	public static void setPeerRankingText(TextView tv, String rank) {
		int grayColor = Color.GRAY;
		int redColor = Color.RED;
		String arrowUCS = "\u2191";	// 向上箭头
		
		// With rank 80% the text is ↑ 高于 80% 的同行: red on 0-2, gray on 2-5, red on 5-8 and gray on
		// 8-12; each span end is recomputed from the same pieces, so the spans follow any rank
		// length.
		String tempStr = arrowUCS + " " + "高于 ";
		String expertText = tempStr + rank + " 的同行";
		SpannableString ss = new SpannableString(expertText);

		ForegroundColorSpan fcs1 = new ForegroundColorSpan(redColor);
		ss.setSpan(fcs1, 0, (arrowUCS + " ").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		ForegroundColorSpan fcs2 = new ForegroundColorSpan(grayColor);
		ss.setSpan(fcs2, (arrowUCS + " ").length(), (arrowUCS + " " + "高于 ").length(),  
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		ForegroundColorSpan fcs3 = new ForegroundColorSpan(redColor);
		ss.setSpan(fcs3, (arrowUCS + " " + "高于 ").length(), (arrowUCS + " " + "高于 " + rank).length(), 
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		ForegroundColorSpan fcs4 = new ForegroundColorSpan(grayColor);
		ss.setSpan(fcs4, (arrowUCS + " " + "高于 " + rank).length(), (arrowUCS + " " + "高于 " + rank + " 的同行").length(), 
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		tv.setText(ss);
	}

	public static String maskPhoneNumber(String phoneNumber){
		// Null or shorter input is returned unchanged; otherwise the first three and last four
		// characters are kept and exactly four asterisks replace the middle, so 12345678901
		// becomes 123****8901 and a 12-character number also comes out at 11 characters.
		if(phoneNumber != null && phoneNumber.length() >= 11){
			String beforeString = phoneNumber.substring(0,3);
			String afterString = phoneNumber.substring(phoneNumber.length() - 4, phoneNumber.length());
			phoneNumber = beforeString + "****" + afterString;
		}
		return phoneNumber;
	}

	public static String maskName(String realName){
		StringBuilder    builder    =    new StringBuilder();
		if(!TextUtils.isEmpty(realName)){
			// Keeps the first UTF-16 unit and adds one asterisk for each remaining unit: abc
			// becomes a**, and null or empty input gives an empty string.
			builder.append(realName.substring(0,1));
			for(int i = 1;i < realName.length();i ++){
				builder.append("*");
			}
			return builder.toString();
		}else{
			return "";
		}
	}
	
	public static String formatConsultCount(String countId){
		// A null countId prints as null.
		return String.format("已有%s人咨询",countId);
	}
	
	/**
	 * 用于兼容安卓系统的复制粘贴，3.0之后使用android.content.ClipboardManager，3.0之前使用android.text.ClipboardManager
	 * @param context
	 * @param text
	 */
	public static void copyToClipboard(Context context,String text){
        final int sdk =  android.os.Build.VERSION.SDK_INT;  
        if(sdk >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); 
            // The text serves both as the clip label and as its content.
            ClipData clip = ClipData.newPlainText(text, text); 
            clipboard.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); 
            clipboard.setText(text);
        }
	}
}
