/*
 * Routes button clicks to one of several screens, using an int type chosen at construction to
 * decide how onClick casts the target and what it does. The main button either stops the running
 * service, possibly after an ad, or starts a VPN connection once permission is granted. Other
 * types open dialogs, fragments, pickers and web pages, or run the STUN test. A target whose class
 * does not match its type fails with ClassCastException when clicked.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.net.VpnService;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import rocket.service.superv.R;
import rocket.service.superv.ui.AppListActivity;
import rocket.service.superv.ui.AppManagerActivity;
import rocket.service.superv.ui.MainActivity;
import rocket.service.superv.ui.ProfileSelectActivity;
import rocket.service.superv.ui.StunActivity;
import rocket.service.superv.ui.profile.ChainSettingsActivity;

public final class ClickDispatcher implements android.view.View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 6 each expect a specific target class, and any
     * other value treats the target as a StunActivity.
     */
    public final int type;
    /**
     * Kept untyped and cast per branch, so the same listener class serves activities and fragments
     * alike.
     */
    public final Object target;

    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch(type) {
            case 6: {
                MainActivity mainActivity = (MainActivity)target;
                // While the service runs, the click stops it; otherwise it begins the connect flow
                // further down.
                if (SettingsHolder.serviceState.running) {
                    SlotRegistry registry = SlotRegistry.shared.get();
                    AdPlacement placement = AdPlacement.INTERSTITIAL_STOP;
                    AdSlot slot = registry.slots.get(placement);
                    // An ad is involved only for a slot in state 3; a missing slot or any other
                    // state stops the service at once through the else branch.
                    if (slot != null && slot.state == 3) {
                        // stop the service once the ad is done, or right away without an ad
                        LazyValueProvider onDone = new LazyValueProvider(21);
                        // The slot is looked up again; if it is null here, neither the ad nor the
                        // stop runs.
                        AdSlot readySlot = registry.slots.get(placement);
                        if (readySlot != null) {
                            LoadedAd ad = readySlot.ad;
                            if (ad == null) {
                                onDone.invoke();
                            } else {
                                // onDone is stored on the slot before show(), so the stop callback
                                // is already in place when the ad is displayed.
                                readySlot.onClosed = onDone;
                                ad.show(mainActivity);
                            }
                        }
                    } else {
                        AppActions.stopService();
                    }
                } else {
                    // VpnService.prepare returns null once the app already holds VPN consent,
                    // which lets connect() run directly.
                    Intent intent = VpnService.prepare(mainActivity);
                    if (intent == null) {
                        mainActivity.connect();
                    } else {
                        // Without consent, a dialog explains the permission first;
                        // MainDialogListener modes 2 and 3 handle the positive and negative
                        // buttons.
                        AlertBuilder alertBuilder = new AlertBuilder(mainActivity);
                        Spanned fromHtml = Html.fromHtml(mainActivity.getString(R.string.vpn_permission_notice), Html.FROM_HTML_MODE_LEGACY);
                        alertBuilder.params.message = fromHtml;
                        alertBuilder.setPositiveButton(R.string.vpn_permission_ok, new MainDialogListener(mainActivity, 2));
                        alertBuilder.setNegativeButton(R.string.vpn_permission_cancel, new MainDialogListener(mainActivity, 3));
                        // Not cancelable, so the dialog closes only through one of its two
                        // buttons.
                        alertBuilder.params.cancelable = false;
                        alertBuilder.show();
                    }
                }
                break;
            }
            case 5: {
                SettingsPageFragment fragment = (SettingsPageFragment)target;
                // The details page cannot be opened while the service runs; the user gets a
                // snackbar instead.
                if (SettingsHolder.serviceState.running) {
                    String m = fragment.getString(R.string.disconnect_first);
                    ((MainActivity)fragment.requireActivity()).snackbar(m).show();
                }
                else {
                    ((MainActivity)fragment.requireActivity()).displayFragment(new DetailsFragment());
                }
                break;
            }
            case 4:
                ((DetachedTarget)target).getClass();
                throw null;
            case 3: {
                ChainSettingsActivity chainSettingsActivity = (ChainSettingsActivity)target;
                // replacePosition is set to 0 before ProfileSelectActivity is launched through
                // profileLauncher.
                chainSettingsActivity.replacePosition = 0;
                Intent intent2 = new Intent(chainSettingsActivity, ProfileSelectActivity.class);
                chainSettingsActivity.profileLauncher.launch(intent2);
                break;
            }
            case 2: {
                AppManagerActivity appManagerActivity = (AppManagerActivity)target;
                DialogBuilder dialogBuilder = new DialogBuilder(appManagerActivity);
                dialogBuilder.setTitle(R.string.app_manager_invert_title);
                DialogParams params = dialogBuilder.params;
                params.message = params.context.getText(R.string.app_manager_invert_message);
                dialogBuilder.setPositiveButton(
                        R.string.app_manager_invert_ok, new ConfirmClickListener(appManagerActivity, 0));
                // A null listener on the negative button just closes the dialog; only the positive
                // button reaches ConfirmClickListener mode 0.
                dialogBuilder.setNegativeButton(R.string.app_manager_invert_cancel, null);
                dialogBuilder.show();
                break;
            }
            case 1: {
                UiUtils.openUrl((AppListActivity)target, "https://plugins.example/m-plugin/");
                break;
            }
            case 0: {
                AboutFragment fragment = (AboutFragment)target;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-home.example/"));
                // Passes null options, so the browser intent starts with default activity options.
                fragment.startActivity(intent, null);
                break;
            }
            // Covers every type outside 0 to 6. The result layout is made visible before the test
            // coroutine launches.
            default: {
                StunActivity stunActivity = (StunActivity)target;
                StunBinding binding = stunActivity.binding;
                binding.resultLayout.setVisibility(View.VISIBLE);
                AppActions.launch(new StunTestCoroutine(stunActivity, null));
                break;
            }
        }
    }
}
