package unnamed;

import android.content.Context;

/** What a dialog shows; ClickDispatcher fills it in before show(). */
public final class DialogParams {
    public final Context context;
    public CharSequence message;
    public boolean cancelable = true;

    public DialogParams(Context context) {
        this.context = context;
    }
}
