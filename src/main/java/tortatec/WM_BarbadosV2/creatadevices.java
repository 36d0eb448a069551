/*
 * Runs an Android screen that loads a device record, lets the user attach a photo and a GPS fix,
 * and then registers the installation. On create it checks stored login settings, loads the form
 * and fetches the selected device's name and label. Lifecycle methods wait for the first layout,
 * then raise named events such as activity_create and activity_resume, which land in the
 * underscore-prefixed static handlers. Those handlers share state through mostCurrent, static
 * strings such as _server, _lbllat and _objattribute, and settings read and written with
 * _statemanager. Submitting uploads the photo and then posts the collected attributes; _jobdone
 * routes finished HTTP jobs by job name, and _locationchanged records the fix that reveals the
 * submit button.
 */
package tortatec.WM_BarbadosV2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class creatadevices extends AppCompatActivity implements B4AActivity{
	/**
	 * Points at the instance in the foreground or being created. It is set in onCreate and
	 * onResume and cleared in onPause unless dontPause is set, so static handlers and queued
	 * runnables act on it and compare against it to ignore stale instances.
	 */
	public static creatadevices mostCurrent;
	/**
	 * Turns true once WaitForLayout sees a nonzero width and calls afterFirstLayout. Each onCreate
	 * resets it, so every new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create in this process has been raised. It is passed to
	 * the handler as its first-run flag and then cleared, so later instances get false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Static, so it outlives single instances: it is built on the first onCreate in a process and
	 * reused by every later instance and by the static handlers.
	 */
	public static BA processBA;
	/**
	 * Per-instance context tied to this layout. It stays null until afterFirstLayout, and onResume
	 * uses that to tell a first create from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Holds the items queued through addMenuItem before the options menu is built; it is null
     * until the first item arrives.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing, so the next onCreate can finish it;
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but keeps the activity marked active and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Base API address, read from the server setting in _globals; the device path and the
     * attributes path are appended to it.
     */
    public static String _server = "";
    /**
     * Longitude here and latitude below hold the last fix as text. _locationchanged sets them, and
     * they are placed unquoted, as numbers, in the attribute JSON.
     */
    public static String _lbllon = "";
    public static String _lbllat = "";
    public static String _lblspeed = "";
    public static String _lblsatellites = "";
    /**
     * Set true by _locationchanged when a fix arrives; _globals resets it.
     */
    public static boolean _ifgpsdata = false;
    /**
     * JSON text of the installation attributes, built on submit. After the attributes job
     * succeeds, _jobdone parses it again and appends it to the installerCreated list.
     */
    public static String _objattribute = "";
    public anywheresoftware.b4a.keywords.Common __c = null;
    public RuntimePermissions _rp = null;
    public EditTextWrapper _txtname = null;
    public EditTextWrapper _txtlastname = null;
    public ButtonWrapper _btningresar = null;
    public ButtonWrapper _btngetphoto = null;
    public ImageViewWrapper _imgtakeinstall = null;
    public ButtonWrapper _btngetgps = null;
    public ImageViewWrapper _imglogoapp = null;
    /**
     * _activity_create initializes the three jobs below under the names createDevice, attributes
     * and uploadPhoto, and _jobdone tells their results apart by those names.
     */
    public httpjob _us = null;
    public httpjob _attributes = null;
    public httpjob _j = null;
    public PanelWrapper _panel2 = null;
    public PanelWrapper _panel3 = null;
    public LabelWrapper _lbgps = null;
    public main _main = null;
    public codevaccine _codevaccine = null;
    public codevaccinepublic _codevaccinepublic = null;
    public imagedownloader _imagedownloader = null;
    public mistickets _mistickets = null;
    public myqrvaccine _myqrvaccine = null;
    public principal _principal = null;
    public publicevents _publicevents = null;
    public qrmodule _qrmodule = null;
    public qrmoduleinv _qrmoduleinv = null;
    public camaracapturem _camaracapturem = null;
    public menu _menu = null;
    public multipartpost _multipartpost = null;
    public starter _starter = null;
    public starter2 _starter2 = null;
    public statemanager _statemanager = null;
    public createbove _createbove = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;

	@Override
 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Set first so WaitForLayout and the static handlers target this instance.
        mostCurrent = this;
        // Only the first instance in the process builds processBA and sets the layout scale from
        // the screen density; later instances reuse both.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "tortatec.WM_BarbadosV2", "tortatec.WM_BarbadosV2.creatadevices");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (creatadevices).");
				p.finish();
			}
		}
        // Kept marked paused until afterFirstLayout has raised activity_create and marks it
        // active.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the previous instance's context link; afterFirstLayout stores a fresh weak one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset so WaitForLayout polls again for this new layout.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is scheduled here, 5 ms out, only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) 
            BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the layout has a real width, then pins its size and runs
	 * afterFirstLayout once. For example, a width of 0 on the first two runs means the third run,
	 * about 10 ms later, proceeds. It returns without rescheduling when layout is already done or
	 * no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params, so the content keeps
			// the size it had at first layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Second half of creation: it builds the per-instance context, runs the globals, then raises
	 * activity_create and activity_resume, in that order. The globals must come first because the
	 * create handler reads _server and the fields that _globals sets.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while layout was pending.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "tortatec.WM_BarbadosV2", "tortatec.WM_BarbadosV2.creatadevices");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode are SHELL, on the first run, and CREATE raised here, after which the
        // activity wrapper is set up again.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "tortatec.WM_BarbadosV2.creatadevices", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are set up through main before this screen's own globals.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (creatadevices) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the event, so only the first create in the process sees true.
		isFirst = false;
		// The create handler can start another activity or finish this one, so the current check
		// is repeated before resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (creatadevices) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection; any failure is only printed, so
        // resume still completes.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
	        try {
	        	android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
	        } catch (Exception e) {
	            e.printStackTrace();
			}
        }
    }
		@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enables the action bar home button only when an activity_actionbarhomeclick handler
            // exists; errors from the reflective calls are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu. Otherwise, with no queued items, false is
        // returned and no menu is shown.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                try {
                    if (bmi.addToBar) {
                        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } 
            // Each click raises the item's event name in lower case plus _click; for example, an
            // event name Save raises save_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
		return true;
	}
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button raises activity_actionbarhomeclick and consumes the click; other items
        // get the default handling.
        if (item.getItemId() == android.R.id.home) {
           processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
        @Override
        public boolean onPrepareOptionsMenu(android.view.Menu menu) {
            super.onPrepareOptionsMenu(menu);
		    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
		    return true;
	    
        }
		 protected void onStart() {
			 super.onStart();
			 processBA.runHook("onstart", this, null);
		 }
		 protected void onStop() {
		    super.onStop();
			processBA.runHook("onstop", this, null);
		 }
        /**
         * Focus changes are forwarded only when an activity_windowfocuschanged handler exists.
         */
        public void onWindowFocusChanged(boolean hasFocus) {
       	 super.onWindowFocusChanged(hasFocus);
       	 if (processBA.subExists("activity_windowfocuschanged"))
       		 processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    	/**
    	 * Binds one menu entry to its event name; the item title is passed as the event sender.
    	 */
    	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
    		private final String eventName;
    		public B4AMenuItemsClickListener(String eventName) {
    			this.eventName = eventName;
    		}
    		public boolean onMenuItemClick(MenuItem item) {
    			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
    			return true;
    		}
    	}
        public static Class<?> getObject() {
		return creatadevices.class;
	}
    /**
     * Cached results of looking up the keypress and keyup handlers. Null means not looked up yet,
     * so each lookup happens once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any handler is checked.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later the back key is consumed at once and handled in a posted
            // runnable; the handler's answer then decides whether the activity finishes.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                // Other keys run the handler synchronously and fall through to the default
                // handling when it does not consume them.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * Raises activity_keypress and reads its Boolean result: null or true means handled, and
         * false on the back key finishes the activity. False on any other key returns false, so
         * onKeyDown passes it on; for example, _activity_keypress returns False for a volume key.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as for keypress: null or true consumes the key; false lets the default
			// keyup run.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it before the hook runs.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // There is nothing to pause if afterFirstLayout never ran; an instance that is no longer
        // current is also skipped.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (creatadevices) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (creatadevices) Pause event (activity is not paused). **");
        // Raises activity_pause with whether the activity is finishing, which is the UserClosed
        // value in the log.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the activity is marked paused and mostCurrent is cleared, so
        // the static handlers stop reaching this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Once destroyed, there is no earlier instance left for onCreate to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume from the message queue, but only if the activity it was made for is
     * still mostCurrent when it runs. An instance paused or replaced in between gets no resume
     * event.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            creatadevices current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (creatadevices) Resume **");
            // Logging and marking active could let another instance take over, so the check is
            // repeated before the event.
            if (current != mostCurrent)
                return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // Results go to processBA first; the hook then receives only the request and result codes,
        // not the data.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals event, which reaches _globals and resets this screen's fields.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // One activity_permissionresult event is raised per permission, with its name and a
            // granted flag.
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            // Sent through the different-thread path under the event name that the GPS flow waits
            // for.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
        
    }
    /**
     * Finds main by package name and calls its initializeProcessGlobals reflectively. Any failure,
     * including a missing class, is rethrown unchecked, which ends creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
/**
 * On the form path it creates the three named jobs, disables both text fields and hides both
 * panels and the submit button until a GPS fix arrives. It then requests the selected device;
 * _jobdone fills the fields from the reply.
 */
public static String  _activity_create(boolean _firstrun) throws Exception{
// The form is loaded only when a userToken is stored that is not the text of false and TokenOK
// reads as the text of true. Anything else, including missing settings, sends the user to main.
// The starter service below is started on both paths.
if (mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"userToken",BA.ObjectToString(false)).equals(BA.ObjectToString(false)) == false && mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"TokenOK",BA.ObjectToString(false)).equals(BA.ObjectToString(false)) == false && mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"TokenOK",BA.ObjectToString(false)).equals(BA.ObjectToString(true)) == true) { 
mostCurrent._activity.LoadLayout("lycreatedevice",mostCurrent.activityBA);
mostCurrent._us._initialize(processBA,"createDevice",creatadevices.getObject());
mostCurrent._attributes._initialize(processBA,"attributes",creatadevices.getObject());
mostCurrent._j._initialize(processBA,"uploadPhoto",creatadevices.getObject());
mostCurrent._txtlastname.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._txtname.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btningresar.setVisible(anywheresoftware.b4a.keywords.Common.False);
// With installDeviceSelected set to abc, the request goes to _server plus /device/abc. The bearer
// token is added afterwards on the request that the job holds.
mostCurrent._us._download(_server+"/device/"+mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"installDeviceSelected",""));
mostCurrent._us._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"userToken"));
// This dialog stays open until _jobdone hides it on a 200 reply or an error.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Load Device data.."));
 }else {
// Main is started, but this activity is not finished here.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(main.getObject()));
 };
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._starter.getObject()));
return "";
}
/**
 * Back asks for confirmation. Yes opens the menu, finishes and returns False, which runDirectly
 * reads as an unhandled back and so calls finish as well. No returns True to consume the key. Any
 * other key returns False.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Are you sure to exit of the intaller process?"),BA.ObjectToCharSequence(""),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._menu.getObject()));
mostCurrent._activity.Finish();
return anywheresoftware.b4a.keywords.Common.False;
 };
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * The starter service runs only while this screen is active; _activity_resume starts it again.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._starter.getObject()));
return "";
}
/**
 * Permission results are handed to the delegate held by _b4xpages.
 */
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
mostCurrent._b4xpages._delegate._activity_permissionresult(_permission,_result);
return "";
}
/**
 * Shows the last photo from the stored dataDir and dataFile, defaulting to picture.png in the
 * assets folder.
 */
