/*
 * Supplies a Set chosen by kind. Kind 1 returns the owner's formats set, and every other kind,
 * including 0 and negatives, returns the empty set from Collections.emptySet.
 */
package app.ads2;

import app.checks.Checks;

import java.util.Collections;
import java.util.Set;

public final class SetProvider implements ValueProvider {
    public final int kind;
    public final ConfigSets owner;


    public SetProvider(ConfigSets configSets, int i) {
        this.kind = i;
        this.owner = configSets;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Set emptySet = Collections.emptySet();
                Checks.checkNotNull(emptySet);
                return emptySet;
            case 1:
                return owner.formats;
            default:
                Set emptySet2 = Collections.emptySet();
                Checks.checkNotNull(emptySet2);
                return emptySet2;
        }

    }
}
