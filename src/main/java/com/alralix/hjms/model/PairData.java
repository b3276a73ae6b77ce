/*
 * Generic Serializable holder that pairs one value of type T1 with a list of T2 values. getList
 * creates and keeps an empty ArrayList when none is set.
 */
package com.alralix.hjms.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PairData<T1,T2> implements Serializable {

    private static final long serialVersionUID = 1954195033482410854L;
    public T1 t1 = null; //成对中的第一个对象
    public List<T2> list; // 成对中的第二个对象
	public T1 getT1() {
		if(t1==null){
			t1=(T1) new Object();
		}
		return t1;
	}

	public void setT1(T1 t1) {
		this.t1 = t1;
	}

	public List<T2> getList() {
		if(list==null){
			list=new ArrayList<T2>();
		}
		return list;
	}

	public void setList(List<T2> list) {
		this.list = list;
	}
 
   
   
}
