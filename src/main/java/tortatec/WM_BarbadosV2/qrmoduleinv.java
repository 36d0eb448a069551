/*
 * Runs a QR code check screen. The Android lifecycle methods forward to a process-wide BA object
 * (processBA) and a per-window one (activityBA), and those raise named events such as
 * activity_create, activity_resume, qrcrv_result_found and jobdone, which land in the static
 * underscore methods further down. Create and resume run as resumable state machines that ask for
 * camera, location and phone-state permissions, load the "readqr" layout and start the scanner. A
 * code beginning with "http" opens in a web view. Any other code is posted with a GeoJSON location
 * payload to the server, and _jobdone turns the JSON reply into access-status rows and a user
 * photo. Static flags (_ifqr, _ifread, _ifperm) and strings (_qrdata, _userdata, _lbllat, _lbllon)
 * carry state between these separately raised handlers.
 */
package tortatec.WM_BarbadosV2;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class qrmoduleinv extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance currently in front. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set. Every static handler below reaches its views through it, so while the
	 * screen is paused those handlers would see null.
	 */
	public static qrmoduleinv mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout, and stops further polling. Each
	 * onCreate resets it, so every new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised, and is passed to
	 * that handler as its first-time argument. After that, later instances of this screen receive
	 * false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first instance in the process from the application context, so later
	 * instances reuse it. Every event below is raised through it.
	 */
	public static BA processBA;
    /**
     * The BA for this window's layout. It stays null until afterFirstLayout runs, and onResume
     * relies on that null to tell the first create apart from a later resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Collected by addMenuItem and turned into real menu entries in onCreateOptionsMenu. It stays
     * null when no item was ever added, and then no menu is built.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weakly holds an instance that was paused without finishing. The next instance's onCreate
     * finishes it, so at most one copy of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but does not mark the process paused or clear
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress handler exists. Null means the lookup has not run yet,
     * so subExists is asked only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance builds processBA. loadHtSubs registers this class's event
		// methods by name so that raised events can find them.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "tortatec.WM_BarbadosV2", "tortatec.WM_BarbadosV2.qrmoduleinv");
			processBA.loadHtSubs(this.getClass());
	        // Stores the screen density so dip values can later be turned into pixels. For
	        // example, at a density of 2.0 the 80 dip rows used in _jobdone become 160 px tall.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (qrmoduleinv).");
				p.finish();
			}
		}
        // The process counts as paused until afterFirstLayout has raised create and clears the
        // flag. The oncreate hook runs after this point.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the window reference of any earlier instance. afterFirstLayout sets a new one only
        // after this layout has been measured.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Resetting the flag makes WaitForLayout poll again for this new layout instead of
		// returning at once.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, the layout wait is posted here with a 5 ms delay.
        // Otherwise no post is made here, and the helper, which is also given wl, is left to run
        // it.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the root layout has a width, then pins that size and calls
	 * afterFirstLayout exactly once. It returns quietly if another run already finished or no
	 * instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet. Retrying later keeps the
			// create handler from loading views into a parent with no size.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout parameters as fixed pixel
			// values, before any child layout is loaded.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-window BA and its ActivityWrapper, then raises globals, activity_create and
	 * activity_resume in that order. It returns early if a newer instance has meanwhile become
	 * mostCurrent.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "tortatec.WM_BarbadosV2", "tortatec.WM_BarbadosV2.qrmoduleinv");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the id counter for views created in this window.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first create of the process, and CREATE is
        // raised each time with the runtime objects. After that, _activity is rebound for the
        // shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "tortatec.WM_BarbadosV2.qrmoduleinv", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals, then this screen's globals, must be set up before activity_create is
        // raised, because that handler uses wrappers such as _rp, _qrcrv and _us that _globals
        // creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (qrmoduleinv) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared right after the event is raised, so every later instance in this process is told
		// it is not the first.
		isFirst = false;
		// The create handler can finish this screen or start another one. This second check skips
		// the resume step when this instance is no longer current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (qrmoduleinv) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, invalidateOptionsMenu is called through reflection so the menu is
        // rebuilt after the create handler has run. A failure there is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

	
    /**
     * Creates the list on first use. Nothing is de-duplicated, so adding the same item twice gives
     * two menu entries.
     */
    @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Builds the options menu. Hooks may take over the whole job, and otherwise every stored
	 * B4AMenuItem becomes a real entry wired to its click event.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enables the action bar home button through reflection, but only when an
            // activity_actionbarhomeclick handler exists. Any reflection error is printed and the
            // menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

		// A hook that returns true has built the menu itself, so the stored items are skipped.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false when no items were added means no options menu is shown.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Items marked addToBar are placed in the action bar when there is room; the
                    // rest stay in the overflow menu.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lower-cased with BA.cul, so an item named "Save" raises
            // "save_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 /**
  * Only the home button is handled here. Other items fall through to super, because entries built
  * from menuItems use their own click listeners.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
     else
        return super.onOptionsItemSelected(item); 
}
/**
 * Always returns true, so the menu is shown whatever the hook does with it.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * The start and stop callbacks only forward to the runtime hooks after calling super.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * The focus event is raised only when a handler for it exists, with the new focus state as its
     * argument.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" from the UI thread, with the item title as the sender, and
	 * returns true so the click counts as consumed.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class that stands for this module wherever a module is named as a target, for
     * example as the target passed to every httpjob._initialize below.
     */
    public static Class<?> getObject() {
		return qrmoduleinv.class;
	}
    /**
     * Raises activity_keypress for one key code. kc carries the code when this runs as a posted
     * message, and runDirectly takes it as an argument when called at once.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result means the handler consumed the key. A false result for BACK
            // finishes the screen; for any other key it returns false so the system handles it.
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
        
    }
    /**
     * Hooks run first. When a keypress handler exists, BACK on API 18 and later is posted to run
     * after this method returns and is reported as handled at once. Other keys run the handler
     * straight away and fall back to super only when it returns false.
     */
    @Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On this path true is returned before the handler has run, so a handler returning
            // false for BACK only leads to the finish() in the posted run.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
	}
    /**
     * Mirrors onKeyDown for key-up, with its own cached lookup of activity_keyup. A null or true
     * result consumes the event; anything else goes to super.
     */
    @Override 
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null) 
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean ret = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (ret == null || ret == true)
				return true;
		}
        return super.onKeyUp(keyCode, event);
	}
	/**
	 * Handles an intent delivered to the running screen.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later calls to getIntent return it instead of the one that
		// started the screen.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause, marks the process paused and remembers this instance when it is not
     * finishing.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // Returns early when create never completed (_activity is still null) or when a newer
        // instance is already current, so only the front instance raises the pause event.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are closed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (qrmoduleinv) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (qrmoduleinv) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is paused but not finishing is remembered. The next instance's
        // onCreate finishes it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears previousOne so a destroyed instance is not finished again by the next create, then
	 * runs the destroy hook.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this the current instance again, then either schedules the resume event or leaves it
     * to afterFirstLayout.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event runs from a posted message after onResume has returned, not from
        	// inside onResume.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the instance weakly. When the message runs, it does nothing unless that same instance
      * is still mostCurrent, so a pause between the post and the run drops the resume event.
      */
     private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (qrmoduleinv) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Forwards the result to processBA with its intent. The hook receives only the request and
		// result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which runs _globals below and re-creates this screen's wrappers
	 * and static values.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Turns the permission answer into one activity_permissionresult event per permission. The
     * Activity_Create and Activity_Resume subs wait for this event.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each event carries the permission name and a granted flag. For example, CAMERA granted
        // gives the pair ("android.permission.CAMERA", true). The loop assumes both arrays have
        // the same length.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            }
        
    }
    /**
     * Calls initializeProcessGlobals on the package's main class through reflection.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            // Any failure, including a missing class or method, is rethrown unchecked and stops
            // the create sequence.
            throw new RuntimeException(e);
        }
    }
    /**
     * Raises activity_createmenu with the menu wrapped in an ACMenuWrapper and returns true when
     * that handler exists; otherwise it returns false.
     */
    public boolean _onCreateOptionsMenu(android.view.Menu menu) {
        if (processBA.subExists("activity_createmenu")) {
            processBA.raiseEvent2(null, true, "activity_createmenu", false, new de.amberhome.objects.appcompat.ACMenuWrapper(menu));
            return true;
        }
        return false;
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public qrcodereaderviewwrapper.qrCodeReaderViewWrapper _qrcrv = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndenuevo = null;
/**
 * Set to true each time the scanner is started, by create, by resume and by the scan-again button.
 */
public static boolean _ifread = false;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _actoolbarlight3 = null;
/**
 * Holds the last camera permission answer. _globals starts it as true, and create and resume use
 * it to choose whether the reader is shown.
 */
public static boolean _ifperm = false;
public tortatec.WM_BarbadosV2.httpjob _us = null;
public tortatec.WM_BarbadosV2.httpjob _on = null;
public b4a.example.aesencryption _encdec = null;
public de.torviro.Alicewrapper _alice = null;
public anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
/**
 * True while a scanned code is being handled. _qrcrv_result_found ignores every scan until
 * _btndenuevo_click, a failed reply or a new create or resume sets it back to false.
 */
public static boolean _ifqr = false;
/**
 * The last non-URL code. It forms the end of the request path and is reused when _jobdone repeats
 * the request.
 */
public static String _qrdata = "";
public anywheresoftware.b4a.objects.ImageViewWrapper _imgphoto = null;
/**
 * The JSON body of the last request, kept so that _jobdone can post it again.
 */
public static String _userdata = "";
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbinfo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtnumber = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnregister = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnother = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnothercode = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgevent = null;
/**
 * Longitude and latitude strings written by _locationchanged and sent as the point coordinates.
 * They stay "" until a fix arrives.
 */
public static String _lbllon = "";
public static String _lbllat = "";
public static String _lblspeed = "";
public static String _lblsatellites = "";
public static boolean _ifgpsdata = false;
/**
 * Added to the payload only when it is not empty. Create resets it to "", and nothing shown here
 * sets it.
 */
public static String _imei = "";
public tortatec.WM_BarbadosV2.httpjob _job2 = null;
public tortatec.WM_BarbadosV2.httpjob _job1 = null;
/**
 * The base address for API calls and user photos, read from the "qrServer" setting with a built-in
 * default.
 */
public static String _server = "";
public anywheresoftware.b4a.samples.customlistview.customlistview _listdataqr = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgimage = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtittle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbvalue = null;
public tortatec.WM_BarbadosV2.main _main = null;
public tortatec.WM_BarbadosV2.codevaccine _codevaccine = null;
public tortatec.WM_BarbadosV2.codevaccinepublic _codevaccinepublic = null;
public tortatec.WM_BarbadosV2.imagedownloader _imagedownloader = null;
public tortatec.WM_BarbadosV2.mistickets _mistickets = null;
public tortatec.WM_BarbadosV2.myqrvaccine _myqrvaccine = null;
public tortatec.WM_BarbadosV2.principal _principal = null;
public tortatec.WM_BarbadosV2.publicevents _publicevents = null;
public tortatec.WM_BarbadosV2.qrmodule _qrmodule = null;
public tortatec.WM_BarbadosV2.camaracapturem _camaracapturem = null;
public tortatec.WM_BarbadosV2.creatadevices _creatadevices = null;
public tortatec.WM_BarbadosV2.menu _menu = null;
public tortatec.WM_BarbadosV2.multipartpost _multipartpost = null;
public tortatec.WM_BarbadosV2.starter _starter = null;
public tortatec.WM_BarbadosV2.starter2 _starter2 = null;
public tortatec.WM_BarbadosV2.statemanager _statemanager = null;
public tortatec.WM_BarbadosV2.createbove _createbove = null;
public tortatec.WM_BarbadosV2.b4xpages _b4xpages = null;
public tortatec.WM_BarbadosV2.b4xcollections _b4xcollections = null;
public tortatec.WM_BarbadosV2.httputils2service _httputils2service = null;
/**
 * Starts a new resumable create sequence each time. Its parent is null, but it only reaches static
 * fields through parent, which Java resolves by type without dereferencing.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
new ResumableSub_Activity_Create(null,_firsttime).resume(processBA, null);
}
// Requests the camera permission, then loads the reader layout and starts scanning.
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
/**
 * Stores the arguments. The fields below keep their values across each suspension of the sequence.
 */
public ResumableSub_Activity_Create(tortatec.WM_BarbadosV2.qrmoduleinv parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
tortatec.WM_BarbadosV2.qrmoduleinv parent;
boolean _firsttime;
String _permission = "";
boolean _result = false;

/**
 * Loops over states. A case that returns suspends the sequence until WaitFor calls resume again
 * with the event's arguments in result, and state -1 ends it.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The state is set to 15 before returning, so the next resume, triggered by
// activity_permissionresult, continues by reading the answer.
mostCurrent._rp.CheckAndRequest(processBA,"android.permission.CAMERA");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 15;
return;
case 15:
this.state = 1;
// result[0] is the permission name and result[1] is the granted flag, in the order
// onRequestPermissionsResult builds them.
_permission = (String) result[0];
_result = (Boolean) result[1];
parent._ifperm = _result;
 if (true) break;

case 1:
this.state = 4;
// When permission is denied, case 3 shows a toast and returns with no wait pending. The sequence
// never resumes, so the layout is not loaded and the scanner does not start.
if (_result==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No permission..."),anywheresoftware.b4a.keywords.Common.False);
return;

case 4:
this.state = 5;
// Loads the reader layout before any view is touched; the toolbar and reader calls below depend on
// it.
mostCurrent._activity.LoadLayout("readqr",mostCurrent.activityBA);
// _us is initialised under the job name "qread", which _jobdone handles in its third success case.
mostCurrent._us._initialize(processBA,"qread",qrmoduleinv.getObject());
 if (true) break;

case 5:
this.state = 10;
if (parent._ifperm) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
mostCurrent._qrcrv.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._actoolbarlight3.setTitle(BA.ObjectToCharSequence("Verify User"));
// DoEvents lets the visibility change be processed before startScan begins.
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._qrcrv.startScan();
parent._ifread = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 9:
this.state = 10;
mostCurrent._qrcrv.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

// Resets the result views and _ifqr so the next scan is accepted, prepares _job1 as "readAPI", and
// clears _imei.
case 10:
this.state = 11;
mostCurrent._actoolbarlight3.setTitle(BA.ObjectToCharSequence("Verify User"));
parent._ifqr = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._imgphoto.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._listdataqr._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._job1._initialize(processBA,"readAPI",qrmoduleinv.getObject());
parent._ifgpsdata = anywheresoftware.b4a.keywords.Common.False;
parent._imei = "";
 if (true) break;

case 11:
this.state = 14;
// With GPS switched off, the location settings screen is opened. The sequence does not wait for
// the user and ends at state 14 either way.
if (starter2._gps1.getGPSEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,starter2._gps1.getLocationSettingsIntent());
 if (true) break;

case 14:
this.state = -1;
if (true) break;

            }
        }
    }
}
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Starts a new resumable resume sequence each time the screen resumes.
 */
public static void  _activity_resume() throws Exception{
new ResumableSub_Activity_Resume(null).resume(processBA, null);
}
// Checks the location, phone state and camera permissions before restarting the scanner.
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(tortatec.WM_BarbadosV2.qrmoduleinv parent) {
this.parent = parent;
}
tortatec.WM_BarbadosV2.qrmoduleinv parent;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 12;
// With GPS off, a toast and the settings screen replace the location permission request, and the
// sequence jumps straight to the phone-state request at state 12.
if (starter2._gps1.getGPSEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please enable the GPS device."),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,starter2._gps1.getLocationSettingsIntent());
 if (true) break;

case 5:
this.state = 6;
// The location request goes through starter2's permission object, while the phone-state and camera
// requests use this screen's _rp.
starter2._rp.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 29;
return;
case 29:
this.state = 6;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 6:
this.state = 11;
// Only a granted location permission starts GPS. StartGPS runs on starter2 through CallSubDelayed,
// after the current event has finished.
if (_result) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 11;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(starter2.getObject()),"StartGPS");
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = 13;
// The phone-state answer only decides whether a toast is shown. A denial does not stop the
// sequence.
mostCurrent._rp.CheckAndRequest(processBA,"android.permission.READ_PHONE_STATE");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 30;
return;
case 30:
this.state = 13;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 13:
this.state = 18;
if (_result) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("OK, Datas"),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 18:
this.state = 19;
// The camera is asked for again on every resume, and the answer overwrites _ifperm.
mostCurrent._rp.CheckAndRequest(processBA,"android.permission.CAMERA");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 31;
return;
case 31:
this.state = 19;
_permission = (String) result[0];
_result = (Boolean) result[1];
parent._ifperm = _result;
if (true) break;

case 19:
this.state = 22;
// When the camera is denied, case 21 shows a toast and returns with no wait pending, so the
// scanner is not restarted and the final reset at state 28 is skipped.
if (_result==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No permission..."),anywheresoftware.b4a.keywords.Common.False);
return;

case 22:
this.state = 23;
// The reader layout is loaded once: create, or an earlier resume, may have loaded it already.
if (mostCurrent._qrcrv.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.LoadLayout("readqr",mostCurrent.activityBA);
 };
// _us is re-initialised as "qread" on every resume, whether or not the layout was just loaded.
mostCurrent._us._initialize(processBA,"qread",qrmoduleinv.getObject());
 if (true) break;

case 23:
this.state = 28;
if (parent._ifperm) { 
this.state = 25;
}else {
this.state = 27;
}if (true) break;

case 25:
this.state = 28;
mostCurrent._qrcrv.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._actoolbarlight3.setTitle(BA.ObjectToCharSequence("Verify User"));
mostCurrent._qrcrv.startScan();
parent._ifread = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 27:
this.state = 28;
mostCurrent._qrcrv.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

// This mirrors the end of create, except that _imei is not cleared here and the GPS check is not
// repeated.
case 28:
this.state = -1;
mostCurrent._actoolbarlight3.setTitle(BA.ObjectToCharSequence("Verify User"));
parent._ifqr = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._imgphoto.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._listdataqr._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._job1._initialize(processBA,"readAPI",qrmoduleinv.getObject());
parent._ifgpsdata = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

            }
        }
    }
}
/**
 * Prepares the screen for a new scan. It clears _ifqr so the next code is accepted, empties and
 * hides the result list, shows panel2 and restarts the scanner. A failure is only logged.
 */
