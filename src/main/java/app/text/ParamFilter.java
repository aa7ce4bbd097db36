/*
 * Returns false only when state.platform.paragraph exists and its matchMode is 1. A null platform
 * or paragraph, or any other mode such as 0 or 2, returns true.
 */
package app.text;

import textconfig.MatchMode;
import textconfig.ParagraphConfig;
import textconfig.PlatformConfig;
import textconfig.TextConfig;

public final class ParamFilter {
    public static final boolean isNotBlocked(TextConfig state) {
        PlatformConfig toggle = state.platform;
        MatchMode gate = null;
        if (toggle != null) {
            ParagraphConfig block = toggle.paragraph;
            if (block != null) {
                int mode = block.matchMode;
                gate = new MatchMode(mode);
            }
        }
        // only a match mode of 1 blocks
        if (!(gate != null && gate.value == 1)) {
            return true;
        }
        return false;
    }
}