public static String  _activity_resume() throws Exception{
try {
mostCurrent._imgtakeinstall.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"dataDir",anywheresoftware.b4a.keywords.Common.File.getDirAssets()),mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"dataFile","picture.png")).getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("824969221","Directory: "+mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"dataDir",anywheresoftware.b4a.keywords.Common.File.getDirAssets())+"/"+mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"dataFile","picture.png"),0);
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
// If loading fails, for example because the stored file was deleted, the asset image is shown and
// that location is saved back, so later resumes load it.
mostCurrent._imgtakeinstall.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"picture.png").getObject()));
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"dataDir",anywheresoftware.b4a.keywords.Common.File.getDirAssets());
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"dataFile","picture.png");
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.LogImpl("824969228",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
try {
// Starting the service is tried separately, so its failure only shows a toast and leaves the photo
// shown.
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._starter.getObject()));
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Problem on Resumen, please check"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("824969249",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Starts the GPS flow as a resumable sub with no parent; it continues after the permission answer
 * arrives.
 */
public static void  _btngetgps_click() throws Exception{
ResumableSub_btnGetGPS_Click rsub = new ResumableSub_btnGetGPS_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine: each case is a step, state names the next one, and return suspends until the
 * awaited event resumes it. catchState 17 stays set from state 1 until 17 or 18, so an exception
 * in between jumps to 17, which logs it and ends.
 */
public static class ResumableSub_btnGetGPS_Click extends BA.ResumableSub {
public ResumableSub_btnGetGPS_Click(creatadevices parent) {
this.parent = parent;
}
creatadevices parent;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 18;
this.catchState = 17;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 17;
if (true) break;

case 4:
this.state = 15;
// If GPS is off, it asks the user to enable it and opens the location settings, then ends without
// requesting permission, so the button must be tapped again.
if (mostCurrent._starter2._gps1.getGPSEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 15;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please enable the GPS device."),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._starter2._gps1.getLocationSettingsIntent()));
 if (true) break;

case 8:
this.state = 9;
// Asks for fine location and suspends; the resume arrives in state 19 with the permission name and
// the granted flag.
mostCurrent._starter2._rp.CheckAndRequest(processBA,mostCurrent._starter2._rp.PERMISSION_ACCESS_FINE_LOCATION);
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 19;
return;
case 19:
this.state = 9;
// Result order matches the event raised in onRequestPermissionsResult: name first, then the flag.
_permission = (String) result[0];
_result = (Boolean) result[1];
;
if (true) break;

case 9:
this.state = 15;
// Only a granted permission reaches states 11 and 14; a refusal goes straight to state 15 and ends
// quietly.
if (_result) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 14;
// StartGPS is queued on starter2 instead of being called immediately.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._starter2.getObject()),"StartGPS");
 if (true) break;

case 14:
this.state = 15;
// The dialog cannot be cancelled by the user; _locationchanged hides it when the first fix
// arrives.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Wait, get your location by countinued whit this process.."),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 15:
this.state = 18;
;
 if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("825296909",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 if (true) break;

case 18:
this.state = -1;
this.catchState = 0;
;
if (true) break;

            }
        }
        catch (Exception e0) {
            // Failures inside the guarded states resume at the catch state.
            if (this.catchState == 0)
                throw e0;
            else {
                // The loop resumes at catchState on the next pass, and the stored exception is
                // what state 17 logs through LastException.
                this.state = this.catchState;
                processBA.setLastException(e0);
            }
        }
    }
}
}
/**
 * Both fields must be nonempty. They are saved to settings before the camera screen opens, so
 * _getphoto can put them back into the fields.
 */
