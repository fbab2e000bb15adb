/*
 * Splits a load into dataLoad, run off the UI thread by SimpleAsyncTask, and updateView, which
 * receives its result back on the UI thread.
 */
package com.nornenix.ssn.asynctask;

public interface DataLoader<T> {

	public T dataLoad();
	
	public void updateView(T result);
	
}
