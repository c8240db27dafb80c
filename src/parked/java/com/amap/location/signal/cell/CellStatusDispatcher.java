/*
 * Fans cell-signal events out from the SystemCellManager singleton to any number of registered
 * listeners, and answers network queries by passing them straight to that singleton. Listeners are
 * added and removed through the inherited dispatcher. On each listener change, onListenChanged
 * registers this object with the system manager while at least one listener exists, and
 * unregisters it once the last one is gone. Events the system manager delivers back here are
 * tagged with a numeric code and forwarded via callback to every listener, each wrapped with the
 * looper it was registered with.
 */
package com.amap.location.signal.cell;

import com.amap.location.signal.system.SignalCellManager;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.dispatch.Dispatcher;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.cell.AmapCellListener;
import com.amap.location.support.signal.cell.ITelephonyManager;

import java.util.List;

public class CellStatusDispatcher extends Dispatcher<ListenerWrapper<AmapCellListener>, Object, AmapCellListener>
        implements ITelephonyManager, AmapCellListener {

    public ListenerWrapper<AmapCellListener> createListenerWrapper(AmapCellListener listener, AmapLooper looper) {
        return new CellListenerWrapper(listener, looper);
    }

    @Override
    public ListenerWrapper newListenInstance(Object listener, AmapLooper looper) {
        return createListenerWrapper((AmapCellListener) listener, looper);
    }

    @Override
    public void onListenChanged() {
        // mHasStart keeps this object registered with the system manager at most once. If
        // addCellStatusListener returns false, the flag stays false, so the next listener change
        // tries again.
        if (getSize() > 0 && !mHasStart) {
            mHasStart = SignalCellManager.getInstance().addCellStatusListener(this, AmapContext.getWorkLooper());
        } else if (getSize() == 0 && mHasStart){
            mHasStart = false;
            SignalCellManager.getInstance().removeCellStatusListener(this);
        }
    }

    @Override
    public boolean requestCellUpdate() {
        return SignalCellManager.getInstance().requestCellUpdate();
    }

    @Override
    public boolean removeCellStatusListener(AmapCellListener listener) {
        return removeListener(listener);
    }

    @Override
    public boolean addCellStatusListener(AmapCellListener listener, AmapLooper looper) {
        return addListener(listener, looper);
    }

    @Override
    public List<AmapCell> getCellList() {
        return SignalCellManager.getInstance().getCellList();
    }

    @Override
    public int getNetworkCoarseType() {
        return SignalCellManager.getInstance().getNetworkCoarseType();
    }

    @Override
    public int getNetworkFineType() {
        return SignalCellManager.getInstance().getNetworkFineType();
    }

    @Override
    public String getNetworkOperator() {
        return SignalCellManager.getInstance().getNetworkOperator();
    }

    @Override
    public int getNetworkType() {
        return SignalCellManager.getInstance().getNetworkType();
    }

    @Override
    public boolean isBadNetwork() {
        return SignalCellManager.getInstance().isBadNetwork();
    }

    @Override
    public void onCellInfoChanged(List<AmapCell> cells) {
        // Code 1 forwards the cell list object unchanged.
        callback(1, cells);
    }

    @Override
    public void onSignalStrengthsChanged(int level, int dbm, int ber) {
        // Code 2 packs the three readings into one array in the order level, dbm, ber, so
        // receivers must unpack them by that index.
        callback(2, new int[]{level, dbm, ber});
    }

    @Override
    public void onDataConnectionStateChanged() {
        // Code 3 carries no payload; receivers get null.
        callback(3, null);
    }
}