public static String  _btngetphoto_click() throws Exception{
if ((mostCurrent._txtname.getText().equals("") == false) && (mostCurrent._txtlastname.getText().equals("") == false)) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"txtname",mostCurrent._txtname.getText());
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"txtlastname",mostCurrent._txtlastname.getText());
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._camaracapturem.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Please, into the ID name, and name"),BA.ObjectToCharSequence("Information"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Starts the submit flow; its steps continue after the photo upload job finishes.
 */
public static void  _btningresar_click() throws Exception{
ResumableSub_btningresar_Click rsub = new ResumableSub_btningresar_Click(null);
rsub.resume(processBA, null);
}
/**
 * Submit flow: it needs a device name and a photo other than the default picture.png, uploads the
 * photo, and on success builds and posts the attribute JSON. No catch state is set, so an
 * exception escapes resume.
 */
public static class ResumableSub_btningresar_Click extends BA.ResumableSub {
public ResumableSub_btningresar_Click(creatadevices parent) {
this.parent = parent;
}
creatadevices parent;
httpjob _j9 = null;
String _img = "";
httpjob._multipartfiledata _fil = null;
anywheresoftware.b4a.objects.collections.Map _device = null;
anywheresoftware.b4a.objects.collections.JSONParser _js = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _strngjs = null;
String _objcreatedevi = "";

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// A local job whose completion is awaited below; state 10 releases it whether or not the upload
// succeeded.
_j9 = new httpjob();
_img = "dua-lipa-concierto.jpg";
_j9._initialize(processBA,"",creatadevices.getObject());
if (true) break;

case 1:
this.state = 14;
// An empty name goes to state 14 and ends without a message.
if (parent.mostCurrent._txtname.getText().equals("")==false) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 13;
// A dataFile still equal to picture.png means no photo was taken, so state 12 only shows a toast.
if (parent.mostCurrent._statemanager._getsetting2(parent.mostCurrent.activityBA,"dataFile","picture.png").equals("picture.png")==false) { 
this.state = 6;
}else {
this.state = 12;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Upload Image, please wait.."),anywheresoftware.b4a.keywords.Common.False);
// Multipart part: the stored photo under the key image, typed image/jpg, posted with an empty form
// map to the mediaServer setting plus /uploadimg2.php.
_fil = new httpjob._multipartfiledata();
_fil.Initialize();
_fil.Dir = parent.mostCurrent._statemanager._getsetting2(parent.mostCurrent.activityBA,"dataDir",anywheresoftware.b4a.keywords.Common.File.getDirAssets());
_fil.FileName = parent.mostCurrent._statemanager._getsetting2(parent.mostCurrent.activityBA,"dataFile","picture.png");
_fil.KeyName = "image";
_fil.ContentType = "image/jpg";
_j9._postmultipart(parent.mostCurrent._statemanager._getsetting2(parent.mostCurrent.activityBA,"mediaServer","https://media-host.example")+"/uploadimg2.php",(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null))),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_fil)}));
// Suspends until jobdone arrives with this job as sender; state 15 takes the job back from the
// result.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j9));
this.state = 15;
return;
case 15:
this.state = 7;
_j9 = (httpjob) result[0];
;
 if (true) break;

