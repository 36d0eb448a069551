/*
 * Runs an Android screen that scans QR codes, records scanned tracking data and shows access
 * results returned by HTTP jobs. Android callbacks are forwarded into the BA runtime. onCreate
 * sets up processBA and waits for the first layout, then afterFirstLayout builds activityBA and
 * raises globals, activity_create and activity_resume in that order. The static handlers read
 * every view and job through the static mostCurrent, so they depend on that instance having been
 * laid out. Resumable subs pause at WaitFor for permission results or finished jobs and continue
 * from a saved state number. The static _ifqr flag lets one scan be processed at a time.
 */
package tortatec.WM_BarbadosV2;

import android.app.Activity;
import android.content.Intent;
import android.location.GpsSatellite;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.agraham.encryption.Base64;
import anywheresoftware.b4a.gps.GpsSatelliteWrapper;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.samples.customlistview.customlistview;

import b4a.example.aesencryption;

import de.amberhome.objects.appcompat.ACMenuWrapper;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;
import de.torviro.Alicewrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import qrcodereaderviewwrapper.qrCodeReaderViewWrapper;

/**
 * Views, jobs and helper wrappers live on the mostCurrent instance, while flags and strings read
 * by the static handlers are static fields shared by every instance.
 */
@SuppressWarnings("deprecation")
public class qrmodule extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; static handlers
	 * dereference it without a null check.
	 */
	public static qrmodule mostCurrent;
	/**
	 * Reset to false in each onCreate; WaitForLayout stops polling once it is true.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create in the process, which receives it as its firsttime
	 * argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by later instances; all events are
	 * raised through it.
	 */
	public static BA processBA;
	/**
	 * Bound to this instance's layout; stays null until afterFirstLayout, which lets onResume tell
	 * creation apart from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing, so the next onCreate can finish
     * it without keeping it alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Lazily cached answer to whether activity_keypress exists; null means it has not been looked
     * up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

public Common __c = null;
public RuntimePermissions _rp = null;
public qrCodeReaderViewWrapper _qrcrv = null;
public ButtonWrapper _btndenuevo = null;
/**
 * Set to true each time a scan is started, by activity create or by the button handler.
 */
public static boolean _ifread = false;
public ACToolbarLightWrapper _actoolbarlight3 = null;
/**
 * _globals sets this to true, then activity create overwrites it with the camera permission answer
 * before choosing whether to start scanning.
 */
public static boolean _ifperm = false;
public httpjob _us = null;
public httpjob _on = null;
public aesencryption _encdec = null;
public Alicewrapper _alice = null;
public ByteConverter _bc = null;
/**
 * Gate for _qrcrv_result_found: while true, further scan results are ignored.
 */
public static boolean _ifqr = false;
public ImageViewWrapper _imgphoto = null;
public PanelWrapper _panel2 = null;
public LabelWrapper _lbinfo = null;
public EditTextWrapper _txtnumber = null;
public ButtonWrapper _btnregister = null;
public ButtonWrapper _btnother = null;
public WebViewWrapper _webview1 = null;
public ButtonWrapper _btnothercode = null;
public ImageViewWrapper _imgevent = null;
public static String _qrdata = "";
public static String _userdata = "";
/**
 * Coordinate text written by _locationchanged after it reshapes the converted degree-and-minute
 * strings.
 */
public static String _lbllon = "";
public static String _lbllat = "";
public static String _lblspeed = "";
public static String _lblsatellites = "";
/**
 * Becomes true on the first location fix and is reset to false by activity create.
 */
public static boolean _ifgpsdata = false;
public static String _imei = "";
public httpjob _job2 = null;
public httpjob _job1 = null;
/**
 * Base address that photo file names from the API are appended to, after /img/users/.
 */
public static String _server = "";
public customlistview _listdataqr = null;
public ImageViewWrapper _imgimage = null;
public LabelWrapper _lbtittle = null;
public LabelWrapper _lbvalue = null;
public main _main = null;
public codevaccine _codevaccine = null;
public codevaccinepublic _codevaccinepublic = null;
public imagedownloader _imagedownloader = null;
public mistickets _mistickets = null;
public myqrvaccine _myqrvaccine = null;
public principal _principal = null;
public publicevents _publicevents = null;
public qrmoduleinv _qrmoduleinv = null;
public camaracapturem _camaracapturem = null;
public creatadevices _creatadevices = null;
public menu _menu = null;
public multipartpost _multipartpost = null;
public starter _starter = null;
public starter2 _starter2 = null;
public statemanager _statemanager = null;
public createbove _createbove = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;