public static String  _btndenuevo_click() throws Exception{
_ifqr = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imgphoto.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Clearing the list first keeps rows from the earlier result from piling up under the next one.
mostCurrent._listdataqr._clear();
mostCurrent._listdataqr._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
try {
mostCurrent._qrcrv.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._actoolbarlight3.setTitle(BA.ObjectToCharSequence("Get access"));
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._qrcrv.startScan();
_ifread = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("818612237",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Finishes this screen and then starts the codevaccine screen.
 */
public static String  _btnothercode_click() throws Exception{
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._codevaccine.getObject()));
return "";
}
/**
 * Builds one list row of the given width and height from the "lyitem1" layout, setting its title,
 * value text and an asset image.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem1(String _title,String _image,String _value,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
_p1 = new anywheresoftware.b4a.objects.PanelWrapper();
_p1.Initialize(mostCurrent.activityBA,"");
// The panel is briefly added to the activity at the requested size so the layout loads with real
// dimensions. It is then removed so the list can adopt it.
mostCurrent._activity.AddView((android.view.View)(_p1.getObject()),(int) (0),(int) (0),_width,_height);
_p1.LoadLayout("lyitem1",mostCurrent.activityBA);
_p1.RemoveView();
// The labels and image view set here must belong to the row just loaded, so they are written after
// LoadLayout.
mostCurrent._lbtittle.setText(BA.ObjectToCharSequence(_title));
mostCurrent._lbvalue.setText(BA.ObjectToCharSequence(_value));
try {
// An empty image name shows "locked.png". The same asset is used when loading the named image
// throws.
if ((_image).equals("") == false) { 
mostCurrent._imgimage.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_image).getObject()));
 }else {
mostCurrent._imgimage.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"locked.png").getObject()));
 };
 } 
       catch (Exception e21) {
			processBA.setLastException(e21);
mostCurrent._imgimage.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"locked.png").getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("819071002",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return _p1;
}
/**
 * Starts a download and returns at once, before the image arrives.
 */
public static void  _downloadimage(String _link,anywheresoftware.b4a.objects.ImageViewWrapper _imageview) throws Exception{
new ResumableSub_DownloadImage(null,_link,_imageview).resume(processBA, null);
}
// Downloads an image and shows it in the given ImageView.
public static class ResumableSub_DownloadImage extends BA.ResumableSub {
public ResumableSub_DownloadImage(tortatec.WM_BarbadosV2.qrmoduleinv parent,String _link,anywheresoftware.b4a.objects.ImageViewWrapper _imageview) {
this.parent = parent;
this._link = _link;
this._imageview = _imageview;
}
tortatec.WM_BarbadosV2.qrmoduleinv parent;
String _link;
anywheresoftware.b4a.objects.ImageViewWrapper _imageview;
tortatec.WM_BarbadosV2.httpjob _job = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The job gets an empty name, which matches none of the names _jobdone handles, and its completion
// is awaited here through WaitFor("jobdone").
_job = new tortatec.WM_BarbadosV2.httpjob();
_job._initialize(processBA,"",qrmoduleinv.getObject());
_job._download(_link);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_job = (tortatec.WM_BarbadosV2.httpjob) result[0];
if (true) break;

case 1:
this.state = 4;
// Only a successful job sets the bitmap. On failure the image view keeps whatever it showed
// before.
if (_job._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_imageview.setBitmap(_job._getbitmap().getObject());
 if (true) break;

case 4:
this.state = -1;
// State 4 is reached on both the success and the failure path, so the job is always released.
_job._release();
if (true) break;

            }
        }
    }
}
/**
 * Re-creates every per-screen wrapper and resets the static values. It runs on each "globals"
 * event, so every new instance starts with _ifperm true, _ifqr false and empty strings.
 */
