/*
 * Serializable response of an ApiResult status, a list of ContactInfo entries and a message
 * string.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.List;

public class ListResult implements Serializable {
	private static final long serialVersionUID = 8620505954370261333L;
	public ApiResult status;
	public List<ContactInfo> list;
	public String message;
}
