package com.obberex.iplusplus.util;

/**
 * Paging state shared by ClickPageGadget and every request and reply: page is 0-based, rows is the
 * page size, offset the first record of the page and total the number of records.
 */
public class Page {
	protected int page = 0;
	/**
	 * The default page size is 10 records.
	 */
	protected int rows = 10;
	protected int offset = 0;
	protected int total = 0;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * Moves to page p, e.g. page 2 of 10 rows starts at record 20.
	 */
	public void resetPage(int p) {
		page = p;
		// offset is only recomputed here. setPage and setRows leave it as it was, so changing rows
		// needs a resetPage afterwards.
		offset = p * rows;
	}

	/**
	 * The last 0-based page: 25 records of 10 rows give page 2; no records give page 0.
	 */
	public int getLastpage() {
		// This also guards rows of 0, which would divide by zero.
		if (total <= 0 || rows <= 0)
			return 0;
		return (total - 1) / rows;
	}

	public void copy(Page p) {
		page = p.page;
		rows = p.rows;
		offset = p.offset;
		total = p.total;
	}

	public String toString() {
		return "<page>" + page + "</page>"
				+ "<rows>" + rows + "</rows>"
				+ "<offset>" + offset + "</offset>"
				+ "<total>" + total + "</total>";
	}

	public String toHttpParam() {
		// total is not sent; only the requested window is.
		return "page=" + page + "&rows=" + rows + "&offset=" + offset;
	}
}
