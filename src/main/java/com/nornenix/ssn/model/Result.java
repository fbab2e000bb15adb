/*
 * Result holder with a message, a payload and two separate flags, plus int codes.
 */
package com.nornenix.ssn.model;

public class Result {
	/**
	 * Read and written only by isState()/setState(); the public field state is a different flag
	 * that setState does not touch.
	 */
	private boolean		isState;
	public String		msg;
	public boolean		state;
	private String		info;
	public Object		data;
	/**
	 * Seven distinct constants run from 1001 to 1007.
	 */
	public static final int		logingResultCode_succeed	= 1001;
	public static final int		logingResultCode_error		= 1002;
	public static final int		logingRequestCode			= 1003;
	public static final int		StandardVarietyActivity		= 1004;
	public static final int		IcsActivity					= 1005;
	public static final int		CcsActivity					= 1006;
	public static final int		Shopping					= 1007;
	public boolean isState() {
		return isState;
	}
	public void setState(boolean isState) {
		this.isState = isState;
	}
	public Object getData() {
		return data;
	}
	public void setData(Object data) {
		this.data = data;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
}
