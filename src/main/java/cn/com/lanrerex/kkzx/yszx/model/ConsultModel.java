/*
 * Serializable display item that pairs an int resource id with title and content strings, plus an
 * unread count kept as text. No serialVersionUID is declared, so the JVM derives one from the
 * class structure, and changing the fields breaks the reading of copies serialized earlier.
 */
package cn.com.lanrerex.kkzx.yszx.model;

import java.io.Serializable;

/**
 * 描述：咨询项Model
 */
public class ConsultModel implements Serializable {
    private int imageUrlId;// 图片资源id
    private String title;// 标题
    private String content;// 内容
    private String unreadNum;

    public String getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(String unreadNum) {
        this.unreadNum = unreadNum;
    }

    public ConsultModel() {
        super();
    }

    /**
     * Leaves unreadNum null until setUnreadNum is called.
     */
    public ConsultModel(int imageUrlId, String title, String content) {
        super();
        this.imageUrlId = imageUrlId;
        this.title = title;
        this.content = content;
    }

    public int getImageUrlId() {
        return imageUrlId;
    }

    public void setImageUrlId(int imageUrlId) {
        this.imageUrlId = imageUrlId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
