package com.welmeno.mydeft.android.helperClasses;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/** Collections.disjoint and a lower-cased copy, for matching spoken words against names. */
public class DisjointIgnoreCase {

    /** True when no string of one collection equals, ignoring case, a string of the other. */
    public static boolean disjointIgnoreCase(Collection<String> first, Collection<String> second) {
        List<String> lowerSecond = lowercased(second);
        for (String word : first) {
            if (word != null && lowerSecond.contains(word.toLowerCase(Locale.ROOT))) return false;
        }
        return true;
    }

    public static List<String> lowercased(Collection<String> words) {
        List<String> lower = new ArrayList<>();
        for (String word : words) {
            if (word != null) lower.add(word.toLowerCase(Locale.ROOT));
        }
        return lower;
    }
}
