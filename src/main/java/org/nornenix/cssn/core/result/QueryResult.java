/*
 * Serializable holder for one page of Standard records and its paging counters. The data field
 * starts null until a caller fills it.
 */
package org.nornenix.cssn.core.result;

import java.io.Serializable;
import java.util.Vector;

import org.nornenix.cssn.core.entity.Standard;

public class QueryResult implements Serializable{
	private static final long serialVersionUID = -3223071623789427213L;
	public int pageSize;
	public int pageIndex;
	public int totalPage;
	public int recordCount;
	public Vector<Standard> data = null;
}
