/*
 * Keeps an ordered list of menu providers and relays the host's menu callbacks to them in the
 * order they were added, running the invalidate callback after each change to the list so the host
 * can rebuild its menu. A provider can be tied to a LifecycleOwner: a LifecycleContainer for each
 * provider holds the lifecycle and an observer that adds or removes the provider as lifecycle
 * events arrive. removeMenuProvider detaches that observer together with the list entry.
 */
package app.input;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MenuHostHelper {
    /**
     * A CopyOnWriteArrayList iterator walks a snapshot, so a provider that removes itself during a
     * dispatch loop does not disturb that loop. The list also accepts the same provider twice.
     */
    public final CopyOnWriteArrayList menuProviders = new CopyOnWriteArrayList();
    /**
     * Maps each provider to its LifecycleContainer. There is at most one entry per provider,
     * because each lifecycle-bound registration first removes and detaches the previous one.
     */
    public final Map providerLifecycles = new HashMap();
    public final Runnable invalidateCallback;

    public MenuHostHelper(Runnable invalidateCallback) {
        this.invalidateCallback = invalidateCallback;
    }

    public void addMenuProvider(MenuProvider menuProvider) {
        this.menuProviders.add(menuProvider);
        this.invalidateCallback.run();
    }

    /**
     * The provider is added at once and stays until the owner's lifecycle sends ON_DESTROY, which
     * goes through removeMenuProvider.
     */
    public void addMenuProvider(final MenuProvider menuProvider, LifecycleOwner owner) {
        addMenuProvider(menuProvider);
        final Lifecycle lifecycle = owner.getLifecycle();
        // Detaching the old observer first stops an earlier registration, possibly on another
        // lifecycle, from still removing this provider later.
        LifecycleContainer previous = (LifecycleContainer) this.providerLifecycles.remove(menuProvider);
        if (previous != null) {
            previous.clearObserver();
        }
        final LifecycleEventObserver observer = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                MenuHostHelper.this.handleLifecycleEvent(menuProvider, owner, event);
            }
        };
        // The LifecycleContainer constructor registers the observer, so the lifecycle starts
        // delivering events from this point.
        this.providerLifecycles.put(menuProvider, new LifecycleContainer(lifecycle, observer));
    }

    /**
     * Unlike the two-argument overload, this does not add the provider now. With state STARTED,
     * ON_START adds it, ON_STOP only takes it out of the list, and ON_DESTROY removes it fully.
     */
    public void addMenuProvider(final MenuProvider menuProvider, LifecycleOwner owner, final Lifecycle.State state) {
        final Lifecycle lifecycle = owner.getLifecycle();
        LifecycleContainer previous = (LifecycleContainer) this.providerLifecycles.remove(menuProvider);
        if (previous != null) {
            previous.clearObserver();
        }
        final LifecycleEventObserver observer = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                MenuHostHelper.this.handleLifecycleStateEvent(state, menuProvider, owner, event);
            }
        };
        this.providerLifecycles.put(menuProvider, new LifecycleContainer(lifecycle, observer));
    }

    public final void handleLifecycleEvent(MenuProvider menuProvider, LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            removeMenuProvider(menuProvider);
        }
    }

    public final void handleLifecycleStateEvent(Lifecycle.State state, MenuProvider menuProvider, LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.upTo(state)) {
            addMenuProvider(menuProvider);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            removeMenuProvider(menuProvider);
        } else if (event == Lifecycle.Event.downFrom(state)) {
            // The map entry and observer are kept here, so a later upTo(state) event can add the
            // provider back.
            this.menuProviders.remove(menuProvider);
            this.invalidateCallback.run();
        }
    }

    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Iterator it = this.menuProviders.iterator();
        while (true) {
            if (it.hasNext()) {
                ((MenuProvider) it.next()).onCreateMenu(menu, menuInflater);
            } else {
                return;
            }
        }
    }

    public void onPrepareMenu(Menu menu) {
        Iterator it = this.menuProviders.iterator();
        while (true) {
            if (it.hasNext()) {
                ((MenuProvider) it.next()).onPrepareMenu(menu);
            } else {
                return;
            }
        }
    }

    /**
     * Stops at the first provider whose onMenuItemSelected returns true, so later providers are
     * not asked. Returns false when the list is empty or no provider handles the item.
     */
    public boolean onMenuItemSelected(MenuItem menuItem) {
        Iterator it = this.menuProviders.iterator();
        do {
            if (it.hasNext()) {
            } else {
                return false;
            }
        } while (!((MenuProvider) it.next()).onMenuItemSelected(menuItem));
        return true;
    }

    public void onMenuClosed(Menu menu) {
        Iterator it = this.menuProviders.iterator();
        while (true) {
            if (it.hasNext()) {
                ((MenuProvider) it.next()).onMenuClosed(menu);
            } else {
                return;
            }
        }
    }

    /**
     * For a provider that is not registered, both removals change nothing, but the invalidate
     * callback still runs.
     */
    public void removeMenuProvider(MenuProvider menuProvider) {
        this.menuProviders.remove(menuProvider);
        LifecycleContainer lifecycleContainer = (LifecycleContainer) this.providerLifecycles.remove(menuProvider);
        if (lifecycleContainer != null) {
            lifecycleContainer.clearObserver();
        }
        this.invalidateCallback.run();
    }

    /**
     * Pairs a lifecycle with its observer so the observer can be detached later without the owner.
     */
    public static class LifecycleContainer {
        public LifecycleEventObserver observer;
        public final Lifecycle lifecycle;

        public LifecycleContainer(Lifecycle lifecycle, LifecycleEventObserver observer) {
            this.lifecycle = lifecycle;
            this.observer = observer;
            lifecycle.addObserver(observer);
        }

        public void clearObserver() {
            this.lifecycle.removeObserver(this.observer);
            this.observer = null;
        }
    }
}
