/*
 * Holds, in final fields, the sets gathered by a ConfigSetsBuilder together with its ad options.
 * The builder's sets are shared by reference, not copied, so changes made to them through the
 * builder also show here.
 */
package app.ads2;

import java.util.HashSet;

public final class ConfigSets {
    public final HashSet navigators;
    public final HashSet dataKeys;
    public final HashSet eventKeys;
    public final HashSet formats;
    public final HashSet handlers;
    public final HashSet jsBridges;
    public final HashSet keywords;
    public final HashSet interstitials;
    public final HashSet listeners;
    public final HashSet bindings;
    public final HashSet callbacks;
    public final HashSet metadata;
    public final HashSet generators;
    public final HashSet adapters;
    public final AdOptions options;
    /**
     * The only non-final field, and the constructor leaves it null.
     */
    public RewardHandler rewardBase;

    /**
     * Each field takes the same-named set from the builder.
     */
    public ConfigSets(ConfigSetsBuilder sets) {
        this.adapters = sets.adapters;
        this.bindings = sets.bindings;
        this.dataKeys = sets.dataKeys;
        this.eventKeys = sets.eventKeys;
        this.callbacks = sets.callbacks;
        this.formats = sets.formats;
        this.generators = sets.generators;
        this.handlers = sets.handlers;
        this.interstitials = sets.interstitials;
        this.jsBridges = sets.jsBridges;
        this.keywords = sets.keywords;
        this.listeners = sets.listeners;
        this.options = sets.options;
        this.metadata = sets.metadata;
        this.navigators = sets.navigators;
    }
}