public static Class<?> getObject() {
		return qrmodule.class;
	}
	/**
	 * The order matters: processBA must exist before the hook, layout and starter calls below, and
	 * the activity is marked paused until the first layout has finished.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in the process builds processBA; a later instance instead finishes a
		// previous instance that paused without finishing.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "tortatec.WM_BarbadosV2", "tortatec.WM_BarbadosV2.qrmodule");
			
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (qrmodule).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Clears the shared link to the old activityBA, so nothing is routed to a BA whose views
        // are gone before afterFirstLayout builds a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // The polling runnable is handed to the starter helper; only when that call returns true
        // does polling begin here, 5 ms later.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then fixes its size and hands
	 * control to afterFirstLayout. A first pass with width 0 reposts itself, and a later pass that
	 * sees a width of 1080 proceeds.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// Zero width means the view has not been measured yet.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size, so the root keeps these dimensions when
			// layouts are loaded into it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds activityBA and the activity wrapper, runs main's process globals and then this
	 * module's globals so the wrappers exist, raises activity_create, and then resumes.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "tortatec.WM_BarbadosV2", "tortatec.WM_BarbadosV2.qrmodule");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this activity creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "tortatec.WM_BarbadosV2.qrmodule", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Failure here throws a RuntimeException, which stops creation before globals and
        // activity_create run.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (qrmodule) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have led to another instance becoming mostCurrent; in that case this
		// one skips its resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (qrmodule) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection so the menu is rebuilt from items added during activity_create.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

	/**
	 * Items are collected here and only turned into real menu entries when onCreateOptionsMenu
	 * runs.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists,
            // and any reflection failure is just logged.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
		}
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when no items were added means no options menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // Set by reflection for older API compatibility.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lowercased with the BA culture, and _click is appended when the
            // item is clicked.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 /**
  * The home button press becomes activity_actionbarhomeclick; every other item goes to the default
  * handling or to the per-item listeners.
  */
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Always returns true, so the menu is shown after the hook has had a chance to change it.
 */
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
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
     * Raised only when a handler exists, so focus changes cost nothing otherwise.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises <eventName>_click with the item title as the sender.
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
    /**
     * The hook is tried first, then activity_keypress if it exists, then the default handling.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later the back key is consumed at once and the handler runs from a
            // posted message; the handler's answer then decides whether the activity finishes.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
		    }   
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs activity_keypress and maps its answer: null or true consumes the key, false on the back
	 * key finishes the activity, and false on any other key lets it through. For example, a
	 * handler that returns False for KEYCODE_BACK leads to finish().
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
     * Works like onKeyDown but without posting: a null or true answer from activity_keyup consumes
     * the key.
     */
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * setIntent makes later getIntent calls return this newer intent and not the launch intent.
	 */
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Returns early when the layout was never completed (_activity is still null) or when a newer
     * instance is current. Otherwise it raises activity_pause with isFinishing as the UserClosed
     * value.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (qrmodule) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (qrmodule) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears the remembered instance so a later onCreate does not try to finish it.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Resume is posted instead of raised directly; during creation activityBA is null and
     * afterFirstLayout raises activity_resume itself.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and does nothing if another instance became current, or if this
     * one paused, before the message ran.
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
            BA.LogInfo("** Activity (qrmodule) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Forwards the result to processBA first; the hook then receives only the two codes and not
	 * the intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and creates fresh view and job wrappers on
	 * mostCurrent.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Grant states are read by index, so permissions[i] and grantResults[i] must line up.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // Each permission raises its own activity_permissionresult.
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            // Each event carries the permission name and a boolean, which resumable subs waiting
            // on activity_permissionresult receive as result[0] and result[1].
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Calls main's initializeProcessGlobals by reflection, looked up through the application package
 * name.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

/**
 * The menu is wrapped for activity_createmenu only when that handler exists; returning false
 * otherwise leaves the menu untouched.
 */
public boolean _onCreateOptionsMenu(Menu menu) {
    if (processBA.subExists("activity_createmenu")) {
        processBA.raiseEvent2(null, true, "activity_createmenu", false, new ACMenuWrapper(menu));
        return true;
    }
    return false;
}

/**
 * The resumable sub gets a null parent and reaches every view through mostCurrent.
 */
public static void _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * States run as follows: 0 asks for the camera and waits, 11 stores the answer, 1 and 3 show a
 * toast when it is denied, 4 loads the layout, 5 picks 7 (scan) or 9 (hide the reader), and 10
 * resets the screen. After 10, state -1 ends the loop.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(qrmodule parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
qrmodule parent;
boolean _firsttime;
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
// The sub returns here and is resumed in state 11 when activity_permissionresult arrives.
mostCurrent._rp.CheckAndRequest(processBA,"android.permission.CAMERA");
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 11;
return;

case 11:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
// This copy of the answer is what state 5 tests when choosing between scanning and hiding the
// reader.
_ifperm = _result;
break;

case 1:
this.state = 4;
if (!_result) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.ToastMessageShow(BA.ObjectToCharSequence("No permission..."),false);
break;

case 4:
this.state = 5;
// The readqr layout supplies the views that the later states show, hide and start scanning with.
mostCurrent._activity.LoadLayout("readqr",mostCurrent.activityBA);
mostCurrent._us._initialize(processBA,"qread",qrmodule.getObject());
break;

case 5:
if (_ifperm) { 
this.state = 7;
}else {
this.state = 9;
}
break;

case 7:
this.state = 10;
mostCurrent._qrcrv.setVisible(true);
mostCurrent._actoolbarlight3.setTitle(BA.ObjectToCharSequence("Get access"));
Common.DoEvents();
mostCurrent._qrcrv.startScan();
_ifread = true;
break;

case 9:
this.state = 10;
mostCurrent._qrcrv.setVisible(false);
break;

case 10:
this.state = -1;
mostCurrent._actoolbarlight3.setTitle(BA.ObjectToCharSequence("Verify User"));
_ifqr = false;
mostCurrent._imgphoto.setVisible(false);
mostCurrent._listdataqr._asview().setVisible(false);
// Naming the job readAPI routes its completion to case 0 of _jobdone.
mostCurrent._job1._initialize(processBA,"readAPI",qrmodule.getObject());
_ifgpsdata = false;
// State 10 runs after both 7 and 9, so the reader ends up hidden until _locationchanged shows it
// after a GPS fix.
mostCurrent._qrcrv.setVisible(false);
mostCurrent._btndenuevo.setText(BA.ObjectToCharSequence("Validar GPS"));
_imei = "";
break;

default:
break;
    }
}
}
}
/**
 * Decodes the Base64 text to UTF-8 JSON and reads trackingNumber. A nonempty number is appended to
 * the packList array kept by statemanager, the settings are saved, and the screen is replaced by
 * the menu activity; an empty number shows an error box. Always returns an empty string.
 */
