/*
 * Comparator for city lists grouped by sort letter.
 */
package com.alralix.hjms.util;

import com.alralix.hjms.model.SortedCity;

import java.util.Comparator;

/**
 * 城市按首字母排序，"#"（非字母开头）排在最后
 */
public class CityLetterComparator implements Comparator<SortedCity> {
    @Override
    public int compare(SortedCity o1, SortedCity o2) {
        // Equal letters return 0 first, so two "#" cities tie; otherwise "#" sorts after any
        // letter, e.g. ("#", "A") gives 1 and ("A", "#") gives -1.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        }
        if (o1.getSortLetters().equals("#")) {
            return 1;
        }
        if (o2.getSortLetters().equals("#")) {
            return -1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
