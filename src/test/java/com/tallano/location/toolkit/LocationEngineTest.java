package com.tallano.location.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.tallano.location.toolkit.filter.CombinedFilter;
import com.tallano.location.toolkit.filter.DistanceFilter;
import com.tallano.location.toolkit.filter.FilterParameters;
import com.tallano.location.toolkit.filter.LocationFilter;
import com.tallano.location.toolkit.gps.GnssListener;
import com.tallano.location.toolkit.model.LocationRecord;
import com.tallano.location.toolkit.task.HttpRequest2;
import com.tallano.location.toolkit.task.HttpResponse2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** The location engine behind the client's appkey check: its GNSS input, its jump filter and the POST its position request sends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationEngineTest {

    @Test
    public void gnssListenerKeepsTheFixTheLocationManagerDelivers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager lm = app.getSystemService(LocationManager.class);
        ShadowLocationManager shadow = shadowOf(lm);
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        GnssListener gnss = new GnssListener(app, Looper.getMainLooper());
        gnss.startListening();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setAccuracy(8f);
        fix.setTime(System.currentTimeMillis());
        shadow.simulateLocation(fix);
        for (int i = 0; i < 50 && gnss.getLastKnownLocation() == null; i++) {
            Thread.sleep(20); // the listener runs on the engine's own "gnss_handler" thread
        }

        Location kept = gnss.getLastKnownLocation();
        assertNotNull(kept);
        assertEquals(31.2304, kept.getLatitude(), 1e-9);
        assertEquals(121.4737, kept.getLongitude(), 1e-9);
    }

    @Test
    public void filterAsTheControllersSetItUpRejectsAJumpOfElevenKilometresInOneSecond() {
        // The settings BaseServiceController gives its cascade filter.
        CombinedFilter combined = new CombinedFilter(new DistanceFilter(500.0, 35.0, 8.0), new DistanceFilter(50.0, 35.0, 4.0),
                new FilterParameters(2.0, 5.0, 600.0), new FilterParameters(0.1, 5.0, 600.0), 0.3, 5.0);
        LocationFilter filter = new LocationFilter(combined, 500.0, 8);

        assertEquals(0, filter.processLocationRecord(fix(30.0, 120.0, 1000.0)).m_error);
        assertEquals(8, filter.processLocationRecord(fix(30.1, 120.0, 1001.0)).m_error);
    }

    @Test
    public void postSendsItsBodyAndReadsTheAnswer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicReference<String> received = new AtomicReference<>();
        server.createContext("/", exchange -> {
            received.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{\"status\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            HttpResponse2 response = HttpRequest2.request("http://127.0.0.1:" + server.getAddress().getPort() + "/positioning",
                    "POST", 5000, "{\"id\":\"track-1\"}", false);
            assertEquals(200, response.code);
            assertEquals("{\"id\":\"track-1\"}", received.get());
            assertEquals("{\"status\":0}", response.jsonData);
        } finally {
            server.stop(0);
        }
    }

    private static LocationRecord fix(double lat, double lon, double seconds) {
        LocationRecord r = new LocationRecord();
        r.m_lat = lat;
        r.m_lon = lon;
        r.m_time = seconds;
        r.m_pos_acc = 10f;
        r.m_validFields = 1 | 2 | 16 | 32; // latitude, longitude, accuracy, time
        return r;
    }
}