public static String  _qrcrv_result_found(String _qrtext) throws Exception{
JSONParser _json = null;
JSONParser _json1 = null;
List _my_lista = null;
Map _my_map = null;
Map _trackingnumber = null;
String _nmber = "";
// Only the first result is handled while _ifqr is true. Later scans are ignored until _ifqr is
// reset to false by activity create, the button handler, or a failed or invalid job response. An
// empty or missing tracking number leaves _ifqr true.
if (_ifqr==false) { 
_ifqr = true;
_json = new JSONParser();
_json1 = new JSONParser();
_my_lista = new List();
_my_lista.Initialize();
_my_map = new Map();
_my_map.Initialize();
_trackingnumber = new Map();
_trackingnumber.Initialize();
try {
_qrtext = new Base64().DecodeStoS(_qrtext,"UTF-8");
Common.LogImpl("817694726",_qrtext,0);
_json.Initialize(_qrtext);
_my_map = _json.NextObject();
 } 
       catch (Exception e15) {
			// After a decode or parse failure _my_map is still the empty map, so the next block
			// reads an empty tracking number and shows the empty-number box after this toast.
			processBA.setLastException(e15);
Common.ToastMessageShow(BA.ObjectToCharSequence("Formato incorrecto"),true);
Common.LogImpl("817694744",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
try {
// A missing key gives the default "", which takes the error branch.
_nmber = BA.ObjectToString(_my_map.GetDefault((Object)("trackingNumber"),(Object)("")));
mostCurrent._qrcrv.setVisible(false);
if ((_nmber).equals("") == false) { 
// An empty setting starts a new list; otherwise the stored JSON array is parsed and extended. For
// example, a stored [{"trackingNumber":"A1"}] plus a scan of {"trackingNumber":"B2"} is saved as a
// two-element array.
if ((statemanager._getsetting(mostCurrent.activityBA,"packList")).equals("") == false) { 
_json1.Initialize(statemanager._getsetting(mostCurrent.activityBA,"packList"));
_my_lista = _json1.NextArray();
 };
// The whole scanned object is stored, not just the tracking number.
_my_lista.Add(_my_map.getObject());
JSONParser.JSONGenerator _generator = new JSONParser.JSONGenerator();
_generator.Initialize2(_my_lista);
statemanager._setsetting(mostCurrent.activityBA,"packList",_generator.ToString());
statemanager._savesettings(mostCurrent.activityBA);
// The settings are saved before this screen finishes, and the menu screen is then started.
mostCurrent._activity.Finish();
Common.StartActivity(processBA,menu.getObject());
 }else {
Common.Msgbox(BA.ObjectToCharSequence("Numero de tracking vacio"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 };
 } 
       catch (Exception e35) {
			processBA.setLastException(e35);
Common.LogImpl("817694767",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 };
return "";
}
/**
 * Starts the resumable click handler; it runs until its first wait and then returns to the caller.
 */
public static void _btndenuevo_click() throws Exception{
ResumableSub_btndenuevo_Click rsub = new ResumableSub_btndenuevo_Click(null);
rsub.resume(processBA, null);
}
/**
 * States run as follows: 1 checks whether GPS is enabled, 3 opens location settings, 5 and 19 get
 * the fine-location answer, 6 and 8 start GPS when it is granted, 11 shows the progress dialog, 12
 * resets the result views, and 15 restarts scanning inside a try region whose catch is state 17.
 */
public static class ResumableSub_btndenuevo_Click extends BA.ResumableSub {
public ResumableSub_btndenuevo_Click(qrmodule parent) {
this.parent = parent;
}
qrmodule parent;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
// With the GPS off it opens the location settings screen and skips straight to
// resetting the view. No GPS start or progress dialog happens on that path.
if (starter._gps1.getGPSEnabled()==false) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 12;
Common.ToastMessageShow(BA.ObjectToCharSequence("Please enable the GPS device..."),true);
Common.StartActivity(processBA,starter._gps1.getLocationSettingsIntent());
break;

case 5:
this.state = 6;
// Asks for the permission when it is not granted yet; a granted one answers at once.
starter._rp.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 19;
return;

case 19:
this.state = 6;
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

case 6:
this.state = 11;
// Either answer continues to state 11; only a grant starts GPS in the starter service.
if (_result) { 
this.state = 8;
}
break;

case 8:
this.state = 11;
// StartGPS runs on starter after the current event completes; the fix later arrives in
// _locationchanged, which hides the dialog.
Common.CallSubDelayed(processBA,starter.getObject(),"StartGPS");
break;

case 11:
this.state = 12;
// The dialog stays up until _locationchanged or a readAPI or readAPIUser response hides it.
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Wait, geting your location..."));
break;

case 12:
this.state = 13;
_ifqr = false;
mostCurrent._panel2.setVisible(true);
mostCurrent._imgphoto.setVisible(false);
mostCurrent._listdataqr._clear();
mostCurrent._listdataqr._asview().setVisible(false);
break;

case 13:
this.state = 18;
// A catchState of 17 means an exception thrown while in state 15 moves the loop to state 17,
// through the catch below.
this.catchState = 17;
this.state = 15;
break;

case 15:
this.state = 18;
this.catchState = 17;
mostCurrent._actoolbarlight3.setTitle(BA.ObjectToCharSequence("Get access"));
Common.DoEvents();
mostCurrent._qrcrv.startScan();
_ifread = true;
break;

case 17:
this.state = 18;
this.catchState = 0;
Common.LogImpl("817629206",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
break;

case 18:
this.state = -1;
this.catchState = 0;
break;

default:
break;
    }
        } catch (Exception e) {
            // Outside a try region catchState is 0, and the exception leaves the sub.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
}
}
}
/**
 * Dispatches on the job name. On success, readAPI and readAPIUser show an access row, a name row
 * and a photo, and qread hands a photo URL to imagedownloader. On failure, the error message is
 * parsed for readAPI and readAPIUser, or logged for sql and check. Names that match none of these
 * get only the first log line.
 */
public static String  _jobdone(httpjob _job) throws Exception{
JSONParser _parser = null;
List _lres = null;
List _lres2 = null;
Map _mo = null;
Map _mo1 = null;
Map _mo2 = null;
Map _mo3 = null;
Map _mores = null;
Map _mapdownloadimage = null;
String _informe = "";
String _resultad = "";
Common.LogImpl("817760257","JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success),0);
if (_job._success==true) { 
// switchObjectToInt returns the index of the matching name; for example, "readAPIUser" gives 1 and
// runs case 1.
switch (BA.switchObjectToInt(_job._jobname,"readAPI","readAPIUser","qread")) {
case 0: {
try {
Common.LogImpl("817760263",_job._getstring(),Colors.Red);
_parser = new JSONParser();
_lres = new List();
_lres.Initialize();
_mo1 = new Map();
_mo1.Initialize();
_mo2 = new Map();
_mo2.Initialize();
_mo3 = new Map();
_mo3.Initialize();
_parser.Initialize(_job._getstring());
_mo = _parser.NextObject();
// A response with no status key makes equals throw on null, which lands in the outer catch and
// shows the getConsult toast.
if ((_mo.Get("status")).equals("success")) { 
mostCurrent._qrcrv.stopScan();
Common.ProgressDialogHide();
_mores = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _mo.Get("user"));
// On success the waiting panel is hidden and the photo and result list are shown in its place.
mostCurrent._panel2.setVisible(false);
mostCurrent._imgphoto.setVisible(true);
mostCurrent._listdataqr._asview().setVisible(true);
mostCurrent._imgphoto.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"Vaccineapp.png").getObject()));
try {
_mo1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _mo.Get("user"));
if ((_mo1.Get("access")).equals("granted")) { 
// Each row is a panel 80 dip tall and as wide as the list; the row values 1 and 2 are passed to
// _listdataqr_itemclick when a row is clicked.
mostCurrent._listdataqr._add(_createlistitem1("Access Status","success.png","Access Granted",mostCurrent._listdataqr._asview().getWidth(),Common.DipToCurrent(80)),Common.DipToCurrent(80),1);
mostCurrent._listdataqr._add(_createlistitem1("User Name","team.png",BA.ObjectToString(_mo1.Get("name")),mostCurrent._listdataqr._asview().getWidth(),Common.DipToCurrent(80)),Common.DipToCurrent(80),2);
 }else {
mostCurrent._listdataqr._add(_createlistitem1("Access Status","error.png","Access Denied",mostCurrent._listdataqr._asview().getWidth(),Common.DipToCurrent(80)),Common.DipToCurrent(80),1);
mostCurrent._listdataqr._add(_createlistitem1("User Name","team.png",BA.ObjectToString(_mo1.Get("name")),mostCurrent._listdataqr._asview().getWidth(),Common.DipToCurrent(80)),Common.DipToCurrent(80),2);
 };
 } 
       catch (Exception e51) {
			processBA.setLastException(e51);
Common.ToastMessageShow(BA.ObjectToCharSequence("Error 336 - QRmodule"),true);
Common.LogImpl("817760307",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
// A missing photo key makes equals throw on null, which is caught by the outer catch of this case.
if ((_mo1.Get("photo")).equals("") == false) { 
try {
_mapdownloadimage = new Map();
_mapdownloadimage.Initialize();
_mapdownloadimage.Put(mostCurrent._imgphoto.getObject(),_server+"/img/users/"+BA.ObjectToString(_mo1.Get("photo")));
// The download returns at its first wait, so only errors raised before that wait reach the catch
// below; the bitmap is set later by ResumableSub_DownloadImage.
_downloadimage(_server+"/img/users/"+BA.ObjectToString(_mo1.Get("photo")),mostCurrent._imgphoto);
 } 
       catch (Exception e65) {
			processBA.setLastException(e65);
Common.ToastMessageShow(BA.ObjectToCharSequence("Error, not load image"),true);
mostCurrent._imgphoto.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"VaccineUserResult.png").getObject()));
Common.LogImpl("817760323",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 }else {
mostCurrent._imgphoto.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"VaccineUserResult.png").getObject()));
 };
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("Error, Invalid datas"),true);
// Clearing _ifqr lets the next scan result be processed.
_ifqr = false;
 };
 } 
       catch (Exception e76) {
			processBA.setLastException(e76);
Common.ToastMessageShow(BA.ObjectToCharSequence("Error de getConsult."),true);
Common.LogImpl("817760344",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 break; }
// Same handling as readAPI, except that a failure while building the list rows is only logged,
// with no toast.
case 1: {
try {
Common.LogImpl("817760375",_job._getstring(),Colors.Red);
_parser = new JSONParser();
_lres = new List();
_lres.Initialize();
_mo1 = new Map();
_mo1.Initialize();
_mo2 = new Map();
_mo2.Initialize();
_mo3 = new Map();
_mo3.Initialize();
_parser.Initialize(_job._getstring());
_mo = _parser.NextObject();
if ((_mo.Get("status")).equals("success")) { 
mostCurrent._qrcrv.stopScan();
Common.ProgressDialogHide();
_mores = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _mo.Get("user"));
mostCurrent._panel2.setVisible(false);
mostCurrent._imgphoto.setVisible(true);
mostCurrent._listdataqr._asview().setVisible(true);
mostCurrent._imgphoto.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"Vaccineapp.png").getObject()));
try {
_mo1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _mo.Get("user"));
if ((_mo1.Get("access")).equals("granted")) { 
mostCurrent._listdataqr._add(_createlistitem1("Access Status","success.png","Access Granted",mostCurrent._listdataqr._asview().getWidth(),Common.DipToCurrent(80)),Common.DipToCurrent(80),1);
mostCurrent._listdataqr._add(_createlistitem1("User Name","team.png",BA.ObjectToString(_mo1.Get("name")),mostCurrent._listdataqr._asview().getWidth(),Common.DipToCurrent(80)),Common.DipToCurrent(80),2);
 }else {
mostCurrent._listdataqr._add(_createlistitem1("Access Status","error.png","Access Denied",mostCurrent._listdataqr._asview().getWidth(),Common.DipToCurrent(80)),Common.DipToCurrent(80),1);
mostCurrent._listdataqr._add(_createlistitem1("User Name","team.png",BA.ObjectToString(_mo1.Get("name")),mostCurrent._listdataqr._asview().getWidth(),Common.DipToCurrent(80)),Common.DipToCurrent(80),2);
 };
 } 
       catch (Exception e136) {
			processBA.setLastException(e136);
Common.LogImpl("817760419",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
if ((_mo1.Get("photo")).equals("") == false) { 
try {
_mapdownloadimage = new Map();
_mapdownloadimage.Initialize();
_mapdownloadimage.Put(mostCurrent._imgphoto.getObject(),_server+"/img/users/"+BA.ObjectToString(_mo1.Get("photo")));
_downloadimage(_server+"/img/users/"+BA.ObjectToString(_mo1.Get("photo")),mostCurrent._imgphoto);
 } 
       catch (Exception e148) {
			processBA.setLastException(e148);
Common.ToastMessageShow(BA.ObjectToCharSequence("Error, not load image"),true);
mostCurrent._imgphoto.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"VaccineUserResult.png").getObject()));
Common.LogImpl("817760435",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 }else {
mostCurrent._imgphoto.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"VaccineUserResult.png").getObject()));
 };
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("Error, Invalid datas"),true);
_ifqr = false;
 };
 } 
       catch (Exception e157) {
			processBA.setLastException(e157);
Common.ToastMessageShow(BA.ObjectToCharSequence("Error de getConsult."),true);
Common.LogImpl("817760456",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 break; }
// Expects an object whose result array has at least one element; an empty array makes Get(0)
// throw, which clears _ifqr and shows the QR toast.
case 2: {
try {
Common.LogImpl("817760487",_job._getstring(),Colors.Red);
_parser = new JSONParser();
_lres = new List();
_lres.Initialize();
_mo2 = new Map();
_mo2.Initialize();
_mo3 = new Map();
_mo3.Initialize();
_parser.Initialize(_job._getstring());
_mo = _parser.NextObject();
_lres2 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _mo.Get("result"));
Common.LogImpl("817760502",BA.ObjectToString(_lres2.Get(0)),Colors.Blue);
_mo1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _lres2.Get(0));
_informe = BA.ObjectToString(_mo1.Get("email"));
Common.LogImpl("817760504",_informe,Colors.DarkGray);
mostCurrent._panel2.setVisible(false);
mostCurrent._imgphoto.setVisible(true);
mostCurrent._qrcrv.stopScan();
// A nonempty cf_886 value is used as a full image address, not joined to _server.
if ((_mo1.Get("cf_886")).equals("") == false) { 
try {
_mapdownloadimage = new Map();
_mapdownloadimage.Initialize();
_mapdownloadimage.Put(mostCurrent._imgphoto.getObject(),_mo1.Get("cf_886"));
// The map pairs the image view with its URL and is passed to imagedownloader's Download sub after
// the current event.
Common.CallSubDelayed2(processBA,imagedownloader.getObject(),"Download",_mapdownloadimage);
 } 
       catch (Exception e172) {
			processBA.setLastException(e172);
Common.ToastMessageShow(BA.ObjectToCharSequence("Error, not load image"),true);
mostCurrent._imgphoto.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"VaccineUserResult.png").getObject()));
Common.LogImpl("817760525",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 }else {
mostCurrent._imgphoto.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"VaccineUserResult.png").getObject()));
 };
 } 
       catch (Exception e179) {
			processBA.setLastException(e179);
Common.ToastMessageShow(BA.ObjectToCharSequence("QR, not valid"),true);
_ifqr = false;
Common.LogImpl("817760535",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 break; }
}
;
 }else {
// On failure, the error message text is expected to hold JSON with message and error.statusCode.
Common.LogImpl("817760540","Error: "+_job._errormessage,0);
switch (BA.switchObjectToInt(_job._jobname,"readAPI","readAPIUser","sql","check")) {
case 0: {
try {
_parser = new JSONParser();
_lres = new List();
_lres.Initialize();
_mo1 = new Map();
_mo1.Initialize();
_mo2 = new Map();
_mo2.Initialize();
// Text that is not JSON is caught here, and a generic retry box is shown.
_parser.Initialize(_job._errormessage);
_mores = _parser.NextObject();
_mo2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _mores.Get("error"));
_resultad = BA.ObjectToString(_mo2.Get("statusCode"));
Common.ProgressDialogHide();
if ((_resultad).equals("500") == false) { 
Common.Msgbox(BA.ObjectToCharSequence(_mores.Get("message")),BA.ObjectToCharSequence("Warning"),mostCurrent.activityBA);
Common.LogImpl("817760563","Error Webservice",0);
 }else {
Common.Msgbox(BA.ObjectToCharSequence(_mores.Get("message")),BA.ObjectToCharSequence("Warning"),mostCurrent.activityBA);
 };
 } 
       catch (Exception e251) {
			processBA.setLastException(e251);
Common.Msgbox(BA.ObjectToCharSequence("Sorry try again"),BA.ObjectToCharSequence("Warning"),mostCurrent.activityBA);
Common.LogImpl("817760571",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 break; }
// Unlike case 0, this case has no try block, so text that is not JSON makes _jobdone itself throw.
case 1: {
_parser = new JSONParser();
_lres = new List();
_lres.Initialize();
_mo1 = new Map();
_mo1.Initialize();
_mo2 = new Map();
_mo2.Initialize();
_parser.Initialize(_job._errormessage);
_mores = _parser.NextObject();
_mo2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _mores.Get("error"));
_resultad = BA.ObjectToString(_mo2.Get("statusCode"));
Common.ProgressDialogHide();
Common.Msgbox(BA.ObjectToCharSequence(_mores.Get("message")),BA.ObjectToCharSequence("Warning"),mostCurrent.activityBA);
Common.LogImpl("817760589","token No Aceptado",0);
 break; }
// The sql and check failures are only logged; check also shows a connection toast and hides the
// progress dialog.
case 2: {
Common.LogImpl("817760591","Error sql: "+_job._errormessage,0);
 break; }
case 3: {
Common.LogImpl("817760593","Error sql: "+_job._errormessage,0);
Common.ToastMessageShow(BA.ObjectToCharSequence("Error de Conexion"),true);
Common.ProgressDialogHide();
 break; }
}
;
 };
