// Stand-in for the app builder's service helper: nothing has to start before a screen here, so the
// screen's own layout wait is always scheduled.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean always) {
            return true;
        }
    }
}
