/*
 * Describes one row of a binding list. The constructor sets the icon, avatar, name and phone.
 */
package cn.com.lanrerex.kkzx.devices.models;

/**
 * 绑定页的一行：按键图标、头像、名字、手机号，以及该按键是否已被占用
 */
public class UserBond {

	/**
	 * An int, not an image object; it is stored and returned unchanged.
	 */
	private int image_left;
	private String userAvator;
	private String userName;
	private String phone;
	/**
	 * The constructor doesn't set this, so a new row is unoccupied until setOccupied(true) is
	 * called.
	 */
	private boolean occupied;

	public UserBond(int image_left, String userAvator, String userName, String phone) {
		this.image_left = image_left;
		this.userAvator = userAvator;
		this.userName = userName;
		this.phone = phone;
	}

	public int getImage_left() {
		return image_left;
	}

	public void setImage_left(int image_left) {
		this.image_left = image_left;
	}

	public String getUserAvator() {
		return userAvator;
	}

	public void setUserAvator(String userAvator) {
		this.userAvator = userAvator;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public boolean isOccupied() {
		return occupied;
	}

	public void setOccupied(boolean occupied) {
		this.occupied = occupied;
	}
}
