/*
 * Result subtype that carries one typed value in data, next to the inherited success flag and
 * message.
 */
package org.nornenix.cssn.core.result;

public class ResultObject<T> extends Result {

	private static final long serialVersionUID = -8275053334750943665L;
	public T data;

	public ResultObject() {
		super();
	}
	
	public ResultObject(boolean state, String errorMsg) {
		super(state, errorMsg);
	}

}
