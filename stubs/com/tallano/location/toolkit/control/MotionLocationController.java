// Stand-in for the tallano location SDK (not served): the location mode's controller: every tick's observations go to the positioning service.
package com.tallano.location.toolkit.control;

import android.content.Context;
import android.os.Looper;

import com.tallano.location.toolkit.model.Location2;
import com.tallano.location.toolkit.model.Report2;
import com.tallano.location.toolkit.wifi.WifiNetwork;

import java.util.Vector;

public class MotionLocationController extends BaseServiceController implements Controller {
    public MotionLocationController(Context context, Looper looper) {
        super(context, looper);
    }

    @Override
    protected void handleObservations(Vector<WifiNetwork> wifis, Location2 observations) {
        requestPosition(observations);
    }

    @Override
    protected boolean handleResult(Report2 report) {
        return true;
    }
}