return "";
}
/**
 * An empty or unloadable image name falls back to locked.png.
 */
public static PanelWrapper  _createlistitem1(String _title,String _image,String _value,int _width,int _height) throws Exception{
// Builds one list row: the panel is briefly added to the activity at the requested size so the
// lyitem1 layout is loaded at that size, then removed so the list can take it.
PanelWrapper _p = null;
_p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),0,0,_width,_height);
_p.LoadLayout("lyitem1",mostCurrent.activityBA);
_p.RemoveView();
// After LoadLayout these fields refer to the views of the panel just built, so setting them
// changes only this row.
mostCurrent._lbtittle.setText(BA.ObjectToCharSequence(_title));
mostCurrent._lbvalue.setText(BA.ObjectToCharSequence(_value));
try {
if ((_image).equals("") == false) { 
mostCurrent._imgimage.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),_image).getObject()));
 }else {
mostCurrent._imgimage.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"locked.png").getObject()));
 };
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
mostCurrent._imgimage.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"locked.png").getObject()));
Common.LogImpl("818087962",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return _p;
}
/**
 * Starts the resumable download; it returns at the first wait, before any bitmap is set.
 */
public static void _downloadimage(String _link,ImageViewWrapper _imageview) throws Exception{
ResumableSub_DownloadImage rsub = new ResumableSub_DownloadImage(null,_link,_imageview);
rsub.resume(processBA, null);
}
/**
 * States run as follows: 0 starts the download and waits for jobdone, 5 takes the finished job, 1
 * and 3 set the bitmap only on success, and 4 releases the job in both cases.
 */
