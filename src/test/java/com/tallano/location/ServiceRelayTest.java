package com.tallano.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.tallano.location.toolkit.model.Coordinates;
import com.tallano.location.toolkit.model.LocationDetail;
import com.tallano.location.toolkit.model.LocationSource;
import com.tallano.location.toolkit.model.Report2;
import com.tallano.location.toolkit.util.LocationMessenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/** A fix the engine reports inside WzService reaches the client's listener (behind the appkey check, which only gates starting the engine). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceRelayTest {

    @Test
    public void engineFixReachesTheClientListenerConvertedToTheRequestedCoordinates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WzService service = Robolectric.buildService(WzService.class).create().get();
        IBinder binder = service.onBind(new Intent(app, WzService.class));
        assertNotNull(binder);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WzService.class), binder);

        WzLocationClient client = new WzLocationClient(app);
        WzLocationClientOption option = new WzLocationClientOption();
        option.setCoordinateType("bd09");
        client.setLocationOption(option);
        AtomicReference<WzLocation> received = new AtomicReference<>();
        client.setLocationListener(new WzLocationListener() {
            @Override
            public void onLocationReceived(WzLocation location) {
                received.set(location);
            }

            @Override
            public void onLocationError(WzException exception) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle(); // connects; the client registers with the service
        Thread.sleep(200);

        Report2 report = new Report2();
        report.id = "track-1";
        report.location = new LocationDetail();
        report.location.position = new LocationSource();
        report.location.position.point = new Coordinates(116.404, 39.915);
        report.location.position.accuracy = 20;
        report.location.position.timestamp = 1_700_000_000_000L;
        LocationMessenger.getInstance().sendLocationToClient(report);
        for (int i = 0; i < 50 && received.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        WzLocation location = received.get();
        assertNotNull(location);
        assertEquals("track-1", location.getId());
        assertEquals(20f, location.getAccuracy(), 0f);
        // GCJ-02 from the service, BD-09 as the option asks: BD-09 lies about 0.0065° east and 0.006° north.
        assertEquals(116.4104, location.getLongitude(), 0.001);
        assertEquals(39.9213, location.getLatitude(), 0.001);
    }
}
