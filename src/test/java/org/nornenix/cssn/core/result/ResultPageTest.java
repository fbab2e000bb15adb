/*
 * Sets recTotal and pageSize on a fresh ResultPage, calls calculationTotalPage and reads
 * totalPage. The count rounds up, and a page size of zero gives 0 pages instead of failing.
 */
package org.nornenix.cssn.core.result;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** ResultPage's page count from the record total and page size. */
public class ResultPageTest {
	/** An exact multiple, a remainder, no records and no page size. */
	@Test
	public void calculationTotalPage() {
		assertEquals(2, pages(20, 10));
		// 21 records at 10 per page: two full pages plus one for the last record gives 3.
		assertEquals(3, pages(21, 10));
		assertEquals(0, pages(0, 10));
		assertEquals(0, pages(5, 0));
	}

	private static int pages(int recTotal, int pageSize) {
		ResultPage<String> page = new ResultPage<String>(true, "");
		page.recTotal = recTotal;
		page.pageSize = pageSize;
		page.calculationTotalPage();
		return page.totalPage;
	}
}
