/*
 * Adds a file payload to Result; both fields stay null until assigned, and the constructors only
 * forward to Result.
 */
package org.nornenix.cssn.core.result;

/**
 * Result that carries a file's bytes and its name (or, once saved, its path).
 */
public class ResultFile extends Result {

	private static final long serialVersionUID = 1L;
	public byte[] files;
	public String filename;

	public ResultFile() {
		super();
	}

	public ResultFile(boolean state, String errorMsg) {
		super(state, errorMsg);
	}

}