case 7:
this.state = 10;
// When the upload fails, the flow skips the attributes post and goes straight to releasing the
// job.
if (_j9._success) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("825100330",_j9._getstring(),0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Image Upload, Complete."),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("825100334",parent.mostCurrent._statemanager._getsetting2(parent.mostCurrent.activityBA,"mediaServer","https://media-host.example")+"/images/"+parent.mostCurrent._statemanager._getsetting2(parent.mostCurrent.activityBA,"dataFile","picture.png"),anywheresoftware.b4a.keywords.Common.Colors.Red);
// Stores the public image address as the media server plus /images/ plus the file name; for a
// dataFile of p1.jpg that ends in /images/p1.jpg. The attribute JSON reads it back as installIMG.
parent.mostCurrent._statemanager._setsetting(parent.mostCurrent.activityBA,"urlImageSave",parent.mostCurrent._statemanager._getsetting2(parent.mostCurrent.activityBA,"mediaServer","https://media-host.example")+"/images/"+parent.mostCurrent._statemanager._getsetting2(parent.mostCurrent.activityBA,"dataFile","picture.png"));
parent.mostCurrent._statemanager._savesettings(parent.mostCurrent.activityBA);
_device = new anywheresoftware.b4a.objects.collections.Map();
_device.Initialize();
_js = new anywheresoftware.b4a.objects.collections.JSONParser();
_strngjs = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_objcreatedevi = "";
// Device description filled with the name and label from the fields; it is parsed into a map and
// logged as regenerated JSON.
_objcreatedevi = "\n\t\t\t\t\t\t\t\t\t{\n\t\t\t\t\t\t\t\t\t\t    \"createdtime\":0,\n\t\t\t\t\t\t\t\t\t\t    \"tenantId\":Null,\n\t\t\t\t\t\t\t\t\t\t    \"customerId\":{\n\t\t\t\t\t\t\t\t\t\t        \"entityType\": \"CUSTOMER\",\n\t\t\t\t\t\t\t\t\t\t        \"id\": \""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent.mostCurrent._statemanager._getsetting2(parent.mostCurrent.activityBA,"customerId",""))+"\"\n\t\t\t\t\t\t\t\t\t\t    },\n\t\t\t\t\t\t\t\t\t\t    \"name\": \""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent.mostCurrent._txtname.getText())+"\",\n\t\t\t\t\t\t\t\t\t\t    \"type\": \"B95_Profile\",\n\t\t\t\t\t\t\t\t\t\t    \"label\": \""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent.mostCurrent._txtlastname.getText())+"\",\n\t\t\t\t\t\t\t\t\t\t    \"deviceProfileId\": {\n\t\t\t\t\t\t\t\t\t\t        \"entityType\": \"DEVICE_PROFILE\",\n\t\t\t\t\t\t\t\t\t\t        \"id\": \"eafad8b0-c5a0-11ec-9bbb-d95261b539fd\"\n\t\t\t\t\t\t\t\t\t\t    },\n\t\t\t\t\t\t\t\t\t\t    \"entityId\":Null,\n\t\t\t\t\t\t\t\t\t\t    \"id\":Null,\n\t\t\t\t\t\t\t\t\t\t    \"deviceData\":{\n\t\t\t\t\t\t\t\t\t\t        \"configuration\":{\n\t\t\t\t\t\t\t\t\t\t            \"type\":\"DEFAULT\"\n\t\t\t\t\t\t\t\t\t\t        },\n\t\t\t\t\t\t\t\t\t\t        \"transportConfiguration\":{\n\t\t\t\t\t\t\t\t\t\t            \"type\":\"DEFAULT\"\n\t\t\t\t\t\t\t\t\t\t        }\n\t\t\t\t\t\t\t\t\t\t    },\n\t\t\t\t\t\t\t\t\t\t    \"firmwareId\": Null,\n\t\t\t\t\t\t\t\t\t\t    \"softwareId\": Null,\n\t\t\t\t\t\t\t\t\t\t    \"externalId\": Null,\n\t\t\t\t\t\t\t\t\t\t    \"ownerId\": Null\n\t\t\t\t\t\t\t\t\t\t}\n\n\t\t\t\t\t\t\t";
_js.Initialize(_objcreatedevi);
_device = _js.NextObject();
_strngjs.Initialize(_device);
anywheresoftware.b4a.keywords.Common.LogImpl("825100386",_strngjs.ToString(),0);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Add information from device in the plataform, please wait.."),anywheresoftware.b4a.keywords.Common.False);
// Latitude and longitude are inserted unquoted. With lat 13.1 and lon -59.6 the text begins
// {"latitude":13.1,"longitude":-59.6 and ends "installed":true}. installer and installer_email
// read Error when those settings are unset.
parent._objattribute = ("{\"latitude\":"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._lbllat)+",\"longitude\":"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._lbllon)+",\"installIMG\":\""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent.mostCurrent._statemanager._getsetting2(parent.mostCurrent.activityBA,"urlImageSave","No found"))+"\",\"installer\":\""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent.mostCurrent._statemanager._getsetting2(parent.mostCurrent.activityBA,"name","Error"))+"\",\"installer_email\":\""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent.mostCurrent._statemanager._getsetting2(parent.mostCurrent.activityBA,"email","Error"))+"\",\"dateInstaller\":\""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+"\",\"hourInstaller\":\""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+"\",\"photoInPhone\":\""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent.mostCurrent._statemanager._getsetting2(parent.mostCurrent.activityBA,"dataFile","picture.png"))+"\",\"deviceID\":\""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent.mostCurrent._txtname.getText())+"\",\"deviceLabel\":\""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent.mostCurrent._txtlastname.getText())+"\",\"installed\":true}");
anywheresoftware.b4a.keywords.Common.LogImpl("825100390",parent._objattribute,0);
// Posted as server-scope attributes of the selected device; the content type and token are set on
// the request after the post call. The attributes case in _jobdone finishes the flow.
parent.mostCurrent._attributes._poststring(parent._server+"/plugins/telemetry/DEVICE/"+parent.mostCurrent._statemanager._getsetting2(parent.mostCurrent.activityBA,"installDeviceSelected","")+"/attributes/SERVER_SCOPE",parent._objattribute);
parent.mostCurrent._attributes._getrequest().SetContentType("application/json");
parent.mostCurrent._attributes._getrequest().SetHeader("Authorization","Bearer "+parent.mostCurrent._statemanager._getsetting2(parent.mostCurrent.activityBA,"userToken",""));
 if (true) break;

