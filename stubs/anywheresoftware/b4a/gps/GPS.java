// Stand-in for the app builder's GPS library, over Android's LocationManager: fixes raise
// <event>_locationchanged(LocationWrapper) and satellite status <event>_gpsstatus(List of
// GpsSatellite) on the BA that started it.
package anywheresoftware.b4a.gps;

import android.content.Context;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.provider.Settings;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class GPS {
    private String eventName;
    private LocationListener listener;
    private GnssStatus.Callback statusCallback;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    private LocationManager manager() {
        return (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean getGPSEnabled() {
        return manager().isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public Intent getLocationSettingsIntent() {
        return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }

    public void Start(BA ba, long minimumTime, float minimumDistance) {
        Stop();
        // Only location fixes and satellite status reach the BA in this stub, unlike the app
        // builder's GPS library, which also raises <event>_userenabled when the user switches the
        // provider and <event>_nmea for each sentence.
        listener = location -> {
            LocationWrapper l = new LocationWrapper();
            l.setObject(location);
            ba.raiseEvent2(null, false, eventName + "_locationchanged", false, l);
        };
        statusCallback = new GnssStatus.Callback() {
            @Override
            public void onSatelliteStatusChanged(GnssStatus status) {
                ba.raiseEvent2(null, false, eventName + "_gpsstatus", false, satellites(status));
            }
        };
        manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, minimumTime, minimumDistance, listener, BA.handler.getLooper());
        manager().registerGnssStatusCallback(statusCallback, BA.handler);
    }

    public void Stop() {
        if (listener != null)
            manager().removeUpdates(listener);
        if (statusCallback != null)
            manager().unregisterGnssStatusCallback(statusCallback);
        listener = null;
        statusCallback = null;
    }

    /** The status as the satellite objects the callers read. */
    private static List satellites(GnssStatus status) {
        ArrayList<Object> items = new ArrayList<Object>();
        try {
            Constructor<GpsSatellite> c = GpsSatellite.class.getDeclaredConstructor(int.class);
            c.setAccessible(true);
            for (int i = 0; i < status.getSatelliteCount(); i++) {
                GpsSatellite s = c.newInstance(status.getSvid(i));
                set(s, "mSnr", status.getCn0DbHz(i));
                set(s, "mElevation", status.getElevationDegrees(i));
                set(s, "mAzimuth", status.getAzimuthDegrees(i));
                set(s, "mUsedInFix", status.usedInFix(i));
                items.add(s);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        List l = new List();
        l.setObject(items);
        return l;
    }

    private static void set(GpsSatellite s, String field, Object value) throws ReflectiveOperationException {
        Field f = GpsSatellite.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(s, value);
    }
}
