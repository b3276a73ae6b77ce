/*
 * Groups a total count, the myRanking entry and the full ranking list. The entry and list getters
 * create and store empty defaults when unset, so getMyRanking().getRownum() reads 0 instead of
 * failing on null.
 */
package com.alralix.hjms.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RankingData implements Serializable {
	private static final long serialVersionUID = 7117940280658563068L;
  private int allCnt;
  private RankingItem myRanking;
  private List<RankingItem> ranking;
  public int getAllCnt() {
	return allCnt;
  }
  public void setAllCnt(int allCnt) {
	this.allCnt = allCnt;
  }
  public RankingItem getMyRanking() {
	if(myRanking==null){
		myRanking=new RankingItem();
	}
	return myRanking;
  }
  public void setMyRanking(RankingItem myRanking) {
	this.myRanking = myRanking;
  }
  public List<RankingItem> getRanking() {
	if(ranking==null){
		ranking=new ArrayList<RankingItem>();
	}
	return ranking;
  }
  public void setRanking(List<RankingItem> ranking) {
	this.ranking = ranking;
  }
}
