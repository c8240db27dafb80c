package com.altania.tdgpsmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.altania.tdbasemgr.IBaseResponseCallback;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tdworkoutrecordmgr.TdWorkoutRecordManager;
import com.altania.tdworkoutrecordmgr.bean.WorkoutRecord;
import com.altania.tdworkoutrecordmgr.bean.WorkoutRecordStruct;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TdGpsManagerTest {

    @Test
    public void aBusySecondRequestLeavesTheRunningGpsTransferAlone() {
        Context context = RuntimeEnvironment.getApplication();
        BaseApplication.setContext(context);
        // An earlier test's device manager would read the saved device from its own application.
        TdDeviceMgr.destroyInstance();
        context.getSharedPreferences("current_connected_device", Context.MODE_PRIVATE).edit()
                .putString("curDeviceInfo",
                        "{\"deviceIdentify\":\"AA:BB:CC:DD:EE:FF\",\"deviceActiveState\":1,"
                                + "\"deviceConnectState\":2}")
                .commit();

        List<Integer> first = new ArrayList<>();
        List<Integer> second = new ArrayList<>();
        TdGpsManager manager = TdGpsManager.getInstance();
        manager.getGpsData(0, 1000L, 2000L, (code, data) -> first.add(code));

        // The watch answers the record query with one workout, so its GPS file transfer starts.
        WorkoutRecordStruct struct = new WorkoutRecordStruct();
        struct.setWorkoutRecordId(7);
        List<WorkoutRecordStruct> structs = new ArrayList<>();
        structs.add(struct);
        WorkoutRecord record = new WorkoutRecord();
        record.setWorkoutRecordCount(1);
        record.setWorkoutRecordStructList(structs);
        TdWorkoutRecordManager.getInstance().getGpsWorkOutCallBack(0, record);

        manager.getGpsData(0, 1000L, 2000L, (code, data) -> second.add(code));
        for (Looper looper : shadowOf(Looper.getMainLooper()).getAllLoopers()) {
            shadowOf(looper).idleFor(Duration.ofSeconds(6));
        }

        assertEquals(List.of(9003), second);
        assertTrue("the running transfer was answered with " + first, first.isEmpty());
    }
}