case 10:
this.state = 13;
// Reached after both a successful and a failed upload, so the local job is always released once.
_j9._release();
 if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Take a photo installed please."),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 13:
this.state = 14;
;
 if (true) break;

case 14:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Restores the fields saved by _btngetphoto_click and shows the image from the given folder and
 * file.
 */
public static String  _getphoto(String _dir,String _filename) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("825427969","llega aqui:"+_dir+" MIRA: "+_filename,0);
mostCurrent._txtname.setText(BA.ObjectToCharSequence(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"txtname","")));
mostCurrent._txtlastname.setText(BA.ObjectToCharSequence(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"txtlastname","")));
mostCurrent._imgtakeinstall.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(_dir,_filename).getObject()));
return "";
}
/**
 * Creates fresh wrappers and jobs and clears the GPS text, so a new instance starts without a fix.
 */
public static String  _globals() throws Exception{
mostCurrent._rp = new anywheresoftware.b4a.objects.RuntimePermissions();
mostCurrent._txtname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtlastname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btningresar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btngetphoto = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imgtakeinstall = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btngetgps = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imglogoapp = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._us = new httpjob();
mostCurrent._attributes = new httpjob();
mostCurrent._j = new httpjob();
// _server is read from settings again each time the globals run, so a changed server setting takes
// effect on the next create.
_server = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"server","https://app-server.example/api");
_lbllon = "";
_lbllat = "";
_lblspeed = "";
_lblsatellites = "";
_ifgpsdata = false;
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbgps = new anywheresoftware.b4a.objects.LabelWrapper();
_objattribute = "";
return "";
}
/**
 * Builds a text table of satellites: a header, then one line per satellite with its number,
 * signal, used-in-fix flag, azimuth and elevation, the decimals passed through the 1.2 format. The
 * result goes to _lblsatellites.
 */
