/*
 * Serializable news entry with author, category, title, description, time, style and two image
 * strings, plus comment, favorite, like and share counts.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

/**
 * 新闻实体类
 */
public class NewsItem implements Serializable{

	private static final long serialVersionUID = -6819477387894919653L;
	public String author;
	public int categoryId;
	public String categoryName;
	public int commentCount;
	public String description;
	public int favoriteCategory;
	public int favoriteCount;
	/**
	 * favoriteHave is a boolean while isLiked below is an int; toString prints both as they stand.
	 */
	public boolean favoriteHave;
	public int id;
	public String imagesLarge;
	public String imagesSmall;
	public String time;
	public String title;
	public String style;
	public int likeCount;
	public int shareCount;
	public int isLiked;

	/**
	 * Labels likeCount, shareCount and isLiked as DZS, FXCS and IsDz, the same labels NewsDetail
	 * uses for dzs, fxcs and isDz.
	 */
	@Override
	public String toString() {
		return "NewsItem [Author=" + author
				+ ", CategoryID=" + categoryId + ", CategoryName="
				+ categoryName + ", CommentCount=" + commentCount
				+ ", Description=" + description + ", FavoriteCategory="
				+ favoriteCategory + ", FavoriteCount=" + favoriteCount
				+ ", FavoriteHave=" + favoriteHave + ", ID=" + id
				+ ", ImagesLarge=" + imagesLarge + ", ImagesSmall="
				+ imagesSmall + ", Time=" + time + ", Title=" + title + ", Style="+style+", DZS="+likeCount+", FXCS="+shareCount+", IsDz="+isLiked+"]";
	}
	
	
}
