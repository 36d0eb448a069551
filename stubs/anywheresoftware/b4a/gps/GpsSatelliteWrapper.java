// Stand-in for the app builder's GPS library: one satellite of a status report.
package anywheresoftware.b4a.gps;

import android.location.GpsSatellite;

import anywheresoftware.b4a.AbsObjectWrapper;

public class GpsSatelliteWrapper extends AbsObjectWrapper<GpsSatellite> {
    public int getPrn() {
        return getObject().getPrn();
    }

    public float getSnr() {
        return getObject().getSnr();
    }

    public boolean getUsedInFix() {
        return getObject().usedInFix();
    }

    public float getAzimuth() {
        return getObject().getAzimuth();
    }

    public float getElevation() {
        return getObject().getElevation();
    }
}