public static String  _globals() throws Exception{
mostCurrent._rp = new anywheresoftware.b4a.objects.RuntimePermissions();
mostCurrent._qrcrv = new qrcodereaderviewwrapper.qrCodeReaderViewWrapper();
mostCurrent._btndenuevo = new anywheresoftware.b4a.objects.ButtonWrapper();
_ifread = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._actoolbarlight3 = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
// Starts as true, so the reader counts as permitted until a permission answer says otherwise.
_ifperm = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._us = new tortatec.WM_BarbadosV2.httpjob();
mostCurrent._on = new tortatec.WM_BarbadosV2.httpjob();
mostCurrent._encdec = new b4a.example.aesencryption();
mostCurrent._alice = new de.torviro.Alicewrapper();
mostCurrent._bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_ifqr = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._imgphoto = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbinfo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtnumber = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnregister = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnother = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._btnothercode = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imgevent = new anywheresoftware.b4a.objects.ImageViewWrapper();
_qrdata = "";
_userdata = "";
_lbllon = "";
_lbllat = "";
_lblspeed = "";
_lblsatellites = "";
_ifgpsdata = false;
_imei = "";
mostCurrent._job2 = new tortatec.WM_BarbadosV2.httpjob();
mostCurrent._job1 = new tortatec.WM_BarbadosV2.httpjob();
// Reads the server address from the stored "qrServer" setting and falls back to the default given
// here when none is stored.
_server = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"qrServer","https://server.example");
mostCurrent._listdataqr = new anywheresoftware.b4a.samples.customlistview.customlistview();
mostCurrent._imgimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbtittle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbvalue = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Builds the satellite report text and stores it in _lblsatellites after hiding the progress
 * dialog.
 */
