/*
 * Declares one callback, transfermsg, handing an int type, a message and an array of extra strings
 * to the implementer.
 */
package com.nornenix.ssn.api;

public interface IBtnCallListener{

	void transfermsg(int type,String msg,String[] otherMsgs); 

}
