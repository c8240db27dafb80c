/*
 * Keeps the device's latest cell list and the last reported signal strengths, and feeds cell
 * updates into SignalCollector unless airplane mode is on. start registers an airplane-mode status
 * listener and a cell listener on the given looper, and stop removes both and clears the handler
 * queue. Cell-change callbacks replace the cached list and its timestamp, and getCellList serves
 * that cache for up to 20 seconds before reading the telephony list again. On API level 29 and
 * above, start and each cell update re-arm a single 15-second task that requests another cell
 * update.
 */
package com.amap.location.a.signal;

import com.amap.location.collection.CollectionContext;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.cell.AmapCellCdma;
import com.amap.location.support.bean.cell.AmapCellGsm;
import com.amap.location.support.bean.cell.AmapCellLte;
import com.amap.location.support.fpsage.AgeEstimatorManager;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.cell.AmapCellListener;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.amap.location.signal.cache.SignalCollector;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class CellCollector {
    private AmapHandler handler;
    private SignalStrengths strengths;
    private boolean airplaneModeOn;
    private List<AmapCell> cells;
    private long lastUpdateTime;
    private CollectionContext.ConfigSettings config;

    CellCollector(CollectionContext.ConfigSettings config, AmapLooper looper){
        strengths = new SignalStrengths();
        handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
        this.config = config;
    }

    // 启动蜂窝信号采集
    void start(){
        airplaneModeOn = AmapContext.getSignalManager().getPhoneStat().isAirplaneModeOn();
        AmapContext.getSignalManager().getPhoneStat().addStatusListener(this.phoneStatListener, handler.getLooper());
        AmapContext.getSignalManager().getTelephony().addCellStatusListener(this.cellListener, handler.getLooper());
        // Removing before posting keeps at most one refresh pending; the task runs once per post,
        // so further refreshes depend on onCellInfoChanged re-arming it.
        if(handler!=null && HeaderConfig.getSystemVersionInt()>=29){
            handler.removeCallbacks(refreshTask);
            handler.postDelayed(refreshTask,15000);
        }
    }

    // 停止基站信号采集
    void stop(){
        AmapContext.getSignalManager().getTelephony().removeCellStatusListener(this.cellListener);
        AmapContext.getSignalManager().getPhoneStat().removeStatusListener(this.phoneStatListener);
        // Passing null clears every pending callback, including the refresh task.
        handler.removeCallbacksAndMessages(null);
    }

    // 是否处于飞行模式
    boolean isAirplaneModeOn() {
        return airplaneModeOn;
    }

    // 获取基站信息
    public List<AmapCell> getCellList() {
        long curTime = AmapContext.getPlatformStatus().getElapsedRealtime();
        // Uses elapsed realtime, so clock changes don't affect the age. Example: with an update at
        // 100000 ms, a call at 120000 ms reuses the cache (20000 is not above 20000), while a call
        // at 120001 ms refetches.
        if(cells==null || (curTime - lastUpdateTime)>20000){
            cells=AmapContext.getSignalManager().getTelephony().getCellList();
            lastUpdateTime = curTime;
            // The refetched list is returned at once; the requested update arrives later through
            // onCellInfoChanged, which replaces the cache again.
            AmapContext.getSignalManager().getTelephony().requestCellUpdate();
            ALLog.i("cellcl", "col getCellList from this");
        }
        List<AmapCell> result=cells;
        AgeEstimatorManager.getInstance().updateCell(result);

        // Only the first main cell that came from the older API is filled, and main cells flagged
        // newApi are passed over. The loop stops at the first qualifying cell even if it is none
        // of the three types. This writes into the cached cell objects.
        if(result!=null){
            // 为第一个旧接口的主小区补充信号强度
            for(AmapCell cell:result){
                if(cell==null || !cell.main){
                    continue;
                }
                if (cell.newApi) {
                    continue;
                }
                if(cell instanceof AmapCellGsm){
                    cell.signalStrength=strengths.gsmStrength;
                } else if(cell instanceof AmapCellCdma){
                    cell.signalStrength=strengths.cdmaStrength;
                } else if(cell instanceof AmapCellLte){
                    cell.signalStrength=strengths.lteStrength;
                }
                break;
            }
        }
        return result;
    }

    private class SignalStrengths {
        int gsmStrength;
        int cdmaStrength;
        int lteStrength;
    }

    private PhoneStatListener phoneStatListener = new PhoneStatListener() {
        @Override
        public long getAction() {
            // 飞行模式变化
            return 2L;
        }

        @Override
        public void onChange(long action, JSONObject extra) {
            if (action == getAction()) {
                airplaneModeOn = AmapContext.getSignalManager().getPhoneStat().isAirplaneModeOn();
            }
        }
    };

    private AmapCellListener cellListener = new AmapCellListener() {
        @Override
        public void onCellInfoChanged(final List<AmapCell> cellList) {
            AgeEstimatorManager.getInstance().updateCell(cellList);
            feedCache(cellList);

            // Replacing the cache and its time here restarts the 20-second window, so a steady
            // stream of callbacks keeps getCellList from reading the telephony list itself.
            cells = cellList;
            lastUpdateTime = AmapContext.getPlatformStatus().getElapsedRealtime();
            if(handler!=null && HeaderConfig.getSystemVersionInt()>=29){
                handler.removeCallbacks(refreshTask);
                handler.postDelayed(refreshTask,15000);
            }
        }

        private void feedCache(List<AmapCell> cellList) {
            if(airplaneModeOn){
                return;
            }
            SignalCollector.feedCells(cellList);
        }

        @Override
        public void onDataConnectionStateChanged() {

        }

        @Override
        public void onSignalStrengthsChanged(int gsmSignalStrength, int cdmaDbm, int lteSignalStrength) {
            strengths.gsmStrength=gsmSignalStrength;
            strengths.cdmaStrength=cdmaDbm;
            strengths.lteStrength=lteSignalStrength;

            // The local list shadows the field; getCellList applies the strengths just stored to
            // the main cell before the list is fed to the cache.
            List<AmapCell> cells = getCellList();
            feedCache(cells);
        }
    };

    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            AmapContext.getSignalManager().getTelephony().requestCellUpdate();
        }
    };
}
