/*
 * Base outcome type for service replies: a success flag and an error message. The no-argument
 * constructor gives a failed result that carries a default retry message.
 */
package org.nornenix.cssn.core.result;

import java.io.Serializable;

public class Result implements Serializable {
	private static final long serialVersionUID = -6414586838325946478L;
	/**
	 * 表示操作状态:true 为成功；false为出错
	 */
	public boolean state = false;
	/**
	 * 表示返回错误消息,state为false时有效
	 */
	public String errorMsg = "操作失败,请稍后重试";
	
	public Result() {}

	public Result(boolean state, String errorMsg) {
		this.state = state;
		this.errorMsg = errorMsg;
	}
}
