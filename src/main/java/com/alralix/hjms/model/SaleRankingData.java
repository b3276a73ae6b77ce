/*
 * Sale ranking payload holding the caller's MySaleRanking entry and the list of RankingItem rows;
 * both getters create and store an empty value when the field is null.
 */
package com.alralix.hjms.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SaleRankingData implements Serializable {

	private static final long serialVersionUID = 3438785273660745639L;

	private MySaleRanking mySaleRanking;
	private List<RankingItem> saleRanking;

	public MySaleRanking getMySaleRanking() {
		if (mySaleRanking == null) {
			mySaleRanking = new MySaleRanking();
		}
		return mySaleRanking;
	}

	public void setMySaleRanking(MySaleRanking mySaleRanking) {
		this.mySaleRanking = mySaleRanking;
	}

	public List<RankingItem> getSaleRanking() {
		// The created list is kept in the field, so items added to the returned list remain after
		// the call.
		if (saleRanking == null) {
			saleRanking = new ArrayList<RankingItem>();
		}
		return saleRanking;
	}

	public void setSaleRanking(List<RankingItem> saleRanking) {
		this.saleRanking = saleRanking;
	}

}
