/*
 * Mutable bean holding a boolean flag, false by default, and a text string, empty by default,
 * behind plain getters and setters.
 */
package cn.com.lanrerex.kkzx.zice.model;

public class ValueHolder {
	private boolean flag = false;
	private String text = "";
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public boolean isFlag() {
		return flag;
	}
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
