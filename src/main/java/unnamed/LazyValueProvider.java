/*
 * Produces a value or performs an action chosen by the int id given at construction. Most ids
 * return fixed defaults such as numbers, flags, URLs and strings. Others read state: the selected
 * profile, the current profile group, or the calling user handle's hash. A few run side effects,
 * such as resetting the stats cache, stopping the service, or flushing pending actions.
 */
package unnamed;

import android.os.Binder;
import kotlin.Unit;

import java.util.ArrayList;

import rocket.service.superv.R;

public final class LazyValueProvider implements ValueSupplier {
    public final int id;

    public LazyValueProvider(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 28 all have cases; any other id falls to the default localized string.
        switch(id) {
            default: {
                return AppContext.get().getString(R.string.default_text);
            }
            case 28: {
                ProfileDao profileDao = SagerRepository.profileDao();
                return profileDao.getById(SettingsHolder.selectedProfileId());
            }
            case 27: {
                return false;
            }
            case 26: {
                return EmptySetHolder.INSTANCE;
            }
            case 25: {
                return "";
            }
            case 24: {
                return 0;
            }
            case 23: {
                return 0L;
            }
            case 22: {
                // Resets the cache before clearing its entry map, and returns Unit because the
                // caller only needs the side effect.
                StatsCache.reset();
                StatsCache.entries.clear();
                return Unit.INSTANCE;
            }
            case 21: {
                AppActions.stopService();
                return Unit.INSTANCE;
            }
            case 20: {
                return 8;
            }
            case 19: {
                return 2;
            }
            case 18: {
                return 5;
            }
            case 17: {
                return "http://cp.cloudflare.com/";
            }
            case 16: {
                return false;
            }
            case 15: {
                return true;
            }
            case 14: {
                return 0;
            }
            case 13: {
                // Depends on the caller's Binder identity, so the same id can return different
                // numbers on different user profiles.
                return Binder.getCallingUserHandle().hashCode();
            }
            case 12: {
                return "https://223.5.5.5/dns-query";
            }
            case 11: {
                return "";
            }
            case 10: {
                return "https://dns.google/dns-query";
            }
            case 9: {
                return 1000;
            }
            case 8: {
                return 9000;
            }
            case 7: {
                return 1;
            }
            case 6: {
                return "vpn";
            }
            case 5: {
                return "https://api-server.example/api/main";
            }
            case 4: {
                return 0L;
            }
            case 3: {
                return 360;
            }
            case 2: {
                return 10;
            }
            case 1: {
                // A missing entry and a stored value both pass through the nullable Long; either
                // absence ends as -1 below.
                PrefEntry entry = SettingsHolder.dataStore.backend.lookup("profileGroup");
                Long l;
                if (entry != null) {
                    l = entry.getLong();
                } else {
                    l = null;
                }
                long i1;
                if (l != null) {
                    i1 = l.longValue();
                } else {
                    // Example: no stored entry gives -1, and -1 <= 0 takes the fallback below,
                    // just as a stored 0 would.
                    i1 = -1L;
                }
                // no valid group stored: fall back to the first group, creating one if none exist
                if (i1 <= 0L) {
                    ArrayList<ProfileGroup> tmp = SagerRepository.groupDao().allGroups();
                    if (!tmp.isEmpty()) {
                        // The first group's id is written back to the preference, so the next call
                        // finds a positive value and skips this lookup.
                        i1 = tmp.get(0).id;
                        SettingsHolder.profileGroupPref.set(i1);
                    } else {
                        // createGroup's returned id becomes both the stored preference and the
                        // result.
                        i1 = SagerRepository.groupDao().createGroup(new ProfileGroup(1019));
                        SettingsHolder.profileGroupPref.set(i1);
                    }
                }
                return i1;
            }
            case 0: {
                Iterable lock;
                // The keys collection is both iterated and used as the lock.
                Iterable iterable = lock = PendingActions.keys;
                // Holding the lock on keys makes the loop and both clear() calls one step for any
                // code that also locks on keys.
                synchronized(iterable){
                    for(String key: (Iterable<String>)iterable) {
                        ValueSupplier function = (ValueSupplier)PendingActions.actions.get(key);
                        if (function != null) {
                            // A failing action is swallowed, so one exception does not stop the
                            // remaining actions.
                            try {
                                function.invoke();
                            }
                            catch (Exception e) {
                                e.getMessage();
                            }
                        }
                    }
                    // Runs only after every key has been visited, so each action present at this
                    // point is invoked once and then dropped.
                    PendingActions.keys.clear();
                    PendingActions.actions.clear();
                    return Unit.INSTANCE;
                }
            }
        }
    }
}
