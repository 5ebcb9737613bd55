/*
 * Declares an empty public class with no fields, methods or explicit constructors.
 */
package cn.com.lanrerex.patient.util;

public class Placeholder {
}
