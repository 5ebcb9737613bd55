/*
 * Turns bracketed emoticon codes such as "[name]" in message text into inline images. Each parse
 * method compiles EXPRESSION_REGEX, wraps the text in a SpannableString and calls a replace
 * method. That method looks the bracketed name up in a string-array resource, builds a drawable
 * name from its 1-based index, resolves it by reflection on R.drawable, and sets an ImageSpan
 * sized by screen density. highlightText also colours every occurrence of a search term.
 */
package cn.com.lanrerex.community.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;

import cn.com.lanrerex.community.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ExpressionUtil {

	// 表情符号的正则表达式
	public static final String EXPRESSION_REGEX = "\\[[^\\[\\]]*\\]";

	/**
	 * Size in dp; with a screen density of 2.0, each emoticon is drawn 40 by 40 pixels.
	 */
	public static final int EMOJI_SIZE = 20;

	public static void replaceExpressions(Context context,
			SpannableString spannableString, Pattern expressionPattern,
			int start) throws SecurityException, NoSuchFieldException,
			NumberFormatException, IllegalArgumentException,
			IllegalAccessException {
		String key;
		int resId;
		Matcher matcher;
		matcher = expressionPattern.matcher(spannableString);

		// One call sets at most one span: after the first usable match at or after start, it
		// recurses from that match's end and breaks, so a text with n codes nests n calls.
		// Example: in "[a]x[b]", the first call spans 0..3 and recurses with start 3, where [a] is
		// skipped and [b] spans 4..7.
		while (matcher.find()) {
			key = matcher.group();
			if (matcher.start() < start) {
				continue;
			}
			Log.i("expression", "key" + key);
			String[] names = context.getResources().getStringArray(
					R.array.expression_names);
			String str = "";
			// 按表情名在数组中的序号拼出对应的 drawable 资源名
			for (int i = 1; i < names.length + 1; i++) {
				// The loop does not stop at the first hit, so if a name appears twice the later
				// index wins; e.g. names {"a","b"} and key "[b]" give "sjhy_expression_2".
				if (key.replace("[", "").replace("]", "")
						.equals(names[i - 1])) {
					str = "sjhy_expression_" + i;
				}
			}
			// A key with no matching name leaves str empty, and getDeclaredField then throws
			// NoSuchFieldException, which ends the whole pass and reaches the caller's catch.
			resId = Integer.parseInt(R.drawable.class.getDeclaredField(str)
					.get(null).toString());
			if (resId != 0) {
				Bitmap bitmap = BitmapFactory.decodeResource(
						context.getResources(), resId);
				Drawable drawable = new BitmapDrawable(context.getResources(),
						bitmap);
				drawable.setBounds(0, 0,
						(int) (EMOJI_SIZE * ScreenUtils.getDensity()),
						(int) (EMOJI_SIZE * ScreenUtils.getDensity()));
				ImageSpan imageSpan = new ImageSpan(drawable);
				int end = matcher.start() + key.length();

				spannableString.setSpan(imageSpan, matcher.start(), end,
						Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				if (end < spannableString.length()) {
					// 如果整个字符串还未验证完，则继续。。。
					replaceExpressions(context, spannableString,
							expressionPattern, end);
				}
				break;
			}
		}
	}

	public static SpannableString parseExpressions(Context context,
			String message) {
		final int start = 0;
		String zhengze = EXPRESSION_REGEX;
		SpannableString spannableString = new SpannableString(message);
		// 通过表情正则表达式来生成一个pattern
		Pattern sinaPatten = Pattern.compile(zhengze, Pattern.CASE_INSENSITIVE);
		try {
			replaceExpressions(context, spannableString, sinaPatten, start);
		} catch (Exception e) {
			// Lookup errors are only logged; the returned text keeps any spans set before the
			// failure.
			Log.e("dealExpression", e.getMessage());
		}

		return spannableString;
	}
	

	// Face 表情
	public static void replaceFaces(Context context,
			SpannableString spannableString, Pattern expressionPattern,
			int start) throws SecurityException, NoSuchFieldException,
			NumberFormatException, IllegalArgumentException,
			IllegalAccessException, Exception {
		// Same lookup as replaceExpressions, but against the sjhy_expressions_name array and
		// drawable names of "sjhy_face" plus the index, e.g. "sjhy_face3".
		String key;
		int resId;
		Matcher matcher;
		matcher = expressionPattern.matcher(spannableString);

		while (matcher.find()) {
			key = matcher.group();
			if (matcher.start() < start) {
				continue;
			}

			String[] names = context.getResources().getStringArray(
					R.array.sjhy_expressions_name);
			
			String str = "";
			// 按表情名在数组中的序号拼出对应的 drawable 资源名
			for (int i = 1; i < names.length + 1; i++) {
				if (key.replace("[", "").replace("]", "")
						.equals(names[i - 1])) {
					str = "sjhy_face" + i;
				}
			}

			resId = Integer.parseInt(R.drawable.class.getDeclaredField(str)
					.get(null).toString());
			if (resId != 0) {
				try {
					Bitmap bitmap = BitmapFactory.decodeResource(
							context.getResources(), resId);
					Drawable drawable = new BitmapDrawable(context.getResources(),
							bitmap);
					drawable.setBounds(0, 0,
							(int) (EMOJI_SIZE * ScreenUtils.getDensity()),
							(int) (EMOJI_SIZE * ScreenUtils.getDensity()));
					ImageSpan imageSpan = new ImageSpan(drawable);
					int end = matcher.start() + key.length();

					spannableString.setSpan(imageSpan, matcher.start(), end,
							Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					if (end < spannableString.length()) {
						// 如果整个字符串还未验证完，则继续。。。
						replaceFaces(context, spannableString,
								expressionPattern, end);
					}
					break;
				} catch (Exception e) {
					// An error while decoding or spanning skips the break, so the loop goes on to
					// the next match instead of ending the pass.
					e.printStackTrace();
				}
				
			}
		}
	}

	public static SpannableString parseFaces(Context context, String message) {
		final int start = 0;
		String zhengze = EXPRESSION_REGEX;
		// null is returned only when compiling the pattern throws PatternSyntaxException; lookup
		// errors are logged and the partly spanned text is returned.
		SpannableString spannableString = null;
		
		try {
			spannableString = new SpannableString(message);
			// 通过表情正则表达式来生成一个pattern
			Pattern sinaPatten = Pattern.compile(zhengze, Pattern.CASE_INSENSITIVE);
			try {
				replaceFaces(context, spannableString, sinaPatten, start);
			} catch (Exception e) {
				Log.e("dealExpression", e.getMessage());
			}
		} catch (PatternSyntaxException e1) {
			e1.printStackTrace();
			spannableString = null;
		}

		return spannableString;
	}
	
	/**
	 * 解析表情，并将关键字标为高亮色
	 */

	public static SpannableString highlightText(Context context, String message, String highlightText) {
		SpannableString spannableString = null;
		try {
			spannableString = new SpannableString(message);
			Pattern sinaPatten = Pattern.compile(EXPRESSION_REGEX, Pattern.CASE_INSENSITIVE);
			try {
				replaceFaces(context, spannableString, sinaPatten, 0);
			} catch (Exception e) {
				Log.e("dealExpression", e.getMessage());
			}
			// Without the length guard, an empty term would match at every index and the loop
			// below would not end.
			if(highlightText.length() > 0 && message.contains(highlightText)){
				int startIdx = 0;
				while(true){
					startIdx = message.indexOf(highlightText,startIdx);
					if(startIdx < 0){
						break;
					}
					spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#57b885")),
							startIdx, startIdx + highlightText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					// Moving on by one character finds overlapping hits: in "aaa", the term "aa"
					// is coloured at 0..2 and at 1..3.
					startIdx++;
				}
			}
		} catch (PatternSyntaxException e1) {
			e1.printStackTrace();
			spannableString = null;
		}

		return spannableString;
	}

}