public static class ResumableSub_DownloadImage extends BA.ResumableSub {
public ResumableSub_DownloadImage(qrmodule parent,String _link,ImageViewWrapper _imageview) {
this.parent = parent;
this._link = _link;
this._imageview = _imageview;
}
qrmodule parent;
String _link;
ImageViewWrapper _imageview;
httpjob _job = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_job = new httpjob();
// The empty job name keeps this job out of the name cases in _jobdone, and this module is the
// event target, so WaitFor can receive its jobdone.
_job._initialize(processBA,"",qrmodule.getObject());
_job._download(_link);
Common.WaitFor("jobdone", processBA, this, null);
this.state = 5;
return;

case 5:
this.state = 1;
// result[0] is the finished job passed with the jobdone event.
_job = (httpjob) result[0];
break;

case 1:
this.state = 4;
if (_job._success) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_imageview.setBitmap((android.graphics.Bitmap)(_job._getbitmap().getObject()));
break;

case 4:
this.state = -1;
// The job is released whether or not the download succeeded.
_job._release();
break;

default:
break;
    }
}
}
}
/**
 * Runs from the globals event before each activity_create and replaces every wrapper on
 * mostCurrent, so references taken from an earlier instance no longer match these fields.
 */
public static String  _globals() throws Exception{
mostCurrent._rp = new RuntimePermissions();
mostCurrent._qrcrv = new qrCodeReaderViewWrapper();
mostCurrent._btndenuevo = new ButtonWrapper();
_ifread = false;
mostCurrent._actoolbarlight3 = new ACToolbarLightWrapper();
// Starts true so only the camera answer in activity create decides whether scanning starts.
_ifperm = true;
mostCurrent._us = new httpjob();
mostCurrent._on = new httpjob();
mostCurrent._encdec = new aesencryption();
mostCurrent._alice = new Alicewrapper();
mostCurrent._bc = new ByteConverter();
_ifqr = false;
mostCurrent._imgphoto = new ImageViewWrapper();
mostCurrent._panel2 = new PanelWrapper();
mostCurrent._lbinfo = new LabelWrapper();
mostCurrent._txtnumber = new EditTextWrapper();
mostCurrent._btnregister = new ButtonWrapper();
mostCurrent._btnother = new ButtonWrapper();
mostCurrent._panel2 = new PanelWrapper();
mostCurrent._webview1 = new WebViewWrapper();
mostCurrent._btnothercode = new ButtonWrapper();
mostCurrent._imgevent = new ImageViewWrapper();
_qrdata = "";
_userdata = "";
_lbllon = "";
_lbllat = "";
_lblspeed = "";
_lblsatellites = "";
_ifgpsdata = false;
_imei = "";
mostCurrent._job2 = new httpjob();
mostCurrent._job1 = new httpjob();
// Photo URLs in _jobdone are built as this base plus /img/users/ plus the file name.
_server = "https://app-server.example";
mostCurrent._listdataqr = new customlistview();
mostCurrent._imgimage = new ImageViewWrapper();
mostCurrent._lbtittle = new LabelWrapper();
mostCurrent._lbvalue = new LabelWrapper();
return "";
}
/**
 * Builds a header line and then one line per satellite: PRN, SNR, used-in-fix, azimuth and
 * elevation, with numbers formatted to at most two decimals. A satellite with PRN 12 and SNR
 * 35.456 starts its line with 12 35.46. The text goes to _lblsatellites.
 */
