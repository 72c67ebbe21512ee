/*
 * Abstract action carrying a code and a level, whose subclasses handle an ActivityResult in
 * execute.
 */
package app.callback;

import androidx.activity.result.ActivityResult;

public abstract class ActionItem {
    public final int code;
    public final int level;

    public ActionItem(final int code, int level) {
        this.code = code;
        this.level = level;
    }

    public abstract void execute(final ActivityResult resultData);

}
