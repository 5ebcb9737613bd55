/*
 * Converts a list item of type T into the label of type L shown for it.
 */
package cn.com.lanrerex.kkzx.base.entity;

/**
 * 把列表项转换为显示文字(底部选择列表等使用)
 */
public interface ItemLabelMapper<T, L> {

	L getLabel(T item);
}
