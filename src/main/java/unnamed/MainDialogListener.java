package unnamed;

import android.content.DialogInterface;

import rocket.service.superv.ui.MainActivity;

/** The buttons of the main screen's VPN permission notice: 2 connects, 3 closes the notice. */
public final class MainDialogListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;
    private final int type;

    public MainDialogListener(MainActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (type == 2) activity.connect();
        else dialog.dismiss();
    }
}
