package com.alralix.hjms.util;

import com.alralix.hjms.model.CustomerListData;

import java.util.Comparator;

/**
 * 按首字母排序，"@" 排在最前，"#" 排在最后
 */
public class SortLetterComparator implements Comparator {
    @Override
    public int compare(Object o, Object t1) {
        // Raw Comparator: any element that is not a CustomerListData throws ClassCastException.
        return compareSortLetters((CustomerListData) o, (CustomerListData) t1);
    }

    public int compareSortLetters(CustomerListData o, CustomerListData t1) {
        // Equal letters give 0; otherwise "@" in o gives -1 whatever t1 holds. Other letters compare
        // by UTF-16 code, so uppercase sorts before lowercase.
        if (o.getSortLetters().equals(t1.getSortLetters())) {
            return 0;
        }
        if (o.getSortLetters().equals("@")
                || t1.getSortLetters().equals("#")) {
            return -1;
        } else if (o.getSortLetters().equals("#")
                || t1.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o.getSortLetters().compareTo(t1.getSortLetters());
        }
    }
}