public static String  _gpsstatus(anywheresoftware.b4a.objects.collections.List _satellites) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
anywheresoftware.b4a.gps.GpsSatelliteWrapper _s = null;
int _i = 0;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sb.Append("Satellites:").Append(anywheresoftware.b4a.keywords.Common.CRLF);
// The loop runs from 0 to size-1 inclusive. With 3 satellites, limit5 is 2 and 3 lines are added.
// An empty list gives -1, so only the "Satellites:" header is left.
final int limit5 = (int) (_satellites.getSize()-1);
for (_i = 0; _i <= limit5; _i++) {
_s = new anywheresoftware.b4a.gps.GpsSatelliteWrapper();
_s = (anywheresoftware.b4a.gps.GpsSatelliteWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.gps.GpsSatelliteWrapper(), (android.location.GpsSatellite)(_satellites.Get(_i)));
// Each line holds PRN, SNR, whether the satellite was used in the fix, azimuth and elevation. The
// numbers are formatted with the "1.2" pattern.
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(BA.NumberToString(_s.getPrn())).Append(" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("1.2",(Object)(_s.getSnr())));
_sb.Append(" ").Append(BA.ObjectToString(_s.getUsedInFix()));
_sb.Append(" ").Append(" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("1.2",(Object)(_s.getAzimuth()))).Append(" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("1.2",(Object)(_s.getElevation())));
 }
_lblsatellites = _sb.ToString();
return "";
}
public static String  _imgphoto_click() throws Exception{
return "";
}
/**
 * Handles every finished httpjob for this screen, choosing the branch by success and job name.
 */
