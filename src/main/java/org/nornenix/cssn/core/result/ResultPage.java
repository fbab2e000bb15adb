/*
 * Holds one page of items with its paging numbers, where totalPage is derived from recTotal and
 * pageSize by calculationTotalPage.
 */
package org.nornenix.cssn.core.result;

import java.util.Vector;

/**
 * Result that carries one page of a list. data is null until assigned.
 */
public class ResultPage<T> extends Result {

	private static final long serialVersionUID = 1L;
	public Vector<T> data;
	/*当前页*/
	public int pageNo;
	/*每页大小*/
	public int pageSize;
	/*总记录数*/
	public int recTotal;
	/*总页数*/
	public int totalPage;

	public ResultPage() {
		super();
	}

	public ResultPage(boolean state, String errorMsg) {
		super(state, errorMsg);
	}

	/**
	 * Sets totalPage from recTotal and pageSize, rounding up; 0 when pageSize is not positive.
	 */
	public void calculationTotalPage() {
		if (pageSize > 0) {
			// Ceiling division: recTotal 25, pageSize 10 gives (25 + 9) / 10 = 3; recTotal 0 gives
			// 0.
			totalPage = (recTotal + pageSize - 1) / pageSize;
		} else {
			totalPage = 0;
		}
	}

}
