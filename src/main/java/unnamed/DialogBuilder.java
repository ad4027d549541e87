package unnamed;

import android.content.Context;

/** An alert dialog with a title. */
public final class DialogBuilder extends AlertBuilder {
    public DialogBuilder(Context context) {
        super(context);
    }

    public DialogBuilder setTitle(int textId) {
        builder.setTitle(textId);
        return this;
    }
}
