/*
 * Plain code-and-title pair with no constructor beyond the default.
 */
package com.nornenix.ssn.model;

public class Type {
	public String	code;
	public String	title;
}
