/*
 * Daily, weekly and monthly periods, each paired with a lowercase unit name. getUnitName returns
 * it, and setUnitName can overwrite it for all callers.
 */
package com.cyranex.gcouponplay.domain;

public enum StatisticsDateUnit {
    DAILY("daily"),
    WEEKLY("weekly"),
    MONTHLY("monthly");
    
    private String unitName;

    private StatisticsDateUnit(String unitName) {
        this.unitName = unitName;
    }
    
    public final String getUnitName() {
        return this.unitName;
    }
    
    public final void setUnitName(String unitName) {
        this.unitName = unitName;
    }

}
