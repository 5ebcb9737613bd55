package cn.com.lanrerex.kkzx.yszx.utils;

/**
 * The meaning of args and of the result is left to each implementation.
 */
public interface Invoker {
	/**
	 *方法调用
	 * @param args	调用的参数
	 */
	public Object call(Object... args);
}
