/*
 * Serializable holder for three free-form strings named first, second and third.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class ContactInfo implements Serializable {

	private static final long serialVersionUID = -2426547646094565004L;

	public String first;

	public String second;

	public String third;
}
