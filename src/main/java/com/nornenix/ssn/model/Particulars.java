/*
 * Data holder for one order line item; every field, money and dates included, is a String, so any
 * parsing falls to callers.
 */
package com.nornenix.ssn.model;

public class Particulars {
	public String code;
	public String type;
	public String number;
	public String money;
	public String china_classify;
	public String international_classify;
	public String publishunit;
	public String language;
	public String state;
	public String name;
	public String chinese_name;
	public String english_name;
	public String implement_date;
	public String affirm_date;
	public String abolish_date;
	public String publish_date;
}
