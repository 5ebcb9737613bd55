/*
 * Turns face codes in text into inline bitmap images. Each case-insensitive match of the pattern
 * is looked up by reflection as a drawable field of the same name. By default the pattern matches
 * f000 to f099 and f100 to f107. The drawable is scaled to a square sized by the yszx_face_size
 * integer resource and set as an ImageSpan over the match. replaceFaces is the recursive worker
 * behind toSpannableWithPattern, which catches and logs any failure; the other helpers test for or
 * replace the same codes in plain strings.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;

import cn.com.lanrerex.kkzx.yszx.R;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressionUtil {

	/**
	 * Each match at or after start, in lower case, must equal a field name in R.drawable. Otherwise
	 * NoSuchFieldException ends processing of the rest.
	 */
	public static void replaceFaces(Context context, SpannableString spannableString, Pattern patten, int start) throws SecurityException,
			NoSuchFieldException, NumberFormatException, IllegalArgumentException, IllegalAccessException {
		Matcher matcher = patten.matcher(spannableString);
		while (matcher.find()) {
			String key = matcher.group();

			// Matches left of start were handled by earlier calls in the recursion, so they are
			// skipped.
			if (matcher.start() < start) {
				continue;
			}
			Field field = R.drawable.class.getDeclaredField(key.toLowerCase(Locale.ROOT));
			int resId = Integer.parseInt(field.get(null).toString());
			if (resId != 0) {

				int face_size = context.getResources().getInteger(R.integer.yszx_face_size);

				Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), resId), face_size, face_size, true);
				logDebug("face_size=" + face_size);
				ImageSpan imageSpan = new ImageSpan(bitmap);
				int startPosition = matcher.start();
				int endPosition = startPosition + key.length();
				spannableString.setSpan(imageSpan, matcher.start(), endPosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				// Each call spans one match, recurses from that match's end and then breaks; e.g.
				// in "hif001" the match spans 2 to 6, which equals the text length, so nothing
				// recurses.
				if (endPosition < spannableString.length()) {
					// 如果整个字符串还未验证完，则继续。。
					replaceFaces(context, spannableString, patten, endPosition);
				}
				break;
			}
		}
	}
	public static String replaceExpressions(String body){
		// Unlike the other matchers this one is case-sensitive, so "F001" is left as it is.
		return body.replaceAll("f0[0-9]{2}|f10[0-7]", "[表情]");
	}
	public static SpannableString toSpannable(Context context, String text) {
		return toSpannableWithPattern(context, text, "f0[0-9]{2}|f10[0-7]");
	}

	// 可传正则进行筛选
	public static SpannableString toSpannableWithPattern(Context context, String text, String pattern) {

		SpannableString spannableString = new SpannableString(text);

		Pattern patten = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
		try {
			replaceFaces(context, spannableString, patten, 0);
		} catch (Exception e) {
			// Spans set before the failure stay on the returned string.
			Log.e("dealExpression", e.getMessage());
		}

		return spannableString;
	}

	public static boolean containsExpression(String body) {
		Pattern patten = Pattern.compile("f0[0-9]{2}|f10[0-7]", Pattern.CASE_INSENSITIVE);
		Matcher match = patten.matcher(body);
		while (match.find()) {
			return true;
		}
		return false;
	}
	
	static void logDebug(String message){
		Log.d("im_rly", ExpressionUtil.class.getSimpleName()+":"+message);
	}
}