public static String  _jobdone(tortatec.WM_BarbadosV2.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _response = null;
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.objects.collections.Map _m1 = null;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
anywheresoftware.b4a.objects.collections.Map _mm = null;
anywheresoftware.b4a.objects.collections.Map _mc = null;
anywheresoftware.b4a.objects.collections.List _result = null;
String _json = "";
String _email = "";
String _statuscode = "";
anywheresoftware.b4a.keywords.Common.LogImpl("818743297","JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success),0);
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
// switchObjectToInt gives the position of the matching name and -1 otherwise. "readAPIUser"
// becomes case 1, and unlisted names such as "" do nothing.
switch (BA.switchObjectToInt(_job._jobname,"readAPI","readAPIUser","qread")) {
case 0: {
try {
_json = _job._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("818743303",_json,anywheresoftware.b4a.keywords.Common.Colors.Red);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m1.Initialize();
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_m2.Initialize();
_parser.Initialize(_job._getstring());
_response = _parser.NextObject();
// A "success" status stops the scanner, hides the progress dialog, and shows the photo and result
// list in place of panel2. Any other status shows an error toast and clears _ifqr so a new scan is
// accepted.
if ((_response.Get((Object)("status"))).equals((Object)("success"))) { 
mostCurrent._qrcrv.stopScan();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_mm = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_response.Get((Object)("user"))));
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgphoto.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._listdataqr._asview().setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imgphoto.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Vaccineapp.png").getObject()));
try {
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_response.Get((Object)("user"))));
// The "access" value decides the first row. "granted" gives a success icon and "Access Granted";
// any other value gives "Access Denied". Both branches then add the user name row, with 80 dip
// rows and values 1 and 2.
if ((_m.Get((Object)("access"))).equals((Object)("granted"))) { 
mostCurrent._listdataqr._add(_createlistitem1("Access Status","success.png","Access Granted",mostCurrent._listdataqr._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),(Object)(1));
mostCurrent._listdataqr._add(_createlistitem1("User Name","vaccineuserresult.png",BA.ObjectToString(_m.Get((Object)("name"))),mostCurrent._listdataqr._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),(Object)(2));
 }else {
mostCurrent._listdataqr._add(_createlistitem1("Access Status","error.png","Access Denied",mostCurrent._listdataqr._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),(Object)(1));
mostCurrent._listdataqr._add(_createlistitem1("User Name","vaccineuserresult.png",BA.ObjectToString(_m.Get((Object)("name"))),mostCurrent._listdataqr._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),(Object)(2));
 };
 } 
       catch (Exception e271) {
			processBA.setLastException(e271);
anywheresoftware.b4a.keywords.Common.LogImpl("818743347",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
if ((_m.Get((Object)("photo"))).equals((Object)("")) == false) { 
try {
_mc = new anywheresoftware.b4a.objects.collections.Map();
_mc.Initialize();
// A non-empty photo name is fetched from the server's user image folder. For example, a photo
// value of "a.jpg" is downloaded from _server + "/img/users/a.jpg".
_mc.Put(mostCurrent._imgphoto.getObject(),(Object)(_server+"/img/users/"+BA.ObjectToString(_m.Get((Object)("photo")))));
_downloadimage(_server+"/img/users/"+BA.ObjectToString(_m.Get((Object)("photo"))),mostCurrent._imgphoto);
 } 
       catch (Exception e332) {
			processBA.setLastException(e332);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error, not load image"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imgphoto.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"VaccineUserResult.png").getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("818743363",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 }else {
mostCurrent._imgphoto.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"VaccineUserResult.png").getObject()));
 };
 }else {
// A reply whose status is not "success" leaves the scanner running and lets the next code through.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error, Invalid datas"),anywheresoftware.b4a.keywords.Common.True);
_ifqr = anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e373) {
			processBA.setLastException(e373);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error de getConsult."),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("818743384",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 break; }
case 1: {
try {
_json = _job._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("818743415",_json,anywheresoftware.b4a.keywords.Common.Colors.Red);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m1.Initialize();
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_m2.Initialize();
_parser.Initialize(_job._getstring());
_response = _parser.NextObject();
if ((_response.Get((Object)("status"))).equals((Object)("success"))) { 
mostCurrent._qrcrv.stopScan();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_mm = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_response.Get((Object)("user"))));
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgphoto.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._listdataqr._asview().setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imgphoto.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Vaccineapp.png").getObject()));
try {
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_response.Get((Object)("user"))));
if ((_m.Get((Object)("access"))).equals((Object)("granted"))) { 
mostCurrent._listdataqr._add(_createlistitem1("Access Status","success.png","Access Granted",mostCurrent._listdataqr._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),(Object)(1));
mostCurrent._listdataqr._add(_createlistitem1("User Name","vaccineuserresult.png",BA.ObjectToString(_m.Get((Object)("name"))),mostCurrent._listdataqr._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),(Object)(2));
 }else {
mostCurrent._listdataqr._add(_createlistitem1("Access Status","error.png","Access Denied",mostCurrent._listdataqr._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),(Object)(1));
mostCurrent._listdataqr._add(_createlistitem1("User Name","vaccineuserresult.png",BA.ObjectToString(_m.Get((Object)("name"))),mostCurrent._listdataqr._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),(Object)(2));
 };
 } 
       catch (Exception e421) {
			processBA.setLastException(e421);
anywheresoftware.b4a.keywords.Common.LogImpl("818743459",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
if ((_m.Get((Object)("photo"))).equals((Object)("")) == false) { 
try {
_mc = new anywheresoftware.b4a.objects.collections.Map();
_mc.Initialize();
_mc.Put(mostCurrent._imgphoto.getObject(),(Object)(_server+"/img/users/"+BA.ObjectToString(_m.Get((Object)("photo")))));
_downloadimage(_server+"/img/users/"+BA.ObjectToString(_m.Get((Object)("photo"))),mostCurrent._imgphoto);
 } 
       catch (Exception e460) {
			processBA.setLastException(e460);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error, not load image"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imgphoto.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"VaccineUserResult.png").getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("818743475",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 }else {
mostCurrent._imgphoto.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"VaccineUserResult.png").getObject()));
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error, Invalid datas"),anywheresoftware.b4a.keywords.Common.True);
_ifqr = anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e460) {
			processBA.setLastException(e460);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error de getConsult."),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("818743496",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 break; }
case 2: {
try {
_json = _job._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("818743527",_json,anywheresoftware.b4a.keywords.Common.Colors.Red);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m1.Initialize();
_parser.Initialize(_job._getstring());
_response = _parser.NextObject();
// The "qread" reply carries a "result" list, and only its first entry is used. An empty list
// throws here, which the catch below reports as "QR, not valid" while clearing _ifqr.
_result = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_response.Get((Object)("result"))));
anywheresoftware.b4a.keywords.Common.LogImpl("818743542",BA.ObjectToString(_result.Get((int) (0))),anywheresoftware.b4a.keywords.Common.Colors.Blue);
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_result.Get((int) (0))));
_email = BA.ObjectToString(_m.Get((Object)("email")));
anywheresoftware.b4a.keywords.Common.LogImpl("818743544",_email,anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgphoto.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._qrcrv.stopScan();
// A non-empty cf_886 value is handed to the imagedownloader module as a map from the image view to
// that value. An empty one shows the default user image.
if ((_m.Get((Object)("cf_886"))).equals((Object)("")) == false) { 
try {
_mc = new anywheresoftware.b4a.objects.collections.Map();
_mc.Initialize();
_mc.Put(mostCurrent._imgphoto.getObject(),_m.Get((Object)("cf_886")));
// Runs the download through CallSubDelayed2, so it starts after this handler returns.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._imagedownloader.getObject()),"Download",(Object)(_mc));
 } 
       catch (Exception e561) {
			processBA.setLastException(e561);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error, not load image"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imgphoto.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"VaccineUserResult.png").getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("818743565",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 }else {
mostCurrent._imgphoto.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"VaccineUserResult.png").getObject()));
 };
 } 
       catch (Exception e561) {
			// Any parsing or view error in the "qread" branch is treated as an invalid code, and
			// _ifqr is cleared so scanning can continue.
			processBA.setLastException(e561);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("QR, not valid"),anywheresoftware.b4a.keywords.Common.True);
