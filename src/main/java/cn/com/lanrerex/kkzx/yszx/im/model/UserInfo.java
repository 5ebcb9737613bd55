/*
 * Plain holder for the sender fields carried with an IM message: name, head image address and
 * order number DDBH. All fields start null, and the setters store values without checks.
 */
package cn.com.lanrerex.kkzx.yszx.im.model;

/**
 * 随IM消息一起发送的发送者信息（消息的userData，JSON格式）
 */
public class UserInfo {

	/** 发送者姓名 */
	private String name;
	/** 发送者头像地址 */
	private String image;
	/** 订单编号 */
	private String DDBH;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getDDBH() {
		return DDBH;
	}

	public void setDDBH(String DDBH) {
		this.DDBH = DDBH;
	}
}
