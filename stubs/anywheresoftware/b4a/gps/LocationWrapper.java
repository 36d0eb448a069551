// Stand-in for the app builder's GPS library: a location fix.
package anywheresoftware.b4a.gps;

import android.location.Location;

import anywheresoftware.b4a.AbsObjectWrapper;

public class LocationWrapper extends AbsObjectWrapper<Location> {
    public double getLatitude() {
        return getObject().getLatitude();
    }

    public double getLongitude() {
        return getObject().getLongitude();
    }

    public float getSpeed() {
        return getObject().getSpeed();
    }

    /** Degrees as "D:MM.MMMM" (degrees and decimal minutes). */
    public static String ConvertToMinutes(double coordinate) {
        return Location.convert(coordinate, Location.FORMAT_MINUTES);
    }
}
