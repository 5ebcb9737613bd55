/*
 * Reads the blood pressure list reply into an XY_GetListResult in one pass of a pull parser. parse
 * chooses the stream or the text as input and hands the parser to parseXyList. Its loop builds a
 * BaseResult from the Status block and one WLW_SBCL_XY per record element, adding each record to
 * the list when its end tag arrives. Wrapper tags and unknown tags are skipped. Because a record
 * or status object exists only after its own start tag, its field tags must be nested inside it.
 */
package cn.com.lanrerex.kkzx.devices.webservice;

import android.util.Xml;

import cn.com.lanrerex.kkzx.base.entity.BaseResult;
import cn.com.lanrerex.kkzx.devices.chart.DateUtils;
import cn.com.lanrerex.kkzx.devices.models.WLW_SBCL_XY;
import cn.com.lanrerex.kkzx.devices.models.XY_GetListResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XyListParser
{
	InputStream inputStream;
	String xmlText;

	public XyListParser(String xmlText)
	{
		this.xmlText = xmlText;
	}

	public XyListParser(InputStream inputStream)
	{
		this.inputStream = inputStream;
	}

	public XY_GetListResult parse() throws XmlPullParserException, IOException
	{
		XmlPullParser parser = Xml.newPullParser();

		// The text is used only when no stream was supplied; stream bytes are read as UTF-8.
		if (inputStream == null)
		{
			parser.setInput(new StringReader(xmlText));
		} else
		{
			parser.setInput(inputStream, "utf-8");
		}
		return parseXyList(parser);
	}

	private XY_GetListResult parseXyList(XmlPullParser parser) throws XmlPullParserException, IOException
	{
		int eventType = parser.getEventType();
		String tagName;
		XY_GetListResult xyLResult = new XY_GetListResult();
		List<WLW_SBCL_XY> xys = null;
		WLW_SBCL_XY xy = null;
		BaseResult zResult = null;

		while (eventType != XmlPullParser.END_DOCUMENT)
		{
			switch (eventType)
			{
			case XmlPullParser.START_DOCUMENT:
				// 文档开始事件,可以进行数据初始化处理
				xys = new ArrayList<WLW_SBCL_XY>();
				break;
			case XmlPullParser.START_TAG:
				// 开始元素事件
				tagName = parser.getName();
				if (tagName.equals("Envelope") || tagName.equals("Body") || tagName.equals("XY_GetListResponse")
						|| tagName.equals("XY_GetListResult") || tagName.equals("LS"))
				{
					break;
				} else if (tagName.equals("Status"))
				{
					zResult = new BaseResult();
					// Advancing here and continuing bypasses the next() at the bottom of the loop,
					// so this event is not advanced a second time.
					eventType = parser.next();
					continue;
				} else if (tagName.equals("WLW_SBCL_XY"))
				{
					xy = new WLW_SBCL_XY();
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
					xy.setCYID(Integer.parseInt(readText(parser)));
					eventType = parser.next();
					continue;
				} else if (tagName.equals("SBID"))
				{
					xy.setSBID(Integer.parseInt(readText(parser)));
					eventType = parser.next();
					continue;
				} else if (tagName.equals("CJSJ"))
				{
					xy.setCJSJ(DateUtils.parseDate(readText(parser)));
					eventType = parser.next();
					continue;
				} else if (tagName.equals("XYPID"))
				{
					xy.setXYPID(Integer.parseInt(readText(parser)));
					eventType = parser.next();
					continue;
				} else if (tagName.equals("JCSJ"))
				{
					xy.setJCSJ(DateUtils.parseDate(readText(parser)));
					eventType = parser.next();
					continue;
				} else if (tagName.equals("SSY"))
				{
					// SSY, SZY, XYDJID and ML all go through Integer.parseInt, so "120" becomes
					// 120, while "120.5" or empty text throws NumberFormatException out of parse.
					xy.setSSY(Integer.parseInt(readText(parser)));
					eventType = parser.next();
					continue;
				} else if (tagName.equals("SZY"))
				{
					xy.setSZY(Integer.parseInt(readText(parser)));
					eventType = parser.next();
					continue;
				} else if (tagName.equals("XYDJID"))
				{
					xy.setXYDJID(Integer.parseInt(readText(parser)));
					eventType = parser.next();
					continue;
				} else if (tagName.equals("ML"))
				{
					xy.setML(Integer.parseInt(readText(parser)));
					eventType = parser.next();
					continue;
				} else if (tagName.equals("YXBZ"))
				{
					xy.setYXBZ(readText(parser));
					eventType = parser.next();
					continue;
				} else if (tagName.equals("LRBZ"))
				{
					xy.setLRBZ(readText(parser));
					eventType = parser.next();
					continue;
				} else if (tagName.equals("XGSJ"))
				{
					xy.setXGSJ(DateUtils.parseDate(readText(parser)));
					eventType = parser.next();
					continue;
				}

				break;
			case XmlPullParser.END_TAG:
				// 结束元素事件
				tagName = parser.getName();
				if (tagName.equals("WLW_SBCL_XY"))
				{
					// A record is appended only at its end tag, so every field tag read before
					// then lands on the same object.
					xys.add(xy);
					eventType = parser.next();
					continue;
				} else if (tagName.equals("Status"))
				{
					// When Status closes, code takes ReturnSuccess and message takes ReturnMsg, so
					// 0 and "fail" become code 0 and message "fail". A reply with no Status never
					// reaches setStatusZ.
					zResult.code = zResult.returnSuccess;
					zResult.message = zResult.returnMsg;
					xyLResult.setStatusZ(zResult);
					eventType = parser.next();
					continue;
				}
				break;
			}
			eventType = parser.next();
		}

		xyLResult.setXyList(xys);
		return xyLResult;
	}

	/**
	 * nextText yields the element's text and stops on its end tag, and the loop's following next()
	 * steps over that end tag, so field end tags are never matched. Child elements inside a field
	 * make nextText throw.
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

	/**
	 * Writes a debug line led by the class's simple name, as "XyListParser:" followed by the
	 * message.
	 */
	void log(String s)
	{
		com.lidroid.xutils.util.LogUtils.d(getClass().getSimpleName() + ":" + s);
	}
}