public static String  _gpsstatus(anywheresoftware.b4a.objects.collections.List _satellites) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
anywheresoftware.b4a.gps.GpsSatelliteWrapper _satellite = null;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sb.Append("Satellites:").Append(anywheresoftware.b4a.keywords.Common.CRLF);
{
final int step4 = 1;
// The loop runs from 0 to size minus 1, so 3 satellites give i = 0, 1, 2, and an empty list gives
// a limit of -1, leaving only the header.
final int limit4 = (int) (_satellites.getSize()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4);_i = ((int)(0 + _i + step4))) {
_satellite = new anywheresoftware.b4a.gps.GpsSatelliteWrapper();
_satellite = (anywheresoftware.b4a.gps.GpsSatelliteWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.gps.GpsSatelliteWrapper(), (android.location.GpsSatellite)(_satellites.Get(_i))));
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(BA.NumberToString(_satellite.getPrn())).Append(" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("1.2",(Object)(_satellite.getSnr()))).Append(" ").Append(BA.ObjectToString(_satellite.getUsedInFix()));
_sb.Append(" ").Append(" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("1.2",(Object)(_satellite.getAzimuth()))).Append(" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("1.2",(Object)(_satellite.getElevation())));
 }
};
_lblsatellites = _sb.ToString();
return "";
}
/**
 * Handles finished jobs by name. switchObjectToInt gives the index of the matching name, and a
 * name not in the list leaves only the log line.
 */
