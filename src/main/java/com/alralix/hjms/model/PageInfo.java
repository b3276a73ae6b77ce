/*
 * Paging state made of page number, page size, total count and page count, with a check for
 * whether more pages follow.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class PageInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private int pageNo;
	private int pageSize;
	private int totalCount;
	private int pageCount;
	
	public int getPageNo() {
		return pageNo;
	}
	
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
	
	public int getPageSize() {
		return pageSize;
	}
	
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	
	public int getTotalCount() {
		return totalCount;
	}
	
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	
	public int getPageCount() {
		return pageCount;
	}
	
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
	
	/**
	 * Returns 1 while pageCount exceeds pageNo and 0 otherwise: pageCount 5 with pageNo 3 gives 1,
	 * with pageNo 5 gives 0, and an unset pair of zeros gives 0.
	 */
	public int hasNextPage() {
		return pageCount - pageNo > 0 ? 1 : 0;
	}
	
	@Override
	public String toString() {
		return "Page [pageNo=" + pageNo + ", pageSize=" + pageSize + ", totalCount=" + totalCount + ", pageCount="
				+ pageCount + "]";
	}
	
}
