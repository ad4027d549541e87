/*
 * Handles a dialog button click by the id given at construction; the index of the pressed button
 * is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import rocket.service.superv.ui.AppManagerActivity;

/** Positive button of a confirm dialog; 0 inverts the per-app selection. */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final Object target;
    private final int id;

    public ConfirmClickListener(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For id 0 the target must be an AppManagerActivity; the coroutine then runs on IO through
        // AppActions, and any other id does nothing.
        if (id == 0) AppActions.launch(new ApplySelectionCoroutine((AppManagerActivity) target, null));
    }
}