public static String  _gpsstatus(List _satellites) throws Exception{
StringBuilderWrapper _sb = null;
int _i = 0;
GpsSatelliteWrapper _gs = null;
_sb = new StringBuilderWrapper();
_sb.Initialize();
_sb.Append("Satellites:").Append(Common.CRLF);
{
final int step4 = 1;
// An empty list gives a limit of -1, so the loop is skipped and only the header remains.
final int limit4 = (int) (_satellites.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_gs = new GpsSatelliteWrapper();
_gs = (GpsSatelliteWrapper) AbsObjectWrapper.ConvertToWrapper(new GpsSatelliteWrapper(), (GpsSatellite) _satellites.Get(_i));
// The azimuth part starts with two spaces, one from the separate Append and one inside the
// formatted string.
_sb.Append(Common.CRLF).Append(BA.NumberToString(_gs.getPrn())).Append(" "+Common.SmartStringFormatter("1.2",(Object)(_gs.getSnr()))).Append(" ").Append(BA.ObjectToString(_gs.getUsedInFix()));
_sb.Append(" ").Append(" "+Common.SmartStringFormatter("1.2",(Object)(_gs.getAzimuth()))).Append(" "+Common.SmartStringFormatter("1.2",(Object)(_gs.getElevation())));
 }
};
_lblsatellites = _sb.ToString();
return "";
}
public static String  _imgphoto_click() throws Exception{
return "";
}
/**
 * Stores the fix as text, hides the progress dialog, stops GPS after this first fix, and shows the
 * reader again.
 */
