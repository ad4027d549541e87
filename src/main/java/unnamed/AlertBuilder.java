/*
 * Wraps an AlertDialog builder. Buttons go to the builder at once, while message and cancelable
 * stay in params and are applied only in show, so params can change until then.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** Builds an alert dialog; message and cancelable are read from params when it is shown. */
public class AlertBuilder {
    public final DialogParams params;
    protected final AlertDialog.Builder builder;

    public AlertBuilder(Context context) {
        params = new DialogParams(context);
        builder = new AlertDialog.Builder(context);
    }

    public AlertBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
        return this;
    }

    public AlertBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
        return this;
    }

    public AlertDialog show() {
        // Each call applies the current params and shows a new dialog from the same builder.
        return builder.setMessage(params.message).setCancelable(params.cancelable).show();
    }
}
