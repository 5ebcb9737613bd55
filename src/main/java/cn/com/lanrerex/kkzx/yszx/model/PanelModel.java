/*
 * Pairs an int img with a text label, both set once by the constructor.
 */
package cn.com.lanrerex.kkzx.yszx.model;

/**
 * Description: 控制面板
 */
public class PanelModel {
	public int img;
	public String text;

	public PanelModel(int img, String text) {
		this.img = img;
		this.text = text;
	}
}
