/*
 * Owns a second GPS instance for the process and relays its events to two screens, creatadevices
 * and qrmoduleinv. The GPS object is created with the process globals and initialized with the
 * event prefix GPS in service_create, so the service must be created before _startgps is called;
 * service_destroy stops it. Each fix and satellite list goes first to creatadevices and then to
 * qrmoduleinv.
 */
package tortatec.WM_BarbadosV2;

import anywheresoftware.b4a.BA;

/**
 * Service that runs the GPS for creatadevices and qrmoduleinv: StartGPS starts it, and fixes and
 * satellite status go to the LocationChanged and GpsStatus subs of whichever of them is in front.
 */
public class starter2 extends android.app.Service{
	public static starter2 mostCurrent;
	/**
	 * Built by the first onCreate and kept when the service is created again, so the process
	 * globals are not set up a second time.
	 */
	public static BA processBA;
	public static Class<?> getObject() {
		return starter2.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this, null, null, "tortatec.WM_BarbadosV2", "tortatec.WM_BarbadosV2.starter2");
			processBA.loadHtSubs(this.getClass());
			// The process globals are shared with the screens and are set up once per process.
			try {
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		BA.LogInfo("** Service (starter2) Create **");
		processBA.raiseEvent(null, "service_create");
		// Calls that waited for this service (CallSubDelayed) are delivered from here on.
		processBA.setActivityPaused(false);
	}
	@Override
	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
		BA.LogInfo("** Service (starter2) Start **");
		processBA.raiseEvent(null, "service_start");
		// With START_NOT_STICKY, the system does not restart the service after killing it until
		// something starts it again.
		return android.app.Service.START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		BA.LogInfo("** Service (starter2) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
		mostCurrent = null;
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public static anywheresoftware.b4a.gps.GPS _gps1 = null;
public static String  _process_globals() throws Exception{
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_gps1 = new anywheresoftware.b4a.gps.GPS();
return "";
}
public static String  _service_create() throws Exception{
// The prefix GPS is what routes the events to _gps_locationchanged and _gps_gpsstatus.
_gps1.Initialize("GPS");
return "";
}
public static String  _service_destroy() throws Exception{
_gps1.Stop();
return "";
}
public static String  _startgps() throws Exception{
// A minimum time of zero and a minimum distance of zero ask for every update the provider
// delivers.
_gps1.Start(processBA,(long) (0),(float) (0));
return "";
}
public static String  _stopgps() throws Exception{
_gps1.Stop();
return "";
}
/**
 * Each fix goes to the LocationChanged sub of the screen in front.
 */
public static String  _gps_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
// Both screens receive the same LocationWrapper object, creatadevices first, so a change the first
// makes to it is seen by the second.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(creatadevices.getObject()),"LocationChanged",(Object)(_location1));
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(qrmoduleinv.getObject()),"LocationChanged",(Object)(_location1));
return "";
}
public static String  _gps_gpsstatus(anywheresoftware.b4a.objects.collections.List _satellites) throws Exception{
// The same satellite list object goes to both screens, in the same order as the fixes.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(creatadevices.getObject()),"GpsStatus",(Object)(_satellites));
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(qrmoduleinv.getObject()),"GpsStatus",(Object)(_satellites));
return "";
}
}
