/*
 * Holds a list of CityMapDoc entries with two string fields, numFound and start; this class stores
 * them without parsing them or checking them against the list size.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取城市坐标docList
 * 
 */
public class CityMapDocList implements Serializable {
	private static final long serialVersionUID = -2539434701659122639L;
	private String numFound;
	private String start;
	private List<CityMapDoc> docs;

	public String getNumFound() {
		return numFound;
	}

	public void setNumFound(String numFound) {
		this.numFound = numFound;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	/**
	 * Creates and stores an empty ArrayList on first access when docs is null, so callers can
	 * iterate or add without a null check, and items they add go into the stored list.
	 */
	public List<CityMapDoc> getDocs() {
		if (docs == null) {
			docs = new ArrayList<CityMapDoc>();
		}
		return docs;
	}

	public void setDocs(List<CityMapDoc> docs) {
		this.docs = docs;
	}

	@Override
	public String toString() {
		return "CityMapDocList [numFound=" + numFound + ", start=" + start + ", docs=" + docs + "]";
	}

}
