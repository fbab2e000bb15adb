/*
 * Data holder for one order with its line items as Particulars.
 */
package com.nornenix.ssn.model;

import java.util.List;

public class Orders {
	public String code;
	public String date;
	public int state;
	public List<Particulars> list;
}