public static String  _locationchanged(LocationWrapper _location1) throws Exception{
_ifgpsdata = true;
// Coordinates are converted to a degree-and-minute string before the replacements below.
_lbllat = LocationWrapper.ConvertToMinutes(_location1.getLatitude());
_lbllon = LocationWrapper.ConvertToMinutes(_location1.getLongitude());
_lblspeed = "Speed = "+Common.SmartStringFormatter("1.2",(Object)(_location1.getSpeed()))+" m/s ";
// Dots are removed before colons become dots; converted text of 13:05.5 becomes 13:055 and then
// 13.055.
_lbllat = _lbllat.replace(".","");
_lbllat = _lbllat.replace(":",".");
_lbllon = _lbllon.replace(".","");
_lbllon = _lbllon.replace(":",".");
Common.LogImpl("817563657","Lat: "+_lbllat+" Lon: "+_lbllon,0);
Common.ProgressDialogHide();
// GPS is stopped after one fix, so each press of the button yields at most one location.
starter._stopgps();
// This is what reveals the reader after activity create and the button handler have hidden it.
mostCurrent._qrcrv.setVisible(true);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Pause and resume are handled by the lifecycle methods above; these event bodies add nothing.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * activity_permissionresult is consumed through WaitFor in the resumable subs; this event body is
 * empty.
 */
public static void _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * The current screen is finished before the codevaccine screen is started.
 */
public static String  _btnothercode_click() throws Exception{
mostCurrent._activity.Finish();
Common.StartActivity(processBA,codevaccine.getObject());
return "";
}
/**
 * Receives the row values 1 or 2 set in _jobdone; no action is taken on them.
 */
public static String  _listdataqr_itemclick(int _position,Object _value) throws Exception{
return "";
}
}
