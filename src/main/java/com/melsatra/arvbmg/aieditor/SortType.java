package com.melsatra.arvbmg.aieditor;

/**
 * Sort orders whose numeric codes start at 1, not 0; use getSort() for the value passed on.
 */
public enum SortType {
    score(1),
    shootingTime(2),
    duration(3);

    private int sort;

    SortType(int sort) {
        this.sort = sort;
    }

    public int getSort() {
        return sort;
    }
}