public static String  _jobdone(httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jj = null;
anywheresoftware.b4a.objects.collections.List _rows = null;
anywheresoftware.b4a.objects.collections.Map _record = null;
anywheresoftware.b4a.objects.collections.Map _idd = null;
String _msg = "";
anywheresoftware.b4a.objects.collections.List _d = null;
anywheresoftware.b4a.objects.collections.Map _mm = null;
anywheresoftware.b4a.objects.collections.Map _dm = null;
anywheresoftware.b4a.objects.collections.Map _d1 = null;
anywheresoftware.b4a.objects.collections.Map _d2 = null;
anywheresoftware.b4a.objects.collections.Map _device = null;
anywheresoftware.b4a.objects.collections.JSONParser _js = null;
anywheresoftware.b4a.objects.collections.JSONParser _objjs = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _strijs = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _strngjs = null;
String _erro = "";
String _erro1 = "";
anywheresoftware.b4a.keywords.Common.LogImpl("825165825","JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success),0);
if (_job._success) { 
// Success branch: index 0 is createDevice, 1 is attributes and 2 is uploadPhoto.
switch (BA.switchObjectToInt(_job._jobname,"createDevice","attributes","uploadPhoto")) {
case 0:
try {
anywheresoftware.b4a.keywords.Common.LogImpl("825165830",_job._getstring(),anywheresoftware.b4a.keywords.Common.Colors.Blue);
_jj = new anywheresoftware.b4a.objects.collections.JSONParser();
_rows = new anywheresoftware.b4a.objects.collections.List();
_rows.Initialize();
_record = new anywheresoftware.b4a.objects.collections.Map();
_idd = new anywheresoftware.b4a.objects.collections.Map();
_record.Initialize();
_idd.Initialize();
_jj.Initialize(_job._getstring());
_record = _jj.NextObject();
// A 200 reply fills the fields with the device name and label and hides the dialog. A 401 reply
// only shows a toast, and other codes do nothing.
switch (BA.switchObjectToInt(_job._response.getStatusCode(),(int) (200),(int) (401))) {
case 0:
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Device data obtained successfully."),anywheresoftware.b4a.keywords.Common.True);
_idd = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_record.Get((Object)("id")))));
mostCurrent._txtname.setText(BA.ObjectToCharSequence(_record.Get((Object)("name"))));
mostCurrent._txtlastname.setText(BA.ObjectToCharSequence(_record.Get((Object)("label"))));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 break;
case 1:
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Your session is dead, please log in again."),anywheresoftware.b4a.keywords.Common.True);
 break;
}
;
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error data output."),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("825165876",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 break;
// Attributes saved: dataFile is reset to picture.png, so the next device needs a new photo. The
// attribute object is then appended to the installerCreated JSON array and the menu opens.
case 1:
try {
anywheresoftware.b4a.keywords.Common.LogImpl("825165880",_job._getstring(),anywheresoftware.b4a.keywords.Common.Colors.Blue);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Ok."),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"dataFile","picture.png");
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
_js = new anywheresoftware.b4a.objects.collections.JSONParser();
_objjs = new anywheresoftware.b4a.objects.collections.JSONParser();
_strijs = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_d = new anywheresoftware.b4a.objects.collections.List();
_d.Initialize();
_mm = new anywheresoftware.b4a.objects.collections.Map();
_dm = new anywheresoftware.b4a.objects.collections.Map();
_mm.Initialize();
_dm.Initialize();
// Missing history defaults to an empty array. For example, a stored [] becomes [{...}], and each
// later device adds one more object at the end.
_js.Initialize(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"installerCreated","[]"));
_objjs.Initialize(_objattribute);
_d = _js.NextArray();
_dm = _objjs.NextObject();
_d.Add((Object)(_dm.getObject()));
_strijs.Initialize2(_d);
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"installerCreated",_strijs.ToString());
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._menu.getObject()));
 } 
       catch (Exception e48) {
			processBA.setLastException(e48);
anywheresoftware.b4a.keywords.Common.LogImpl("825165923",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 break;
// The upload reply counts as success only when the body is exactly Success. The image address is
// then stored as in the submit flow; otherwise the body is shown in a box.
case 2:
try {
anywheresoftware.b4a.keywords.Common.LogImpl("825165928",_job._getstring(),anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_job._getstring().equals("Success")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Image Upload, Complete."),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("825165932",mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"mediaServer","https://media-host.example")+"/images/"+mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"dataFile","picture.png"),anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"urlImageSave",mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"mediaServer","https://media-host.example")+"/images/"+mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"dataFile","picture.png"));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
_device = new anywheresoftware.b4a.objects.collections.Map();
_device.Initialize();
_js = new anywheresoftware.b4a.objects.collections.JSONParser();
_strngjs = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
 } else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_job._getstring()),BA.ObjectToCharSequence("Advertencia"),mostCurrent.activityBA);
 };
 } 
       catch (Exception e68) {
			processBA.setLastException(e68);
_msg = "Error uploading photo : "+_job._errormessage;
anywheresoftware.b4a.keywords.Common.LogImpl("825166002",_msg,anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.LogImpl("825166003",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 break;
}
;
 }else {
// Failure branch: both the error and the job name are logged before routing.
anywheresoftware.b4a.keywords.Common.LogImpl("825166008","Error: "+_job._errormessage,0);
anywheresoftware.b4a.keywords.Common.LogImpl("825166009",_job._jobname,0);
// Failure routing uses its own order: attributes is 0, accessKey 1, createDevice 2 and uploadPhoto
// 3.
switch (BA.switchObjectToInt(_job._jobname,"attributes","accessKey","createDevice","uploadPhoto")) {
case 0:
try {
anywheresoftware.b4a.keywords.Common.LogImpl("825166013",_job._errormessage,anywheresoftware.b4a.keywords.Common.Colors.Blue);
_js = new anywheresoftware.b4a.objects.collections.JSONParser();
_d = new anywheresoftware.b4a.objects.collections.List();
_d.Initialize();
_d1 = new anywheresoftware.b4a.objects.collections.Map();
_d1.Initialize();
_d2 = new anywheresoftware.b4a.objects.collections.Map();
_d2.Initialize();
// The error message is parsed as JSON and its message field is shown; text that is not JSON lands
// in the catch, which shows a generic connection message.
_js.Initialize(_job._errormessage);
_erro = BA.ObjectToString(_js.NextObject().Get((Object)("message")));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_erro),BA.ObjectToCharSequence("Advertencia"),mostCurrent.activityBA);
 } 
       catch (Exception e93) {
			processBA.setLastException(e93);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Error Conecciton"),BA.ObjectToCharSequence("Advertencia"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("825166031",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 break;
case 1:
anywheresoftware.b4a.keywords.Common.LogImpl("825166035","token No Aceptado",0);
 break;
case 2:
_js = new anywheresoftware.b4a.objects.collections.JSONParser();
_d = new anywheresoftware.b4a.objects.collections.List();
_d.Initialize();
_d1 = new anywheresoftware.b4a.objects.collections.Map();
_d1.Initialize();
_d2 = new anywheresoftware.b4a.objects.collections.Map();
_d2.Initialize();
// For createDevice the response body is parsed instead of the error message, and its message field
// is shown.
_js.Initialize(_job._getstring());
_erro1 = BA.ObjectToString(_js.NextObject().Get((Object)("message")));
anywheresoftware.b4a.keywords.Common.LogImpl("825166047","Error createDevice: "+_job._errormessage,0);
// A 401 reply clears TokenOK and returns to main; any other status only shows the message.
switch (BA.switchObjectToInt(_job._response.getStatusCode(),(int) (401))) {
case 0:
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_erro1),anywheresoftware.b4a.keywords.Common.True);
// Storing TokenOK as the text of false makes the check in _activity_create fail next time, so this
// screen goes straight to main until a new login sets it again.
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"TokenOK",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 break;
// Any status other than 401 shows the message and hides the dialog, but keeps the token and stays
// on this screen.
default:
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_erro1),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 break;
}
;
 break;