_ifqr = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("818743575",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 break; }
}
;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("818743580","Error: "+_job._errormessage,0);
// On failure, each job name gets its own handling. readAPI and readAPIUser parse the error text as
// JSON, sql is only logged, and check also shows a toast and hides the progress dialog.
switch (BA.switchObjectToInt(_job._jobname,"readAPI","readAPIUser","sql","check")) {
case 0: {
try {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m1.Initialize();
// The error message is parsed as JSON with an "error" object holding "statusCode" and a top-level
// "message". Text that is not JSON throws and leads to "Sorry try again".
_parser.Initialize(_job._errormessage);
_response = _parser.NextObject();
_mm = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_response.Get((Object)("error"))));
_statuscode = BA.ObjectToString(_mm.Get((Object)("statusCode")));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// For every status except "500", the message is shown and the stored code and body are posted
// again as readAPIUser. For example, a "404" triggers this second request, while a "500" only
// shows the message.
if (_statuscode.equals("500")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_response.Get((Object)("message"))),BA.ObjectToCharSequence("Warning"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Wait, find user datas.."));
mostCurrent._job2._initialize(processBA,"readAPIUser",qrmoduleinv.getObject());
// Reuses _qrdata and _userdata saved by _qrcrv_result_found, with the same jwt cookie and JSON
// content type as the first request.
mostCurrent._job2._poststring(_server+"/api/v1/users/qrcode/"+_qrdata,_userdata);
mostCurrent._job2._getrequest().SetHeader("Cookie","jwt="+mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"userToken"));
mostCurrent._job2._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.LogImpl("818743603","Error Webservice",0);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_response.Get((Object)("message"))),BA.ObjectToCharSequence("Warning"),mostCurrent.activityBA);
 };
 } 
       catch (Exception e631) {
			processBA.setLastException(e631);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Sorry try again"),BA.ObjectToCharSequence("Warning"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.LogImpl("818743611",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 break; }
case 1: {
// A failed readAPIUser job only shows the server's message. It does not retry and does not clear
// _ifqr.
try {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m1.Initialize();
_parser.Initialize(_job._errormessage);
_response = _parser.NextObject();
_mm = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_response.Get((Object)("error"))));
_statuscode = BA.ObjectToString(_mm.Get((Object)("statusCode")));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_response.Get((Object)("message"))),BA.ObjectToCharSequence("Warning"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.LogImpl("818743630","token No Aceptado",0);
 } 
       catch (Exception e657) {
			processBA.setLastException(e657);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Sorry try again"),BA.ObjectToCharSequence("Warning"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.LogImpl("818743633",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 break; }
// An "sql" failure is only logged.
case 2: {
anywheresoftware.b4a.keywords.Common.LogImpl("818743637","Error sql: "+_job._errormessage,0);
 break; }
// A "check" failure is logged, shows a connection toast and hides any open progress dialog.
case 3: {
anywheresoftware.b4a.keywords.Common.LogImpl("818743639","Error sql: "+_job._errormessage,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error de Conexion"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 break; }
}
;
 };
return "";
}
public static String  _listdataqr_itemclick(int _position,Object _value) throws Exception{
return "";
}
/**
 * Stores a location fix as text and then stops the GPS, so each StartGPS call yields one fix.
 */
