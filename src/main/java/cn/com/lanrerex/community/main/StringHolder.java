/*
 * Holds one String in a static field shared by every caller; it is null until setValue is called.
 */
package cn.com.lanrerex.community.main;

public class StringHolder
{

    public StringHolder()
    {
    }

    public static String getValue()
    {
        return value;
    }

    public static void setValue(String s)
    {
        value = s;
    }

    public static String value;
}
