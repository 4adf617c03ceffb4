/*
 * Stand-in for the Baidu location SDK (not served by any registry; a device service). start()
 * reports, on the main thread, the location the app's setting "stub_location" names:
 * "province|city|district|street|latitude|longitude". Without the setting it reports a failure.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * The option is ignored in this stub, unlike the Baidu client, which locates by its mode,
     * coordinate type and scan interval.
     */
    public void setLocOption(LocationClientOption option) {
    }

    /**
     * One location only is reported per start here, whereas the Baidu client keeps locating at the
     * option's scan interval until stop().
     */
    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = locate();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation locate() {
        BDLocation location = new BDLocation();
        location.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        int id = context.getResources().getIdentifier("stub_location", "string", context.getPackageName());
        String[] parts = id == 0 ? new String[0] : context.getString(id).split("\\|");
        if (parts.length == 6) {
            location.locType = BDLocation.TypeNetWorkLocation;
            location.province = parts[0];
            location.city = parts[1];
            location.district = parts[2];
            location.street = parts[3];
            location.latitude = Double.parseDouble(parts[4]);
            location.longitude = Double.parseDouble(parts[5]);
        }
        return location;
    }
}
