/*
 * Three search filter units, each with a lowercase name read through getUnitName. No method maps a
 * name string back to its constant.
 */
package com.cyranex.gcouponplay.domain;

public enum GameSearchFilterUnit {
    ALL("all"),
    RANKING("ranking"),
    NEW_SERVICE("new_service");
    
    private String unitName;

    private GameSearchFilterUnit(String unitName) {
        this.unitName = unitName;
    }
    
    public final String getUnitName() {
        return this.unitName;
    }
    
    public final void setUnitName(String unitName) {
        this.unitName = unitName;
    }

}
