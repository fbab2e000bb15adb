/*
 * Phone/name pair; the constructor takes phone first, then name.
 */
package com.nornenix.ssn.model;

public class Tel {

	public String phone;
	public String name;

	public Tel(String phone,String name){
		this.name=name;
		this.phone=phone;
	}
}