public static String  _locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
_ifgpsdata = anywheresoftware.b4a.keywords.Common.True;
_lbllat = BA.ObjectToString(_location1.ConvertToMinutes(_location1.getLatitude()));
_lbllon = BA.ObjectToString(_location1.ConvertToMinutes(_location1.getLongitude()));
_lblspeed = "Speed = "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("1.2",(Object)(_location1.getSpeed()))+" m/s ";
// Strips every dot, then turns colons into dots. A value such as "13:05.1234" becomes "13:051234"
// and then "13.051234".
_lbllat = _lbllat.replace(".","");
_lbllat = _lbllat.replace(":",".");
_lbllon = _lbllon.replace(".","");
_lbllon = _lbllon.replace(":",".");
anywheresoftware.b4a.keywords.Common.LogImpl("818546697","Lat: "+_lbllat+" Lon: "+_lbllon,0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Stopping here means a later scan uses this fix until another StartGPS produces a new one.
mostCurrent._starter2._gps1.Stop();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Handles one decoded code. URLs open in a web view, and other text is sent to the server together
 * with the current location.
 */
public static String  _qrcrv_result_found(String _data) throws Exception{
String[] _s = null;
String _data1 = "";
String _token = "";
anywheresoftware.b4a.objects.collections.Map _mc = null;
anywheresoftware.b4a.objects.collections.Map _mcc = null;
anywheresoftware.b4a.objects.collections.Map _mcc1 = null;
anywheresoftware.b4a.objects.collections.Map _mcc2 = null;
anywheresoftware.b4a.objects.collections.Map _mcc3 = null;
anywheresoftware.b4a.objects.collections.List _feature = null;
anywheresoftware.b4a.objects.collections.List _coor = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator1 = null;
// Scans that arrive while _ifqr is true are dropped, so one code is handled once until something
// clears the flag.
if (_ifqr==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("818677763","B4A: "+_data,0);
_s = new String[(int) (0)];
java.util.Arrays.fill(_s,"");
_s = anywheresoftware.b4a.keywords.Common.Regex.Split("",_data);
// Joins the split characters to check whether the code is a URL; a shorter code is none
if (_s.length>3) { 
_data1 = _s[(int) (0)]+_s[(int) (1)]+_s[(int) (2)]+_s[(int) (3)];
 };
// Only a code whose first four characters are "http" takes this branch. A code of 3 characters or
// fewer leaves _data1 empty and is sent to the server.
if ((_data1).equals("http") && _ifqr==anywheresoftware.b4a.keywords.Common.False) { 
_ifqr = anywheresoftware.b4a.keywords.Common.True;
// Loads the code-vaccine layout on top of the reader and shows the address in webview1 inside
// panel2.
mostCurrent._activity.LoadLayout("lyCodeVaccine",mostCurrent.activityBA);
if ((_data).equals("") == false) { 
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webview1.LoadUrl(_data);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Enter The Vaccine Code"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("The Code not Valid"),anywheresoftware.b4a.keywords.Common.True);
 };
 }else if(_data1 .equals("http")==anywheresoftware.b4a.keywords.Common.False && _ifqr==anywheresoftware.b4a.keywords.Common.False) { 
_ifqr = anywheresoftware.b4a.keywords.Common.True;
if ((_data).equals("") == false) { 
try {
// The code is saved for the retry in _jobdone, and a progress dialog stays open until a reply
// hides it.
_qrdata = _data;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Wait, searching ticket datas.."));
// StartGPS runs only after this handler returns, so the coordinates below are whatever the last
// fix left, or "" if no fix has arrived yet.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._starter2.getObject()),"StartGPS");
_mc = new anywheresoftware.b4a.objects.collections.Map();
_mcc = new anywheresoftware.b4a.objects.collections.Map();
_mcc1 = new anywheresoftware.b4a.objects.collections.Map();
_mcc2 = new anywheresoftware.b4a.objects.collections.Map();
_mcc3 = new anywheresoftware.b4a.objects.collections.Map();
_feature = new anywheresoftware.b4a.objects.collections.List();
_coor = new anywheresoftware.b4a.objects.collections.List();
_mc.Initialize();
_mcc.Initialize();
_mcc1.Initialize();
_mcc2.Initialize();
_mcc3.Initialize();
_coor.Initialize();
_feature.Initialize();
// Builds the payload:
// {"geoJson":[{"type":"Feature","properties":{"id":...,"name":...},"geometry":{"type":"Point","coordinates":[lat,lon]}}],"imei":...,"timestamp":...}.
_mcc.Put((Object)("type"),(Object)("Feature"));
_token = mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"userToken");
// The id joins the stored user token, an underscore and a number parsed from the current date and
// time. The name uses the same number after "READQR_".
_mcc1.Put((Object)("id"),(Object)(_token+"_"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())))));
_mcc1.Put((Object)("name"),(Object)("READQR_"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())))));
_mcc.Put((Object)("properties"),(Object)(_mcc1.getObject()));
// Latitude is added before longitude, as the strings written by _locationchanged.
_coor.Add((Object)(_lbllat));
_coor.Add((Object)(_lbllon));
_mcc3.Put((Object)("type"),(Object)("Point"));
_mcc3.Put((Object)("coordinates"),(Object)(_coor.getObject()));
_mcc.Put((Object)("geometry"),(Object)(_mcc3.getObject()));
_feature.Add(_mcc.getObject());
_mc.Put((Object)("geoJson"),(Object)(_feature.getObject()));
// The imei key is left out entirely when _imei is empty.
if ((_imei).equals("") == false) { 
_mc.Put((Object)("imei"),(Object)(_imei));
 };
// The timestamp is the same kind of date-and-time number used in the id and name.
_mc.Put((Object)("timestamp"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))));
_jsongenerator1 = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator1.Initialize(_mc);
// Saved in _userdata so a failed readAPI reply in _jobdone can post the same body again.
_userdata = _jsongenerator1.ToString();
mostCurrent._job2._initialize(processBA,"readAPIUser",qrmoduleinv.getObject());
// Posts to _server + "/api/v1/users/qrcode/" + the code, sending the stored userToken as a jwt
// cookie. The reply comes back to _jobdone under the name readAPIUser.
mostCurrent._job2._poststring(_server+"/api/v1/users/qrcode/"+_qrdata,_userdata);
mostCurrent._job2._getrequest().SetHeader("Cookie","jwt="+mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"userToken"));
mostCurrent._job2._getrequest().SetContentType("application/json");
 } 
       catch (Exception e70) {
			processBA.setLastException(e70);
anywheresoftware.b4a.keywords.Common.LogImpl("818677842",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Enter The Vaccine Code"),anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Enter The Vaccine Code"),anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
}
