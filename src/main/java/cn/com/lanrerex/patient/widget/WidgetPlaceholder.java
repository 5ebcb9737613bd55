/*
 * Declares an empty public class with no fields or methods.
 */
package cn.com.lanrerex.patient.widget;

public class WidgetPlaceholder{}
