/*
 * Constant error message texts that services put into the exceptions they throw.
 */
package org.nornenix.cssn.core.exception;

public interface ExceptionString {
	String NotResponse = "无返回值";
	String Connect = "服务器连接失败";// 服务器连接失败
	String Timeout = "服务器连接超时";
}