case 3:
anywheresoftware.b4a.keywords.Common.LogImpl("825166061","Error uploadPhoto: "+_job._errormessage,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error de Conexion"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 break;
}
;
 };
return "";
}
/**
 * Handles a fix: it hides the waiting dialog, stores latitude and longitude as text, and shows
 * both panels and the submit button that _activity_create hid.
 */
public static String  _locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_ifgpsdata = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("825559044",BA.NumberToString(_location1.getLatitude()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("825559045",BA.NumberToString(_location1.getLongitude()),0);
_lbllat = BA.NumberToString(_location1.getLatitude());
_lbllon = BA.NumberToString(_location1.getLongitude());
// The speed text is kept only in _lblspeed.
_lblspeed = "Speed = "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("1.2",(Object)(_location1.getSpeed()))+" m/s ";
anywheresoftware.b4a.keywords.Common.LogImpl("825559055","Lat: "+_lbllat+" Lon: "+_lbllon,0);
mostCurrent._lbgps.setText(BA.ObjectToCharSequence("Latitude: "+_lbllat+anywheresoftware.b4a.keywords.Common.CRLF+"Longitude: "+_lbllon));
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btningresar.setVisible(anywheresoftware.b4a.keywords.Common.True);
// GPS is stopped after this first fix, so the coordinates stay as they were when the button was
// shown.
mostCurrent._starter2._gps1.Stop();
return "";
}
/**
 * This screen keeps no process globals of its own; main's are set through
 * initializeProcessGlobals.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Lets an activity_createmenu handler build the menu through an AppCompat menu wrapper; returns
 * false when no such handler exists.
 */
public boolean _onCreateOptionsMenu(android.view.Menu menu) {
if (processBA.subExists("activity_createmenu")) {
processBA.raiseEvent2(null, true, "activity_createmenu", false, new de.amberhome.objects.appcompat.ACMenuWrapper(menu));
return true;
}
return false;
}
}
