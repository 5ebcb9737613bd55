/*
 * Turns the XML reply of the blood sugar list request into an XT_GetListResult by walking it once
 * with a pull parser. parse picks the stream or the text as input, and then one loop switches on
 * each event. The Status element fills a BaseResult, each WLW_SBCL_XT element fills one record
 * that is added to the list at its end tag, and other tags are passed over. The current record and
 * the status object are locals created by their start tags, so field tags must sit inside their
 * parent element.
 */
package cn.com.lanrerex.kkzx.devices.webservice;

import android.util.Xml;

import cn.com.lanrerex.kkzx.base.entity.BaseResult;
import cn.com.lanrerex.kkzx.devices.chart.DateUtils;
import cn.com.lanrerex.kkzx.devices.models.WLW_SBCL_XT;
import cn.com.lanrerex.kkzx.devices.models.XT_GetListResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XtListParser
{
	InputStream inputStream;
	String xmlText;

	public XtListParser(String xmlText)
	{
		this.xmlText = xmlText;
	}

	public XtListParser(InputStream inputStream)
	{
		this.inputStream = inputStream;
	}

	public XT_GetListResult parse() throws XmlPullParserException, IOException
	{
		XmlPullParser parser = Xml.newPullParser();

		// A stream, when given, wins over the text; the stream is decoded as UTF-8, while the text
		// is read through a StringReader.
		if (inputStream == null)
		{
			parser.setInput(new StringReader(xmlText));
		} else
		{
			parser.setInput(inputStream, "utf-8");
		}

		return parseXtList(parser);
	}

	private XT_GetListResult parseXtList(XmlPullParser parser) throws XmlPullParserException, IOException
	{
		int eventType = parser.getEventType();

		String tagName;

		XT_GetListResult xtLResult = new XT_GetListResult();
		List<WLW_SBCL_XT> xts = null;
		WLW_SBCL_XT xt = null;
		BaseResult zResult = null;

		while (eventType != XmlPullParser.END_DOCUMENT)
		{
			switch (eventType)
			{
			// The list is made only here. A freshly set parser reports START_DOCUMENT first, so
			// the list exists before any record is added, and it stays empty if the reply holds no
			// WLW_SBCL_XT.
			case XmlPullParser.START_DOCUMENT:
				// 文档开始事件,可以进行数据初始化处理
				xts = new ArrayList<WLW_SBCL_XT>();
				break;
			case XmlPullParser.START_TAG:
				// 开始元素事件
				tagName = parser.getName();
				if (tagName.equals("Envelope") || tagName.equals("Body") || tagName.equals("XY_GetListResponse")
						|| tagName.equals("XT_GetListResult") || tagName.equals("LS"))
				{
					break;
				} else if (tagName.equals("Status"))
				{
					zResult = new BaseResult();
					// Each handled branch advances with its own next() and continues, which skips
					// the shared next() at the end of the loop so no event is stepped over twice.
					eventType = parser.next();
					continue;
				} else if (tagName.equals("WLW_SBCL_XT"))
				{
					xt = new WLW_SBCL_XT();
					eventType = parser.next();
					continue;
				} else if (tagName.equals("ReturnSuccess"))
				{
					zResult.returnSuccess = Integer.parseInt(readText(parser));
					eventType = parser.next();
					continue;
				} else if (tagName.equals("ReturnMsg"))
				{
					zResult.returnMsg = readText(parser);
					eventType = parser.next();
					continue;
				} else if (tagName.equals("ReturnValue"))
				{
					zResult.returnValue = readText(parser);
					eventType = parser.next();
					continue;
				} else if (tagName.equals("CYID"))
				{
					// Integer.parseInt turns "12" into 12; empty or non-numeric text throws
					// NumberFormatException out of parse.
					xt.setCYID(Integer.parseInt(readText(parser)));
					eventType = parser.next();
					continue;
				} else if (tagName.equals("SBID"))
				{
					xt.setSBID(Integer.parseInt(readText(parser)));
					eventType = parser.next();
					continue;
				} else if (tagName.equals("CJSJ"))
				{
					xt.setCJSJ(DateUtils.parseDate(readText(parser)));
					eventType = parser.next();
					continue;
				} else if (tagName.equals("XTPID"))
				{
					xt.setXTPID(Integer.parseInt(readText(parser)));
					eventType = parser.next();
					continue;
				} else if (tagName.equals("JCSJ"))
				{
					xt.setJCSJ(DateUtils.parseDate(readText(parser)));
					eventType = parser.next();
					continue;
				} else if (tagName.equals("XTZ"))
				{
					// Float text such as "5.6" becomes 5.6f.
					xt.setXTZ(Float.parseFloat(readText(parser)));
					eventType = parser.next();
					continue;
				} else if (tagName.equals("JGTS"))
				{
					xt.setJGTS(readText(parser));
					eventType = parser.next();
					continue;
				} else if (tagName.equals("XTZLX"))
				{
					xt.setXTZLX(Integer.parseInt(readText(parser)));
					eventType = parser.next();
					continue;
				} else if (tagName.equals("YXBZ"))
				{
					xt.setYXBZ(readText(parser));
					eventType = parser.next();
					continue;
				} else if (tagName.equals("YXBZ"))
				{
					xt.setYXBZ(readText(parser));
					eventType = parser.next();
					continue;
				} else if (tagName.equals("LRBZ"))
				{
					xt.setLRBZ(readText(parser));
					eventType = parser.next();
					continue;
				} else if (tagName.equals("XGSJ"))
				{
					xt.setXGSJ(DateUtils.parseDate(readText(parser)));
					eventType = parser.next();
					continue;
				}
				break;
			case XmlPullParser.END_TAG:
				// 结束元素事件
				tagName = parser.getName();
				if (tagName.equals("WLW_SBCL_XT"))
				{
					xts.add(xt);
					eventType = parser.next();
					continue;
				} else if (tagName.equals("Status"))
				{
					// On the closing Status tag the raw fields are copied to the generic ones, so
					// ReturnSuccess 1 and ReturnMsg "OK" give code 1 and message "OK". The status
					// is attached only if this tag is seen.
					zResult.code = zResult.returnSuccess;
					zResult.message = zResult.returnMsg;
					xtLResult.setStatusZ(zResult);
					eventType = parser.next();
					continue;
				}
				break;
			}
			eventType = parser.next();
		}

		xtLResult.setXtList(xts);
		return xtLResult;
	}

	/**
	 * nextText returns the text of a text-only element and leaves the parser on its end tag. The
	 * loop's next() then moves past that end tag, so field end tags never reach the END_TAG case.
	 * An element that holds child tags makes nextText throw.
	 */
	private String readText(XmlPullParser parser) throws XmlPullParserException, IOException
	{
		String result = parser.nextText();
		if (parser.getEventType() != XmlPullParser.END_TAG)
		{
			parser.next();
		}
		return result;
	}

	void log(String s)
	{
		com.lidroid.xutils.util.LogUtils.d(getClass().getSimpleName() + ":" + s);
	}
}
