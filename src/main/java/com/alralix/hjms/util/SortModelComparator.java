/*
 * Orders ContactInfo items the same way ContactSortComparator orders customers. Equal sort letters
 * tie, "@" sorts first, "#" sorts last, and other values use String.compareTo.
 */
package com.alralix.hjms.util;

import com.alralix.hjms.model.ContactInfo;

import java.util.Comparator;

public class SortModelComparator implements  Comparator {

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareSortLetters((ContactInfo) lhs, (ContactInfo) rhs);
	}
	
	/**
	 * Example: "@" versus "A" returns -1, "#" versus "A" returns 1, and "B" versus "A" returns 1
	 * through compareTo.
	 */
	public int compareSortLetters(ContactInfo o1, ContactInfo o2) {  
	    if (o1.getSortLetters().equals(o2.getSortLetters())) {
	        return 0;
	    } else if (o1.getSortLetters().equals("@")  
	            || o2.getSortLetters().equals("#")) {  
	        return -1;  
	    } else if (o1.getSortLetters().equals("#")  
	            || o2.getSortLetters().equals("@")) {  
	        return 1;  
	    } else {  
	        return o1.getSortLetters().compareTo(o2.getSortLetters());  
	    }  
	}

}
