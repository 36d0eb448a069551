/*
 * Loads images into image views over HTTP. _download records each view against its address in the
 * shared _tasks map and starts one job per view, with this service as the target. _jobdone sets
 * the bitmap on every view whose recorded address equals the finished job's name, then removes
 * those views from _tasks. Because the map is keyed by view, a view given a new address before its
 * old job returns is matched only to the new address.
 */
package tortatec.WM_BarbadosV2;

import anywheresoftware.b4a.BA;

/**
 * Service that downloads images into image views. Download takes a map of image view to address.
 */
public class imagedownloader extends android.app.Service{
	public static imagedownloader mostCurrent;
	public static BA processBA;
	public static Class<?> getObject() {
		return imagedownloader.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this, null, null, "tortatec.WM_BarbadosV2", "tortatec.WM_BarbadosV2.imagedownloader");
			processBA.loadHtSubs(this.getClass());
			// The process globals are shared with the screens and are set up once per process.
			try {
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		BA.LogInfo("** Service (imagedownloader) Create **");
		processBA.raiseEvent(null, "service_create");
		// Calls that waited for this service (CallSubDelayed) are delivered from here on.
		processBA.setActivityPaused(false);
	}
	@Override
	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
		BA.LogInfo("** Service (imagedownloader) Start **");
		processBA.raiseEvent(null, "service_start");
		return android.app.Service.START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		BA.LogInfo("** Service (imagedownloader) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
		mostCurrent = null;
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Entries of view to address that are still waiting for a reply, shared by all calls to _download.
 */
public static anywheresoftware.b4a.objects.collections.Map _tasks = null;
public static String  _process_globals() throws Exception{
_tasks = new anywheresoftware.b4a.objects.collections.Map();
_tasks.Initialize();
return "";
}
public static String  _download(anywheresoftware.b4a.objects.collections.Map _imageviewsmap) throws Exception{
tortatec.WM_BarbadosV2.httpjob _j = null;
for (Object _iv : _imageviewsmap.getObject().keySet()) {
_tasks.Put(_iv,_imageviewsmap.Get(_iv));
_j = new tortatec.WM_BarbadosV2.httpjob();
// The address doubles as the job name, which is how _jobdone finds the views. Two views with the
// same address each start a job; the first reply serves both, and the second finds none left.
_j._initialize(processBA,BA.ObjectToString(_imageviewsmap.Get(_iv)),imagedownloader.getObject());
_j._download(BA.ObjectToString(_imageviewsmap.Get(_iv)));
}
return "";
}
/**
 * The job name is the address; every image view waiting for it gets the bitmap.
 */
public static String  _jobdone(tortatec.WM_BarbadosV2.httpjob _job) throws Exception{
// Matches are collected first and removed after the loop, so the key set is not changed while it
// is being iterated.
java.util.ArrayList<Object> _done = new java.util.ArrayList<Object>();
for (Object _iv : _tasks.getObject().keySet()) {
if (BA.ObjectToString(_tasks.Get(_iv)).equals(_job._jobname)) {
_done.add(_iv);
// A failed job still removes its views, so they are not retried and keep whatever image they had.
if (_job._success) {
((android.widget.ImageView) _iv).setImageBitmap(_job._getbitmap().getObject());
}
}
}
_tasks.getObject().keySet().removeAll(_done);
_job._release();
return "";
}
}
