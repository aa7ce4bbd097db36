/*
 * Base for an edit covering a start and end index, applied to an EditBuffer by each subclass.
 */
package action;

import app.edit.EditBuffer;

public abstract class Operation {
    public final int startIndex;
    public final int endIndex;

    public Operation(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public abstract void apply(EditBuffer regexMatch);
}
