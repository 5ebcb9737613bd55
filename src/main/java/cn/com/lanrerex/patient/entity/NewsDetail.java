/*
 * Serializable detail of one news entry: its id, HTML body, tag list, the counters dzs, fxcs and
 * isDz, a list of related NewsItem entries and one extra NewsItem.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.List;

public class NewsDetail implements Serializable {
	private static final long serialVersionUID = -3444548480773399665L;
	public int id;
	public String html;
	public List<String> tags;
	public int dzs;
	public int fxcs;
	public int isDz;
	public List<NewsItem> relatedList;
	public NewsItem extraInfo;

	@Override
	public String toString() {
		return "NewsDetail [ID=" + id + ", HTML=" + html + ", Tags=" + tags
				+ ", DZS=" + dzs + ", FXCS=" + fxcs + ", IsDZ="
				+ isDz + ", XGZX=" + relatedList + ", DSZXXX="
				+ extraInfo + "]";
	}
}
