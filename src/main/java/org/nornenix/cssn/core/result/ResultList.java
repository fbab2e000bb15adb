/*
 * Result subtype that carries a vector of items with the inherited flag and message. Its data
 * field stays null until a caller assigns it.
 */
package org.nornenix.cssn.core.result;

import java.util.Vector;

public class ResultList<T> extends Result {

	private static final long serialVersionUID = -8275053334750943665L;
	public Vector<T> data;

	public ResultList() {
		super();
	}

	public ResultList(boolean state, String errorMsg) {
		super(state, errorMsg);
	}

}
