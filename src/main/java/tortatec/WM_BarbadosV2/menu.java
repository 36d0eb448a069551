/*
 * Runs an Android screen built around one custom list view whose contents are swapped by four tab
 * buttons. The tabs show installations recorded on the device, a customer picker that leads to
 * that customer's devices, a device list fetched from the server, and a profile page. Lifecycle
 * callbacks create one process-wide BA and, after the first layout pass, a per-activity BA, then
 * raise named events that reach the static lower-case subs such as _activity_create,
 * _activity_resume and _jobdone. HTTP work runs through httpjob objects whose results arrive
 * either in _jobdone, chosen by job name, or inside ResumableSub state machines that Wait For
 * "jobdone". State is shared through static fields and through statemanager settings such as
 * userToken, customersList, deviceList and installerCreated, which later views parse back as JSON.
 */
package tortatec.WM_BarbadosV2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.samples.customlistview.customlistview;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import de.amberhome.objects.appcompat.ACMenuWrapper;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class menu extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance currently in front. Every static sub reaches views and module references
	 * through it, so it must be non-null while events run. onCreate and onResume set it, and
	 * onPause clears it unless dontPause is set.
	 */
	public static menu mostCurrent;
	/**
	 * Reset to false on each onCreate. WaitForLayout stops polling and returns at once after it is
	 * set to true.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process. It is passed as the
	 * FirstTime argument and then cleared, so later instances receive false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process by the first onCreate and reused by later instances. Static subs
	 * raise events, start jobs and record exceptions through it.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate uses it to
     * finish that older instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent set.
     */
    public static boolean dontPause;
	/**
	 * Set true by _btnfind_click. While it is true, ResumableSub_loadEnableDevice also lists
	 * devices that already have the "installed" key. _clearbtns, _txtfind_textchanged (on empty
	 * text), _activity_create and _globals set it back to false.
	 */
	public static boolean _ifindbtn = false;
/**
 * When true, _clearbtns reloads the "Layout" layout into the scroll panel before resizing.
 * _activity_create and _globals set it to false.
 */
public static boolean _ifqrbtnpresed = false;
/**
 * Id of the customer last tapped in the customer list. Device search URLs are built from it. While
 * it is still empty, the path becomes "/customer//devices".
 */
public static String _selectedcustomer = "";
/**
 * Base API address read from the "server" setting in _globals. Every request path in this class is
 * appended to it.
 */
public static String _server = "";
    public menu() {
    }
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA and sets the device scale. A
		// later creation instead finishes a previous instance that is still alive, so that no more
		// than one menu activity stays open.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "tortatec.WM_BarbadosV2", "tortatec.WM_BarbadosV2.menu");
			// loadHtSubs is given this class so that processBA can find the subs that raiseEvent
			// names, such as "activity_create" and "globals".
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (menu).");
				p.finish();
			}
		}
        // The activity stays marked as paused until afterFirstLayout has raised activity_create
        // and clears the flag before activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Drops the activity BA that belonged to an earlier instance. afterFirstLayout installs a
		// weak reference to the new one once the layout has a size.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, the layout wait is posted here with a 5 ms delay.
        // Otherwise wl is left to the helper, which received it in the same call.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then fixes the root's layout
	 * params at the measured size and runs afterFirstLayout once. For example, a first poll at
	 * width 0 reposts itself, and a later poll that sees 1080 by 1920 pins those pixels and
	 * continues.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Fixes the root at the measured pixel size, so the layouts loaded in activity_create
			// are placed inside a root of known width and height.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Another instance may have become current while the layout wait was running. In that case
        // this stale instance does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "tortatec.WM_BarbadosV2", "tortatec.WM_BarbadosV2.menu");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter, so ids for the views this activity creates start again from
        // zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode are SHELL (first time only) and CREATE raised before the activity
        // wrapper is reinitialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "tortatec.WM_BarbadosV2.menu", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters here. The process globals of main run first, then _globals creates the
        // empty view wrappers and reads _server, and only then does activity_create load layouts
        // into those wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (menu) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started or finished activities and made another instance
		// current. In that case the resume step below is skipped for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (menu) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu through reflection on API 11 and above, so the options menu
        // is rebuilt with any items added during activity_create.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

	/**
	 * Collects menu items before onCreateOptionsMenu turns them into Android menu items. The list
	 * is created on first use.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The ActionBar home button is enabled through reflection only when an
            // activity_actionbarhomeclick sub exists. Any reflection failure is printed and
            // ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items added, returning false means no options menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // On API 11 and above, items flagged addToBar are shown in the action bar
				        // when there is room.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, and a tap raises "<name>_click". For
			// example, an item with event name "Save" raises "save_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // A tap on the home button is turned into the activity_actionbarhomeclick event and
        // consumed. All other items fall through to the default handling.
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    /**
     * Raises the item's click event from the UI thread, with the item title as the sender, and
     * always reports the click as handled.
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
    public static Class<?> getObject() {
		return menu.class;
	}
    /**
     * Whether activity_keypress and activity_keyup exist is looked up on the first key event and
     * cached, so later key presses skip the lookup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any B4A sub sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is answered with true at once, and activity_keypress runs
			// later from the handler queue. Other keys run the sub inline, and its answer decides
			// whether super sees the key.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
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
	 * Holds the key code for the posted Back case and applies the keypress sub's answer.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true answer consumes the key. A false answer for Back finishes the
			// activity itself. For example, Back with the sub returning False calls finish() and
			// still reports true, while any other key with False returns false and reaches super.
			if (res == null || res == true)
				return true;
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as keypress: a null or true answer from activity_keyup consumes the key,
			// and only false lets super handle it.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent, so code that later asks for the activity's intent sees this one
		// rather than the launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Returns early when activity_create has not yet run (_activity is null) or another
        // instance is already current.
        if (_activity == null || this != mostCurrent)
            return;
		// Closes any open modal Msgbox before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (menu) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (menu) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks the activity as paused and clears mostCurrent. With dontPause
        // set, both stay as they are.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Remembered only when not finishing, so that a later onCreate can finish this leftover
        // instance.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override 
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Raising activity_resume is deferred to the handler, so it runs after onResume has
        	// returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly, so a pending message does not keep a destroyed activity alive. It
     * does nothing if, by the time it runs, a different instance is current or none is.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            menu current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (menu) Resume **");
            // Checked again because logging and clearing the pause flag happen first.
            // activity_resume is raised only if this activity is still current.
            if (current != mostCurrent)
                return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Passed to processBA first, so it can deliver the result of any activity it started for a
		// result. The hook then receives only the request and result codes, not the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises "globals", which runs _globals to create fresh view wrappers and reset the static
	 * flags.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // Anything but PERMISSION_GRANTED is reported as false. One
            // activity_permissionresult event is raised per permission, in request order.
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            // One event is queued per permission, carrying the permission name and a boolean
            // result, with processBA as the event target.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
	/**
	 * Finds the main module by the application's package name and runs its
	 * initializeProcessGlobals through reflection. Any failure is rethrown unchecked, which stops
	 * the activity's creation.
	 */
	public static void initializeProcessGlobals() {
		 try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * View wrappers from here on are assigned when LoadLayout loads a layout whose views carry the
 * matching names. _globals first fills them with empty wrappers.
 */
public ACToolbarLightWrapper _actoolbarlight3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollmenu = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnm1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnm2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnm3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnm4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnqr = null;
/**
 * Reinitialized each time _createlistitemprofile builds an item.
 */
public anywheresoftware.b4a.objects.collections.Map _photos = null;
/**
 * _job1 is initialized in _activity_create as "getUser", and _jcustomer as "loadCostumer".
 * _jobdone picks its branch by these job names.
 */
public tortatec.WM_BarbadosV2.httpjob _job1 = null;
public tortatec.WM_BarbadosV2.httpjob _jprofile = null;
public tortatec.WM_BarbadosV2.httpjob _jcustomer = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtittleobject1 = null;
public customlistview _listobject1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelobject1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgevnt = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbevnttittle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbevntid = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbevntprofile = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgitempe1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1pe1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2pe1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3pe1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnqrapp = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnqrurl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imglogoapp = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgqr = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnqrnew = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnbooking = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbqrtittle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbqrdescrip = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelbase2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtfind = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnfind = null;
/**
 * References to the app's other modules. They are used for getObject() when starting activities or
 * services, and for the statemanager settings calls.
 */
public tortatec.WM_BarbadosV2.main _main = null;
public tortatec.WM_BarbadosV2.codevaccine _codevaccine = null;
public tortatec.WM_BarbadosV2.codevaccinepublic _codevaccinepublic = null;
public tortatec.WM_BarbadosV2.imagedownloader _imagedownloader = null;
public tortatec.WM_BarbadosV2.mistickets _mistickets = null;
public tortatec.WM_BarbadosV2.myqrvaccine _myqrvaccine = null;
public tortatec.WM_BarbadosV2.principal _principal = null;
public tortatec.WM_BarbadosV2.publicevents _publicevents = null;
public tortatec.WM_BarbadosV2.qrmodule _qrmodule = null;
public tortatec.WM_BarbadosV2.qrmoduleinv _qrmoduleinv = null;
public tortatec.WM_BarbadosV2.camaracapturem _camaracapturem = null;
public tortatec.WM_BarbadosV2.creatadevices _creatadevices = null;
public tortatec.WM_BarbadosV2.multipartpost _multipartpost = null;
public tortatec.WM_BarbadosV2.starter _starter = null;
public tortatec.WM_BarbadosV2.starter2 _starter2 = null;
public tortatec.WM_BarbadosV2.statemanager _statemanager = null;
public tortatec.WM_BarbadosV2.createbove _createbove = null;
public tortatec.WM_BarbadosV2.b4xpages _b4xpages = null;
public tortatec.WM_BarbadosV2.b4xcollections _b4xcollections = null;
public tortatec.WM_BarbadosV2.httputils2service _httputils2service = null;
/**
 * Raises activity_createmenu with the menu wrapped for the toolbar library, but only when that sub
 * exists. It returns false otherwise, so the caller knows nothing was built.
 */
public boolean _onCreateOptionsMenu(Menu optionsMenu) {
if (processBA.subExists("activity_createmenu")) {
processBA.raiseEvent2(null, true, "activity_createmenu", false, new ACMenuWrapper(optionsMenu));
return true;
}
return false;
}
/**
 * Value stored with each list item that needs an action. method selects what a tap does, value
 * carries an id or a URL, and name carries a label.
 */
public static class _itemdata{
public boolean IsInitialized;
public String method;
public String value;
public String name;
/**
 * Sets every string to "", so fields that are never assigned compare with equals as empty rather
 * than throwing on null.
 */
public void Initialize() {
IsInitialized = true;
method = "";
value = "";
name = "";
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Loads both layouts, fills the first tab with installations recorded on the device, starts the
 * user request as "getUser", hides the search controls and starts the starter service. The JSON
 * and label steps are each wrapped in their own try block, so a failure there shows a toast or a
 * log line and setup continues.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
CanvasWrapper.BitmapWrapper _bmp = null;
JSONParser _parser = null;
List _list = null;
Map _x1 = null;
int _i = 0;
tortatec.WM_BarbadosV2.menu._itemdata _t = null;
OkHttpClientWrapper.OkHttpRequest _requestheaders = null;
// lyView1 must be loaded first, because it supplies _scrollmenu, whose inner panel then receives
// the "Layout" layout.
mostCurrent._activity.LoadLayout("lyView1",mostCurrent.activityBA);
mostCurrent._scrollmenu.getPanel().LoadLayout("Layout",mostCurrent.activityBA);
// The inner panel height is the object panel height minus the first tab's height, plus 20 dip. For
// example, at density 3 with a 1200 px panel and a 150 px button, this gives 1200 - 150 + 60 =
// 1110 px.
mostCurrent._scrollmenu.getPanel().setHeight(mostCurrent._panelobject1.getHeight()-mostCurrent._btnm1.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(20));
// A blue background with white text marks the active tab. _clearbtns resets every tab to white
// with blue text.
mostCurrent._btnm1.setColor(Colors.RGB((int) (7),(int) (101),(int) (147)));
mostCurrent._btnm1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_bmp = new CanvasWrapper.BitmapWrapper();
_bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"listitmenimage457.png");
mostCurrent._listobject1._asview().SetBackgroundImageNew(_bmp.getObject());
mostCurrent._btnm1.setTextSize((float) (11));
mostCurrent._btnm2.setTextSize((float) (11));
mostCurrent._btnm3.setTextSize((float) (11));
mostCurrent._btnm4.setTextSize((float) (11));
mostCurrent._btnm3.setText(BA.ObjectToCharSequence("Devices"));
try {
_parser = new JSONParser();
// installerCreated holds a JSON array of installation records. Its default "[]" parses to an empty
// list, which leads to the toast below.
_parser.Initialize(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"installerCreated","[]"));
_list = new List();
_list = _parser.NextArray();
if (_list.getSize()!=0) { 
_x1 = new Map();
{
final int step49 = 1;
final int limit49 = (int) (_list.getSize()-1);
// Counts from 0 to size - 1 in steps of 1. For example, 3 records run with i = 0, 1, 2. The size
// check above keeps the limit at zero or more.
for (_i = (int) (0); (step49 > 0 && _i <= limit49) || (step49 < 0 && _i >= limit49); _i = ((int)(0 + _i + step49)) ) {
// One Map wrapper is pointed at each record in turn, and no new map is made per record.
_x1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list.Get(_i)));
_t = new tortatec.WM_BarbadosV2.menu._itemdata();
_t.Initialize();
_t.method = "publicEvents";
_t.name = BA.ObjectToString(_x1.Get((Object)("deviceLabel")));
_t.value = BA.ObjectToString(_x1.Get((Object)("installIMG")));
// Each record becomes a 170 dip item titled with deviceID. Its description lists installer, email,
// latitude, longitude, image URL, date and hour on separate lines, and deviceLabel is shown as its
// ID. The attached _itemdata with method "publicEvents" lets the item's button offer the photo at
// installIMG.
mostCurrent._listobject1._add(_createlistitem1(BA.ObjectToString(_x1.Get((Object)("deviceID"))),BA.ObjectToString(_x1.Get((Object)("deviceID"))),BA.ObjectToString(_x1.Get((Object)("installer")))+"\n"+BA.ObjectToString(_x1.Get((Object)("installer_email")))+"\n"+"Latitude: "+BA.ObjectToString(_x1.Get((Object)("latitude")))+"\n"+"Longitude: "+BA.ObjectToString(_x1.Get((Object)("longitude")))+"\n"+"URL: "+BA.ObjectToString(_x1.Get((Object)("installIMG")))+"\n"+"Date Installer: "+BA.ObjectToString(_x1.Get((Object)("dateInstaller")))+"\n"+"Hour Installer: "+BA.ObjectToString(_x1.Get((Object)("hourInstaller"))),(int) (1),BA.ObjectToString(_x1.Get((Object)("deviceLabel"))),mostCurrent._listobject1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(170)),anywheresoftware.b4a.keywords.Common.DipToCurrent(170),_t);
 }
};
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No found, instalations data in the device"),anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e81) {
			processBA.setLastException(e81);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No found, instalations data in the device"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("825821228",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),(int) (0));
 };
mostCurrent._job1._initialize(processBA,"getUser",menu.getObject());
// The Authorization header is set on the request that _download has prepared, which is the order
// this job type uses. The bearer value comes from the userToken setting.
mostCurrent._job1._download(_server+"/auth/user");
_requestheaders = new OkHttpClientWrapper.OkHttpRequest();
_requestheaders = mostCurrent._job1._getrequest();
_requestheaders.SetHeader("Authorization","Bearer "+mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"userToken"));
// Only initialized here. Its download is started from the getUser success branch of _jobdone.
mostCurrent._jcustomer._initialize(processBA,"loadCostumer",menu.getObject());
_ifqrbtnpresed = anywheresoftware.b4a.keywords.Common.False;
try {
mostCurrent._lbtittleobject1.setText(BA.ObjectToCharSequence("My Installation Done"));
 } 
       catch (Exception e113) {
			processBA.setLastException(e113);
anywheresoftware.b4a.keywords.Common.LogImpl("825821241",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),(int) (0));
 };
// The search box and button stay hidden until a customer is picked in the second tab.
mostCurrent._txtfind.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnfind.setVisible(anywheresoftware.b4a.keywords.Common.False);
_ifindbtn = anywheresoftware.b4a.keywords.Common.False;
// The starter service is started here and on every resume, and stopped in _activity_pause.
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._starter.getObject()));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._starter.getObject()));
return "";
}
/**
 * Restores the list background and tab text sizes, restarts the starter service, and requests
 * /auth/user again with _job1. On first start, activity_resume directly follows activity_create,
 * so this request comes right after the one create made. Any failure is only logged.
 */
public static String  _activity_resume() throws Exception{
CanvasWrapper.BitmapWrapper _bmp = null;
OkHttpClientWrapper.OkHttpRequest _requestheaders = null;
_bmp = new CanvasWrapper.BitmapWrapper();
_bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"listitmenimage457.png");
mostCurrent._listobject1._asview().SetBackgroundImageNew(_bmp.getObject());
mostCurrent._btnm1.setTextSize((float) (11));
mostCurrent._btnm2.setTextSize((float) (11));
mostCurrent._btnm3.setTextSize((float) (11));
mostCurrent._btnm4.setTextSize((float) (11));
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._starter.getObject()));
try {
mostCurrent._job1._download(_server+"/auth/user");
_requestheaders = new OkHttpClientWrapper.OkHttpRequest();
_requestheaders = mostCurrent._job1._getrequest();
_requestheaders.SetHeader("Authorization","Bearer "+mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"userToken"));
 } 
       catch (Exception e17) {
			processBA.setLastException(e17);
anywheresoftware.b4a.keywords.Common.LogImpl("825886733",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),(int) (0));
 };
return "";
}
/**
 * Starts the booking-button state machine with no parent instance. Everything it needs is reached
 * through static fields.
 */
public static void  _btnbooking_click() throws Exception{
ResumableSub_btnBooking_Click rsub = new ResumableSub_btnBooking_Click(null);
rsub.resume(processBA, null);
}
// Each ResumableSub is a state machine; "state" selects where execution resumes after a Wait For.
public static class ResumableSub_btnBooking_Click extends BA.ResumableSub {
public ResumableSub_btnBooking_Click(tortatec.WM_BarbadosV2.menu parent) {
this.parent = parent;
}
tortatec.WM_BarbadosV2.menu parent;
/**
 * Position of the list item that holds the tapped button.
 */
int _index = 0;
tortatec.WM_BarbadosV2.menu._itemdata _map1 = null;
int _result = 0;
anywheresoftware.b4a.phone.Phone.PhoneIntents _p = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Sender is the pressed button view. _getitemfromview maps it to the position of the list item
// that contains it.
_index = mostCurrent._listobject1._getitemfromview((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
if (true) break;
case 1:
// From here on, an exception jumps to state 15, which logs it, instead of leaving resume.
this.state = 16;
this.catchState = 15;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 15;
_map1 = new tortatec.WM_BarbadosV2.menu._itemdata();
_map1.Initialize();
// The value stored with the item is expected to be an _itemdata. A value of any other type makes
// the cast throw, and the error is logged through catchState 15.
_map1 = (tortatec.WM_BarbadosV2.menu._itemdata)(mostCurrent._listobject1._getvalue(_index));
if (true) break;

case 4:
this.state = 13;
// "publicEvents" asks whether to open the installation photo, and "myTickets" only resets the
// tabs. Any other method goes straight to state 13 and ends.
if ((_map1.method).equals("publicEvents")) { 
this.state = 6;
}else if((_map1.method).equals("myTickets")) { 
this.state = 12;
}if (true) break;

case 6:
this.state = 7;
// Shows Yes, Cancel and No with no icon, and not cancelable by touching outside. The Wait For then
// returns control, and resume continues in state 17 with the button code in result[0].
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Do you want to view at the Instalation "+_map1.name+" Photo ?"),BA.ObjectToCharSequence("View Photo"),"Yes","Cancel","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 17;
return;
case 17:
this.state = 7;
_result = (Integer) result[0];
;
if (true) break;

case 7:
this.state = 10;
// Only Yes (DialogResponse.POSITIVE) opens the browser at _map1.value, the installIMG address.
// Cancel and No end without action.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_p = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_p.OpenBrowser(_map1.value)));
 if (true) break;

case 10:
this.state = 13;
;
 if (true) break;

case 12:
this.state = 13;
_clearbtns();
if (true) break;

case 13:
this.state = 16;
;
 if (true) break;

case 15:
this.state = 16;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("826935348",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),(int) (0));
 if (true) break;

case 16:
this.state = -1;
this.catchState = 0;
;
if (true) break;

            }
        }
        catch (Exception e) {
            // When no try region is active (catchState 0), the exception leaves resume. Otherwise,
            // execution continues in the catch state, with the exception recorded for
            // LastException.
            if (this.catchState == 0)
                throw e;
            else {
                this.state = this.catchState;
                processBA.setLastException(e);
            }
        }
    }
    }
}
/**
 * Has no body. The booking state machine receives the dialog result through its own Wait For.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Searches the selected customer's devices by the typed text, as job "getDevices". _jobdone then
 * stores deviceList and runs _loadenabledevice, which hides the non-cancelable progress dialog
 * when it finishes.
 */
public static String  _btnfind_click() throws Exception{
tortatec.WM_BarbadosV2.httpjob _jobfind = null;
OkHttpClientWrapper.OkHttpRequest _requestheaders = null;
// With this set to true, devices that already carry the "installed" key are listed too, as grey
// entries, in the search result.
_ifindbtn = anywheresoftware.b4a.keywords.Common.True;
_jobfind = new tortatec.WM_BarbadosV2.httpjob();
_jobfind._initialize(processBA,"getDevices",menu.getObject());
// The search text is URL-encoded as UTF-8, so "pump 2" is sent as textSearch=pump+2. At most 100
// devices from page 0 are requested, sorted by name in ascending order.
_jobfind._download(_server+"/customer/"+_selectedcustomer+"/devices?pageSize=100&page=0&textSearch="+java.net.URLEncoder.encode(mostCurrent._txtfind.getText(),"UTF-8")+"&sortProperty=name&sortOrder=ASC");
_requestheaders = new OkHttpClientWrapper.OkHttpRequest();
_requestheaders = _jobfind._getrequest();
_requestheaders.SetHeader("Authorization","Bearer "+mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"userToken"));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Load Device from customer, please wait.."),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Rebuilds the installations tab from the installerCreated setting. It follows the same path as
 * _activity_create, but first resets all tabs, clears the list, and hides the progress dialog on
 * every path.
 */
public static String  _btnm1_click() throws Exception{
JSONParser _parser = null;
List _list = null;
Map _x1 = null;
int _i = 0;
tortatec.WM_BarbadosV2.menu._itemdata _t = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Cargando tu Paquetes.."));
_clearbtns();
mostCurrent._lbtittleobject1.setText(BA.ObjectToCharSequence("My Installation Done"));
mostCurrent._btnm1.setColor(Colors.RGB((int) (7),(int) (101),(int) (147)));
mostCurrent._btnm1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._listobject1._clear();
try {
_parser = new JSONParser();
_parser.Initialize(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"installerCreated","[]"));
_list = new List();
_list = _parser.NextArray();
// An empty array shows the toast instead of adding items.
if (_list.getSize()!=0) { 
_x1 = new Map();
{
final int step20 = 1;
final int limit20 = (int) (_list.getSize()-1);
for (_i = (int) (0); (step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20); _i = ((int)(0 + _i + step20)) ) {
_x1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list.Get(_i)));
_t = new tortatec.WM_BarbadosV2.menu._itemdata();
_t.Initialize();
_t.method = "publicEvents";
_t.name = BA.ObjectToString(_x1.Get((Object)("deviceLabel")));
_t.value = BA.ObjectToString(_x1.Get((Object)("installIMG")));
mostCurrent._listobject1._add(_createlistitem1(BA.ObjectToString(_x1.Get((Object)("deviceID"))),BA.ObjectToString(_x1.Get((Object)("deviceID"))),BA.ObjectToString(_x1.Get((Object)("installer")))+"\n"+BA.ObjectToString(_x1.Get((Object)("installer_email")))+"\n"+"Latitude: "+BA.ObjectToString(_x1.Get((Object)("latitude")))+"\n"+"Longitude: "+BA.ObjectToString(_x1.Get((Object)("longitude")))+"\n"+"URL: "+BA.ObjectToString(_x1.Get((Object)("installIMG")))+"\n"+"Date Installer: "+BA.ObjectToString(_x1.Get((Object)("dateInstaller")))+"\n"+"Hour Installer: "+BA.ObjectToString(_x1.Get((Object)("hourInstaller"))),(int) (1),BA.ObjectToString(_x1.Get((Object)("deviceLabel"))),mostCurrent._listobject1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(170)),anywheresoftware.b4a.keywords.Common.DipToCurrent(170),_t);
 }
};
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No found, instalations data in the device"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
 } 
       catch (Exception e52) {
			processBA.setLastException(e52);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No found, instalations data in the device"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("826083369",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),(int) (0));
 };
return "";
}
/**
 * Fills the list with customers from the customersList setting, written by _jobdone after
 * "loadCostumer". Each item carries method "selectCustomer" and the customer id. There is no try
 * block, so a parse error leaves this sub before ProgressDialogHide runs.
 */
public static String  _btnm2_click() throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _list = null;
anywheresoftware.b4a.BA.IterableList group3;
int index3;
int groupLen3;
anywheresoftware.b4a.objects.collections.Map _x = null;
tortatec.WM_BarbadosV2.menu._itemdata _t = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading Instalation Tickets.."));
_clearbtns();
mostCurrent._btnm2.setColor(Colors.RGB((int) (7),(int) (101),(int) (147)));
mostCurrent._btnm2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbtittleobject1.setText(BA.ObjectToCharSequence("Choose Customer"));
mostCurrent._listobject1._clear();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"customersList","[]"));
_list = new anywheresoftware.b4a.objects.collections.List();
_list = _parser.NextArray();
_x = new anywheresoftware.b4a.objects.collections.Map();
group3 = _list;
index3 = 0;
groupLen3 = group3.getSize();
// Walks the list by index. An empty array adds nothing and goes straight to hiding the dialog.
for (;index3 < groupLen3;index3++){
_x.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(group3.Get(index3)));
_t = new tortatec.WM_BarbadosV2.menu._itemdata();
_t.Initialize();
_t.method = "selectCustomer";
_t.value = BA.ObjectToString(_x.Get((Object)("id")));
mostCurrent._listobject1._add(_createlistitemprofile(BA.ObjectToString(_x.Get((Object)("name"))),"vaccineapp.png",anywheresoftware.b4a.keywords.Common.False,"",(int) (1),"",anywheresoftware.b4a.keywords.Common.Colors.White,mostCurrent._listobject1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(80)),anywheresoftware.b4a.keywords.Common.DipToCurrent(80),_t);
 }
;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Starts the device-list state machine with no parent instance.
 */
public static void  _btnm3_click() throws Exception{
ResumableSub_BtnM3_Click rsub = new ResumableSub_BtnM3_Click(null);
rsub.resume(processBA, null);
}
/**
 * Shows a "Create Device" entry, then fetches up to 100 devices matching "bove" for the customerId
 * setting and lists each one by name. The state machine waits only for this job, releases it, and
 * hides the progress dialog whether the request succeeded or failed.
 */
public static class ResumableSub_BtnM3_Click extends BA.ResumableSub {
public ResumableSub_BtnM3_Click(tortatec.WM_BarbadosV2.menu parent) {
this.parent = parent;
}
tortatec.WM_BarbadosV2.menu parent;
tortatec.WM_BarbadosV2.menu._itemdata _t = null;
tortatec.WM_BarbadosV2.httpjob _job = null;
tortatec.WM_BarbadosV2.httpjob _jobdv = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.BA.IterableList group6;
int index6;
int groupLen6;
anywheresoftware.b4a.objects.collections.List _list3 = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.collections.Map _map2 = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
OkHttpClientWrapper.OkHttpRequest _requestheaders = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
                    return;

                case 0:
                    this.state = 1;
                    _clearbtns();
                    mostCurrent._btnm3.setColor(Colors.RGB((int) (7),(int) (101),(int) (147)));
                    mostCurrent._btnm3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
                    mostCurrent._lbtittleobject1.setText(BA.ObjectToCharSequence("Devices List"));
                    mostCurrent._listobject1._clear();
                    _t = new tortatec.WM_BarbadosV2.menu._itemdata();
                    _t.Initialize();
                    _t.method = "createBove";
                    _t.value = "";
                    // The first entry carries method "createBove", which makes
                    // _listobject1_itemclick start the createbove activity.
                    mostCurrent._listobject1._add(_createlistitemprofile("Create Device","add.png",anywheresoftware.b4a.keywords.Common.False,"",(int) (1),"",anywheresoftware.b4a.keywords.Common.Colors.White,mostCurrent._listobject1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(80)),anywheresoftware.b4a.keywords.Common.DipToCurrent(80),_t);
                    anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading devices, please wait.."),anywheresoftware.b4a.keywords.Common.False);
                    _job = new tortatec.WM_BarbadosV2.httpjob();
                    // The empty job name matches no case in either switch of _jobdone.
                    _job._initialize(processBA,"",menu.getObject());
                    _job._download(_server+"/customer/"+mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"customerId","YOUR_CUSTOMER_ID")+"/devices?pageSize=100&page=0&textSearch=bove&sortProperty=name&sortOrder=ASC");
                    _requestheaders = new OkHttpClientWrapper.OkHttpRequest();
                    _requestheaders = _job._getrequest();
                    _requestheaders.SetHeader("Authorization","Bearer "+mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"userToken"));
                    // Pauses until this job's jobdone event arrives. Resume then continues in
                    // state 15, with the finished job in result[0].
                    anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
                    this.state = 15;
                    return;
                case 15:
                    this.state = 1;
                    _jobdv = (tortatec.WM_BarbadosV2.httpjob) result[0];
                    ;
                    if (true) break;

                case 1:
                    this.state = 14;
                    // A failed request skips parsing and goes to state 14, which releases the job
                    // and hides the dialog.
                    if (_jobdv._success) { 
                        this.state = 3;
                    };
                    if (true) break;

                case 3:
                    this.state = 4;
                    anywheresoftware.b4a.keywords.Common.LogImpl("826214419",_jobdv._getstring(),(int) (0));
                    if (true) break;

                case 4:
                    this.state = 13;
                    // Parse and loop errors from here on go to state 12, which logs them and then
                    // still reaches the cleanup in state 14.
                    this.catchState = 12;
                    this.state = 6;
                    if (true) break;

                case 6:
                    this.state = 7;
                    this.catchState = 12;
                    _parser = new anywheresoftware.b4a.objects.collections.JSONParser();
                    _list3 = new anywheresoftware.b4a.objects.collections.List();
                    _list3.Initialize();
                    _m = new anywheresoftware.b4a.objects.collections.Map();
                    _m.Initialize();
                    _map2 = new anywheresoftware.b4a.objects.collections.Map();
                    _map2.Initialize();
                    _parser.Initialize(_jobdv._getstring());
                    _map2 = _parser.NextObject();
                    // The response is an object whose "data" field is the array of devices.
                    _list3 = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_map2.Get((Object)("data"))));
                    if (true) break;

                case 7:
                    this.state = 10;
                    _map1 = new anywheresoftware.b4a.objects.collections.Map();
                    group6 = _list3;
                    index6 = 0;
                    groupLen6 = group6.getSize();
                    this.state = 16;
                    if (true) break;

                case 9:
                    this.state = 17;
                    // Each device's "id" field is itself a map, and its inner "id" is the device
                    // id stored in the item.
                    _m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_map1.Get((Object)("id"))));
                    _t = new tortatec.WM_BarbadosV2.menu._itemdata();
                    _t.Initialize();
                    _t.method = "device";
                    _t.value = BA.ObjectToString(_m.Get((Object)("id")));
                    _t.name = "";
                    mostCurrent._listobject1._add(_createlistitemprofile(BA.ObjectToString(_map1.Get((Object)("name"))),"bove915.png",anywheresoftware.b4a.keywords.Common.False,"",(int) (1),"",anywheresoftware.b4a.keywords.Common.Colors.White,mostCurrent._listobject1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(80)),anywheresoftware.b4a.keywords.Common.DipToCurrent(80),_t);
                    if (true) break;

case 10:
this.state = 13;
;
                    if (true) break;

                case 12:
                    this.state = 13;
                    this.catchState = 0;
                    anywheresoftware.b4a.keywords.Common.LogImpl("826214442",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),(int) (0));
                    if (true) break;

                case 13:
                    this.state = 14;
                    this.catchState = 0;
                    ;
                    if (true) break;

                case 14:
                    this.state = -1;
                    ;
                    // The job is released on every path, since state 14 is reached after success,
                    // parse failure and request failure alike.
                    _jobdv._release();
                    anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
                    if (true) break;

                case 16:
                    this.state = 10;
                    // The loop runs through states 16 (test), 9 (body) and 17 (increment). With 2
                    // devices, index6 goes 0, 1, 2, and at 2 control moves to state 10.
                    if (index6 < groupLen6) {
                        this.state = 9;
                        _map1 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group6.Get(index6)));
                    }
                    if (true) break;

                case 17:
                    this.state = 16;
                    index6++;
                    if (true) break;
                    
                }
            } 
            catch (Exception e) {
                if (this.catchState == 0)
                    throw e;
                else {
                    this.state = this.catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }
}
/**
 * Switches to the profile tab. _loadprofile adds the rows and hides the progress dialog shown
 * here.
 */
public static String  _btnm4_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Logging in Profile.."));
_clearbtns();
mostCurrent._btnm4.setColor(Colors.RGB((int) (7),(int) (101),(int) (147)));
mostCurrent._btnm4.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbtittleobject1.setText(BA.ObjectToCharSequence("My Profile"));
mostCurrent._listobject1._clear();
_loadprofile();
return "";
}
/**
 * Opens a fixed web address in the browser.
 */
public static String  _btnqr_click() throws Exception{
Common.StartActivity(processBA, Phone.PhoneIntents.OpenBrowser("https://www.vendor-site.example"));
return "";
}
/**
 * Marks the first tab as active and reloads the "Layout" layout into the scroll panel, sized to
 * the object panel's height.
 */
public static String  _btnqrnew_click() throws Exception{
mostCurrent._btnm1.setColor(Colors.RGB(7, 101, 147));
mostCurrent._btnm1.setTextColor(Common.Colors.White);
mostCurrent._scrollmenu.getPanel().LoadLayout("Layout", mostCurrent.activityBA);
mostCurrent._scrollmenu.getPanel().setHeight(mostCurrent._panelobject1.getHeight());
return "";
}
/**
 * Resets the screen before a tab fills the list. It resizes the list and scroll panel, hides the
 * search box, clears _ifindbtn, and paints all four tabs white with blue text. The two resize
 * steps sit in separate try blocks, so a failure there still lets the tab reset run.
 */
public static String  _clearbtns() throws Exception{
try {
if (_ifqrbtnpresed) {
mostCurrent._scrollmenu.getPanel().LoadLayout("Layout", mostCurrent.activityBA);
mostCurrent._scrollmenu.getPanel().setHeight(mostCurrent._panelobject1.getHeight());
}
}
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("826607625", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
};
try {
// The list takes the outer panel's height minus one tab button's height. For example, 1500 px -
// 150 px leaves 1350 px for the list.
mostCurrent._listobject1._asview().setHeight(mostCurrent._panel1.getHeight() - mostCurrent._btnm3.getHeight());
mostCurrent._scrollmenu.getPanel().setHeight(mostCurrent._panel1.getHeight());
}
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("826607631", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
};
mostCurrent._lbtittleobject1.setVisible(true);
mostCurrent._txtfind.setVisible(false);
mostCurrent._btnfind.setVisible(false);
_ifindbtn = false;
mostCurrent._btnm1.setColor(Common.Colors.White);
mostCurrent._btnm1.setTextColor(Colors.RGB(7, 101, 147));
mostCurrent._btnm2.setColor(Common.Colors.White);
mostCurrent._btnm2.setTextColor(Colors.RGB(7, 101, 147));
mostCurrent._btnm3.setColor(Common.Colors.White);
mostCurrent._btnm3.setTextColor(Colors.RGB(7, 101, 147));
mostCurrent._btnm4.setColor(Common.Colors.White);
mostCurrent._btnm4.setTextColor(Colors.RGB(7, 101, 147));
return "";
}
/**
 * Starts the state machine that checks each stored device for an "installed" attribute key.
 */
public static void  _loadenabledevice() throws Exception{
ResumableSub_loadEnableDevice rsub = new ResumableSub_loadEnableDevice(null);
rsub.resume(processBA, null);
}
/**
 * For each device in the deviceList setting, this requests that device's attribute keys and waits
 * for the answer before moving to the next, so the requests run one after another. It then adds a
 * list entry depending on whether the key was found. The progress dialog shown by _jobdone is
 * hidden only after the last device. There is no try region, so an exception leaves resume.
 */
public static class ResumableSub_loadEnableDevice extends BA.ResumableSub {
public ResumableSub_loadEnableDevice(tortatec.WM_BarbadosV2.menu parent) {
this.parent = parent;
}
tortatec.WM_BarbadosV2.menu parent;
anywheresoftware.b4a.objects.collections.JSONParser _js = null;
anywheresoftware.b4a.objects.collections.JSONParser _atributes = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.collections.List _list1 = null;
anywheresoftware.b4a.objects.collections.List _listatributes = null;
anywheresoftware.b4a.objects.collections.Map _n = null;
tortatec.WM_BarbadosV2.httpjob _job = null;
boolean _ifintalled = false;
tortatec.WM_BarbadosV2.httpjob _jobdv = null;
String _m = "";
tortatec.WM_BarbadosV2.menu._itemdata _t1 = null;
OkHttpClientWrapper.OkHttpRequest _requestheaders = null;
anywheresoftware.b4a.BA.IterableList group16;
int index16;
int groupLen16;
int groupLen19;
int index19;
anywheresoftware.b4a.BA.IterableList group19;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_js = new anywheresoftware.b4a.objects.collections.JSONParser();
_atributes = new anywheresoftware.b4a.objects.collections.JSONParser();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1.Initialize();
_listatributes = new anywheresoftware.b4a.objects.collections.List();
_listatributes.Initialize();
// deviceList is the JSON array that _jobdone builds from a getDevices response. The default "[]"
// gives an empty loop that ends at once.
_js.Initialize(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"deviceList","[]"));
_list1 = _js.NextArray();
mostCurrent._listobject1._clear();
mostCurrent._lbtittleobject1.setText(BA.ObjectToCharSequence("Choose Device To Install"));
if (true) break;

case 1:
this.state = 26;
_n = new anywheresoftware.b4a.objects.collections.Map();
group16 = _list1;
index16 = 0;
groupLen16 = group16.getSize();
this.state = 27;
if (true) break;

case 3:
this.state = 4;
_job = new tortatec.WM_BarbadosV2.httpjob();
_job._initialize(processBA,"",menu.getObject());
// Asks for the attribute key names of one device by its id, with the same bearer token as the
// other requests.
_job._download(_server+"/plugins/telemetry/DEVICE/"+BA.ObjectToString(_n.Get((Object)("id")))+"/keys/attributes");
_requestheaders = new OkHttpClientWrapper.OkHttpRequest();
_requestheaders = _job._getrequest();
_requestheaders.SetHeader("Authorization","Bearer "+mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"userToken"));
// Reset for every device before its keys are read, so one device's result cannot carry over to the
// next.
_ifintalled = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
this.state = 29;
return;
case 29:
this.state = 4;
_jobdv = (tortatec.WM_BarbadosV2.httpjob) result[0];
;
if (true) break;

case 4:
this.state = 15;
// A failed request leaves the flag false, so that device is listed as not installed, with the play
// icon.
if (_jobdv._success) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("827131926",_jobdv._getstring(),(int) (0));
_atributes.Initialize(_jobdv._getstring());
// The response is a plain JSON array of key names.
_listatributes = _atributes.NextArray();
 if (true) break;

case 7:
this.state = 14;
group19 = _listatributes;
index19 = 0;
groupLen19 = group19.getSize();
this.state = 30;
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 13;
// A device counts as installed only when one of its keys is exactly "installed", with the same
// case. For example, ["active","installed"] matches, but ["Installed"] does not.
if ((_m).equals("installed")) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_ifintalled = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 13:
this.state = 31;
;
 if (true) break;

case 14:
this.state = 15;
;
 if (true) break;

case 15:
this.state = 16;
;
// Each device's job is released before the next device is handled.
_jobdv._release();
 if (true) break;

case 16:
this.state = 25;
// Installed devices are listed in light grey with method "selectDeviceOff", and only after a
// search (_ifindbtn). Devices not installed are always listed in white with method
// "selectDeviceOn".
if (_ifintalled==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 18;
}else {
this.state = 24;
}
if (true) break;

case 18:
this.state = 19;
 if (true) break;

case 19:
this.state = 22;
if (_ifindbtn) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
_t1 = new tortatec.WM_BarbadosV2.menu._itemdata();
_t1.Initialize();
_t1.method = "selectDeviceOff";
_t1.value = BA.ObjectToString(_n.Get((Object)("id")));
mostCurrent._listobject1._add(_createlistitemprofile("Device Name: "+BA.ObjectToString(_n.Get((Object)("name"))),"success.png",anywheresoftware.b4a.keywords.Common.False,"",(int) (1),"",anywheresoftware.b4a.keywords.Common.Colors.LightGray,mostCurrent._listobject1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(80)),anywheresoftware.b4a.keywords.Common.DipToCurrent(80),_t1);
 if (true) break;

case 22:
this.state = 25;
;
 if (true) break;

case 24:
this.state = 25;
;
_t1 = new tortatec.WM_BarbadosV2.menu._itemdata();
_t1.Initialize();
_t1.method = "selectDeviceOn";
_t1.value = BA.ObjectToString(_n.Get((Object)("id")));
mostCurrent._listobject1._add(_createlistitemprofile("Device Name: "+BA.ObjectToString(_n.Get((Object)("name"))),"playbutton.png",anywheresoftware.b4a.keywords.Common.False,"",(int) (1),"",anywheresoftware.b4a.keywords.Common.Colors.White,mostCurrent._listobject1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(80)),anywheresoftware.b4a.keywords.Common.DipToCurrent(80),_t1);
 if (true) break;

case 25:
this.state = 28;
;
 if (true) break;

case 26:
this.state = -1;
;
// Reached after the last device, or right away when deviceList is empty.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

// The outer loop goes 27, then 3, 29 and the inner states for one device, then 28, and back to 27
// until index16 reaches the device count.
case 27:
this.state = 26;
if (index16 < groupLen16) {
this.state = 3;
_n = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group16.Get(index16)));}
if (true) break;

case 28:
this.state = 27;
index16++;
if (true) break;

// The inner loop goes 30, 9, 10, 12 or 13, then 31, and back to 30 for each key. It leaves to
// state 14 after the last key.
case 30:
this.state = 14;
if (index19 < groupLen19) {
this.state = 9;
_m = BA.ObjectToString(group19.Get(index19));}
if (true) break;

case 31:
this.state = 30;
index19++;
if (true) break;
    }
}
}
}
/**
 * Adds a 170 dip item per parcel record, built from its destination fields. Unlike the other
 * lists, each item stores the trackingNumber itself as its value, not an _itemdata. An empty list
 * shows a modal message, and the progress dialog is hidden either way.
 */
public static String  _loadpacks(anywheresoftware.b4a.objects.collections.List _list) throws Exception{
anywheresoftware.b4a.objects.collections.Map _x = null;
int _i = 0;
if (_list.getSize()!=0) { 
_x = new anywheresoftware.b4a.objects.collections.Map();
{
final int step22 = 1;
final int limit22 = (int) (_list.getSize()-1);
// Counts from 0 to size - 1, so 2 records run with i = 0 and 1.
for (_i = (int) (0); (step22 > 0 && _i <= limit22) || (step22 < 0 && _i >= limit22); _i = ((int)(0 + _i + step22)) ) {
_x.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list.Get(_i)));
mostCurrent._listobject1._add(_createlistitem1(BA.ObjectToString(_x.Get((Object)("addresDestine"))),BA.ObjectToString(_x.Get((Object)("userDestine"))),BA.ObjectToString(_x.Get((Object)("userDestine")))+"\n"+BA.ObjectToString(_x.Get((Object)("celDestine")))+"\n"+BA.ObjectToString(_x.Get((Object)("countryDestine")))+" "+BA.ObjectToString(_x.Get((Object)("statdDestine")))+" / "+BA.ObjectToString(_x.Get((Object)("townDestine")))+"\n"+BA.ObjectToString(_x.Get((Object)("locationCityDestine")))+"\n"+BA.ObjectToString(_x.Get((Object)("datetoarribeDestine"))),(int) (1),BA.ObjectToString(_x.Get((Object)("trackingNumber"))),mostCurrent._listobject1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(170)),anywheresoftware.b4a.keywords.Common.DipToCurrent(170),_x.Get((Object)("trackingNumber")));
 }
};
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No se encontron paquetes enlazados"),BA.ObjectToCharSequence("Informacion"),mostCurrent.activityBA);
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Builds the profile tab: user name, email and version rows, followed by a Sign Out row whose
 * method "signout" is handled in _listobject1_itemclick. The info rows carry method "profile",
 * which matches no action when tapped.
 */
public static String  _loadprofile() throws Exception{
anywheresoftware.b4a.objects.collections.List _file1 = null;
tortatec.WM_BarbadosV2.menu._itemdata _t1 = null;
tortatec.WM_BarbadosV2.menu._itemdata _tupdate = null;
tortatec.WM_BarbadosV2.menu._itemdata _t = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _n = null;
anywheresoftware.b4a.objects.collections.List _list1 = null;
anywheresoftware.b4a.BA.IterableList group29;
int index29;
int groupLen29;
try {
_file1 = new anywheresoftware.b4a.objects.collections.List();
_file1.Initialize();
_file1 = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal());
_t1 = new tortatec.WM_BarbadosV2.menu._itemdata();
_t1.Initialize();
_t1.method = "profile";
_t1.value = mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"userID");
// Row text comes from the name and email settings, which _jobdone writes after a successful
// getUser.
mostCurrent._listobject1._add(_createlistitemprofile("USER DATA:","team.png",anywheresoftware.b4a.keywords.Common.False,"",(int) (1),mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"name"),anywheresoftware.b4a.keywords.Common.Colors.White,mostCurrent._listobject1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(85)),anywheresoftware.b4a.keywords.Common.DipToCurrent(85),_t1);
mostCurrent._listobject1._add(_createlistitemprofile("Email User:","smartphone1.png",anywheresoftware.b4a.keywords.Common.False,"",(int) (1),mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"email"),anywheresoftware.b4a.keywords.Common.Colors.White,mostCurrent._listobject1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(85)),anywheresoftware.b4a.keywords.Common.DipToCurrent(85),_t1);
mostCurrent._listobject1._add(_createlistitemprofile("Version:  0.0.4","vaccineapp.png",anywheresoftware.b4a.keywords.Common.False,"",(int) (1),"",anywheresoftware.b4a.keywords.Common.Colors.White,mostCurrent._listobject1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(85)),anywheresoftware.b4a.keywords.Common.DipToCurrent(85),_t1);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"customersList","[]"));
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1 = _parser.NextArray();
_n = new anywheresoftware.b4a.objects.collections.Map();
group29 = _list1;
index29 = 0;
groupLen29 = group29.getSize();
for (;index29 < groupLen29;index29++){
_n.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(group29.Get(index29)));
 }
;
_tupdate = new tortatec.WM_BarbadosV2.menu._itemdata();
_tupdate.Initialize();
_tupdate.method = "update";
_tupdate.value = mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"userID");
_t = new tortatec.WM_BarbadosV2.menu._itemdata();
_t.Initialize();
_t.method = "signout";
_t.value = mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"userID");
 } 
       catch (Exception e53) {
			processBA.setLastException(e53);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No se encontraron datos de Session"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("826673200",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),(int) (0));
 };
// The Sign Out row uses the active-tab blue as its background and is 80 dip high. The rows above
// are 85 dip.
mostCurrent._listobject1._add(_createlistitemprofile("    Sign Out:","settings.png",anywheresoftware.b4a.keywords.Common.False,"",(int) (1),"",Colors.RGB((int) (7),(int) (101),(int) (147)),mostCurrent._listobject1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(80)),anywheresoftware.b4a.keywords.Common.DipToCurrent(80),_t);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Builds one list row from the "itemEvent" layout. It adds the panel to the activity at the
 * requested width and height so it takes that size, removes it again so the list can host it, and
 * then loads the layout. Only _type 1 fills the texts and image. For any other type, the row keeps
 * the layout's defaults apart from the background colour.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitemprofile(String _tittle,String _imginfo,boolean _ifweburl,String _profile,int _type,String _id,int _colorbase,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
ColorDrawable _cd = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),_width,_height);
_p.RemoveView();
// LoadLayout points the shared fields, such as _panelbase2, _lbevnttittle and _imgevnt, at this
// row's new views. Setting them straight afterwards therefore changes only this row, and they
// point at the newest row once the method ends.
_p.LoadLayout("itemEvent",mostCurrent.activityBA);
mostCurrent._photos.Initialize();
_cd = new ColorDrawable();
// The background is a plain colour with corner radius 0, so each row can be tinted, as
// loadEnableDevice does with grey and white.
_cd.Initialize(_colorbase,(int) (0));
mostCurrent._panelbase2.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
if (_ifweburl==anywheresoftware.b4a.keywords.Common.True) { 
if (_type==1) { 
try { 
mostCurrent._lbevnttittle.setText(BA.ObjectToCharSequence(_tittle));
mostCurrent._lbevntprofile.setText(BA.ObjectToCharSequence(_profile));
mostCurrent._lbevntid.setText(BA.ObjectToCharSequence(_id));
// This starts an asynchronous download, and ResumableSub_DownloadImage sets the image once it
// completes. The catch only covers starting it, and shows team.png when that start fails.
_downloadimage(_server+"/img/users/"+_imginfo,mostCurrent._imgevnt);
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error, not load image"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imgevnt.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"team.png").getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("826738713",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),(int) (0));
 };
 };
 }else {
if (_type==1) { 
try { 
mostCurrent._lbevnttittle.setText(BA.ObjectToCharSequence(_tittle));
mostCurrent._lbevntprofile.setText(BA.ObjectToCharSequence(_profile));
mostCurrent._lbevntid.setText(BA.ObjectToCharSequence(_id));
// The image name is an asset file. If it is missing, the catch shows team.png instead.
mostCurrent._imgevnt.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imginfo).getObject()));
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
mostCurrent._imgevnt.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"team.png").getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("826738728",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),(int) (0));
 };
 };
 };
if (true) return _p;
return null;
}
/**
 * Builds a row from the "itemPublicEvents" layout. Here the layout is loaded while the panel is
 * still attached at the given size, and the panel is removed afterwards. For _type 1, the text
 * reads "Description: <more>", a line break, then "ID: <buttontext>", with the fixed event image.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem1(String _tittle,String _subtittle,String _more,int _type,String _buttontext,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),_width,_height);
_p.LoadLayout("itemPublicEvents",mostCurrent.activityBA);
_p.RemoveView();
if (_type==1) { 
try { 
mostCurrent._label2pe1.setText(BA.ObjectToCharSequence(_tittle));
mostCurrent._label3pe1.setText(BA.ObjectToCharSequence("Description: "+_more+""+anywheresoftware.b4a.keywords.Common.CRLF+"ID: "+_buttontext));
mostCurrent._imgitempe1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"nevisEventpublic.png").getObject()));
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
mostCurrent._imgitempe1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"nevisEventpublic.png").getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("826476569",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),(int) (0));
 };
 };
if (true) return _p;
return null;
}
/**
 * Same row layout as _createlistitem1, but the image comes from the named asset and the item
 * button reads "View Ticket". A missing asset falls back to the event image.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitemticket(String _tittle,String _imginfo,String _more,int _type,String _buttontext,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),_width,_height);
_p.LoadLayout("itemPublicEvents",mostCurrent.activityBA);
_p.RemoveView();
if (_type==1) { 
try { 
mostCurrent._label2pe1.setText(BA.ObjectToCharSequence(_tittle));
mostCurrent._label3pe1.setText(BA.ObjectToCharSequence("Description: "+_more));
mostCurrent._btnbooking.setText(BA.ObjectToCharSequence("View Ticket"));
mostCurrent._imgitempe1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imginfo).getObject()));
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
mostCurrent._imgitempe1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"nevisEventpublic.png").getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("826542106",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),(int) (0));
 };
 };
if (true) return _p;
return null;
}
/**
 * Starts the image download state machine for one image view. It returns before the image arrives.
 */
public static void  _downloadimage(String _link,anywheresoftware.b4a.objects.ImageViewWrapper _imageview) throws Exception{
ResumableSub_DownloadImage rsub = new ResumableSub_DownloadImage(null,_link,_imageview);
rsub.resume(processBA, null);
}
/**
 * Downloads _link and shows the bitmap in _imageview; on failure, vaccineapp1.png from assets is
 * shown. The job is released and any progress dialog hidden either way.
 */
public static class ResumableSub_DownloadImage extends BA.ResumableSub {
public ResumableSub_DownloadImage(tortatec.WM_BarbadosV2.menu parent,String _link,anywheresoftware.b4a.objects.ImageViewWrapper _imageview) {
this.parent = parent;
this._link = _link;
this._imageview = _imageview;
}
tortatec.WM_BarbadosV2.menu parent;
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
_job = new tortatec.WM_BarbadosV2.httpjob();
_job._initialize(processBA,"",menu.getObject());
_job._download(_link);
// Resume then continues in state 7, with the finished job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(null));
this.state = 7;
return;
case 7:
this.state = 1;
_job = (tortatec.WM_BarbadosV2.httpjob) result[0];
;
if (true) break;

case 1:
this.state = 6;
if (_job._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_imageview.setBitmap(_job._getbitmap().getObject());
 if (true) break;

case 5:
this.state = 6;
_imageview.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"vaccineapp1.png").getObject()));
 if (true) break;

case 6:
this.state = -1;
;
_job._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

            }
        }
    }
}
/**
 * Reads the id of the user nested in the userData setting's "data", then "user" objects. For
 * example, {"data":{"user":{"id":"42"}}} returns "42". A missing setting or an unexpected shape
 * makes the parse or the casts throw out of this sub.
 */
public static String  _getuserid() throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _m = null;
anywheresoftware.b4a.objects.collections.Map _n = null;
anywheresoftware.b4a.objects.collections.Map _data1 = null;
anywheresoftware.b4a.objects.collections.Map _user1 = null;
anywheresoftware.b4a.objects.collections.List _events = null;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_m = new anywheresoftware.b4a.objects.collections.List();
_m.Initialize();
_n = new anywheresoftware.b4a.objects.collections.Map();
_data1 = new anywheresoftware.b4a.objects.collections.Map();
_user1 = new anywheresoftware.b4a.objects.collections.Map();
_n.Initialize();
_data1.Initialize();
_user1.Initialize();
_parser.Initialize(mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"userData"));
_n = _parser.NextObject();
_data1 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_n.Get((Object)("data"))));
_user1 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_data1.Get((Object)("user"))));
_events = new anywheresoftware.b4a.objects.collections.List();
_events = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_user1.Get((Object)("events"))));
if (true) return BA.ObjectToString(_user1.Get((Object)("id")));
return "";
}
/**
 * Runs on every activity creation, before activity_create. It gives each view and job field a new
 * empty wrapper for the layouts and jobs to fill, reads _server with its default, and resets
 * _ifqrbtnpresed, _ifindbtn and _selectedcustomer.
 */
public static String  _globals() throws Exception{
mostCurrent._actoolbarlight3 = new ACToolbarLightWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._scrollmenu = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._btnm1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnm2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnm3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnm4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnqr = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._photos = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._job1 = new tortatec.WM_BarbadosV2.httpjob();
mostCurrent._jprofile = new tortatec.WM_BarbadosV2.httpjob();
mostCurrent._jcustomer = new tortatec.WM_BarbadosV2.httpjob();
_server = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"server","https://iot-portal.example/api");
mostCurrent._lbtittleobject1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._listobject1 = new customlistview();
mostCurrent._panelobject1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgevnt = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbevnttittle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbevntid = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbevntprofile = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgitempe1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._label1pe1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2pe1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3pe1 = new anywheresoftware.b4a.objects.LabelWrapper();
_ifqrbtnpresed = false;
mostCurrent._btnqrapp = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnqrurl = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imglogoapp = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgqr = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btnqrnew = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnbooking = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbqrtittle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbqrdescrip = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelbase2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._txtfind = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnfind = new anywheresoftware.b4a.objects.ButtonWrapper();
_ifindbtn = false;
_selectedcustomer = "";
return "";
}
/**
 * Receives finished jobs that no Wait For has taken. Successful jobs are dispatched by name:
 * getUser, loadCostumer, getDevices and LoadProfile map to cases 0 to 3, and an unknown name maps
 * to -1, which runs no case. Failed jobs go through a second switch over the names publicEvents,
 * myTickets, Booking, getUser and check.
 */
public static String  _jobdone(tortatec.WM_BarbadosV2.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _m = null;
anywheresoftware.b4a.objects.collections.Map _n = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
anywheresoftware.b4a.objects.collections.Map _j1 = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _gen = null;
anywheresoftware.b4a.objects.collections.List _list1 = null;
anywheresoftware.b4a.objects.collections.List _lcustomer = null;
anywheresoftware.b4a.objects.collections.Map _q = null;
anywheresoftware.b4a.objects.collections.Map _id = null;
int _t = 0;
String _devices = "";
OkHttpClientWrapper.OkHttpRequest _requestheaders = null;
anywheresoftware.b4a.BA.IterableList group6;
int index6;
int groupLen6;
anywheresoftware.b4a.keywords.Common.LogImpl("826017793","JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success),(int) (0));
if (_job._success) { 
switch (BA.switchObjectToInt(_job._jobname,"getUser","loadCostumer","getDevices","LoadProfile")) {
case 0: {
try { anywheresoftware.b4a.keywords.Common.LogImpl("826017798",_job._getstring(),anywheresoftware.b4a.keywords.Common.Colors.Red);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_m = new anywheresoftware.b4a.objects.collections.List();
_m.Initialize();
_n = new anywheresoftware.b4a.objects.collections.Map();
_data = new anywheresoftware.b4a.objects.collections.Map();
_j1 = new anywheresoftware.b4a.objects.collections.Map();
_n.Initialize();
_data.Initialize();
_j1.Initialize();
_parser.Initialize(_job._getstring());
_n = _parser.NextObject();
// A body that parses but comes with any status other than 200 marks TokenOK false, starts main,
// and shows the body's "message" field as a modal alert.
if (_job._response.getStatusCode()==200) { 
// The response's "id" and "customerId" fields are objects, and each holds the actual id under its
// own "id" key.
_data = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_n.Get((Object)("id"))));
_j1 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_n.Get((Object)("customerId"))));
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"userData",_job._getstring());
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"userID",BA.ObjectToString(_data.Get((Object)("id"))));
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"email",BA.ObjectToString(_n.Get((Object)("email"))));
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"name",BA.ObjectToString(_n.Get((Object)("firstName")))+" "+BA.ObjectToString(_n.Get((Object)("lastName")))+"");
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"username",BA.ObjectToString(_n.Get((Object)("name"))));
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"customerId",BA.ObjectToString(_j1.Get((Object)("id"))));
// Stores the boolean as its text form, "true". The failure branches store "false" the same way.
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"TokenOK",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True));
anywheresoftware.b4a.keywords.Common.LogImpl("826017822",BA.ObjectToString(_n.Get((Object)("name"))),(int) (0));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// After the user data is saved, the progress dialog is replaced and the customer list for the
// entityGroup setting is requested with _jcustomer, up to 1000 per page. Its result comes back to
// case 1.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Updating Customers datas, please wait.."));
mostCurrent._jcustomer._download(_server+"/entityGroup/"+mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"entityGroup","YOUR_ENTITY_GROUP_ID")+"/customers?pageSize=1000&page=0");
anywheresoftware.b4a.keywords.Common.LogImpl("826017828",_server+"/entityGroup/"+mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"entityGroup","YOUR_ENTITY_GROUP_ID")+"/customers?pageSize=1000&page=0",(int) (0));
_requestheaders = new OkHttpClientWrapper.OkHttpRequest();
_requestheaders = mostCurrent._jcustomer._getrequest();
_requestheaders.SetHeader("Authorization","Bearer "+mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"userToken"));
 }else {
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"TokenOK",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_n.Get((Object)("message"))),BA.ObjectToCharSequence("Advertencia Usuario"),mostCurrent.activityBA);
 };
 } 
       catch (Exception e41) {
			processBA.setLastException(e41);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error data output."),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("826017841",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),(int) (0));
 };
 break; }
case 1: {
try { anywheresoftware.b4a.keywords.Common.LogImpl("826017846",_job._getstring(),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_gen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_list1 = new anywheresoftware.b4a.objects.collections.List();
_lcustomer = new anywheresoftware.b4a.objects.collections.List();
_n = new anywheresoftware.b4a.objects.collections.Map();
_id = new anywheresoftware.b4a.objects.collections.Map();
_q = new anywheresoftware.b4a.objects.collections.Map();
_parser.Initialize(_job._getstring());
_n = _parser.NextObject();
// The response's "data" array holds the customers. Each one has an "id" object and title, name,
// country and email fields.
_lcustomer = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_n.Get((Object)("data"))));
// 1-based position of the current entry; the last one gets no trailing comma
_t = 1;
_devices = "[";
_q = new anywheresoftware.b4a.objects.collections.Map();
group6 = _lcustomer;
index6 = 0;
groupLen6 = group6.getSize();
for (;index6 < groupLen6;index6++){
_q.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(group6.Get(index6)));
_id.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_q.Get((Object)("id"))));
if (_t==_lcustomer.getSize()) { 
// Each value is turned into text by SmartStringFormatter with an empty format, then escaped and
// double-quoted by JSONObject.quote, so the hand-built string stays valid JSON. For example, two
// customers give "[{...},{...}]", with the comma only after the first, and an empty "data" array
// gives "[]".
_devices = _devices+"{\"id\":"+org.json.JSONObject.quote(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_id.Get((Object)("id"))))+",\"title\":"+org.json.JSONObject.quote(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_q.Get((Object)("title"))))+",\"name\":"+org.json.JSONObject.quote(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_q.Get((Object)("name"))))+",\"country\":"+org.json.JSONObject.quote(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_q.Get((Object)("country"))))+",\"email\":"+org.json.JSONObject.quote(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_q.Get((Object)("email"))))+"}";
 }else {
_devices = _devices+"{\"id\":"+org.json.JSONObject.quote(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_id.Get((Object)("id"))))+",\"title\":"+org.json.JSONObject.quote(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_q.Get((Object)("title"))))+",\"name\":"+org.json.JSONObject.quote(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_q.Get((Object)("name"))))+",\"country\":"+org.json.JSONObject.quote(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_q.Get((Object)("country"))))+",\"email\":"+org.json.JSONObject.quote(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_q.Get((Object)("email"))))+"},";
 };
_t = (int) (_t+1);
 }
;
_devices = _devices+"]";
anywheresoftware.b4a.keywords.Common.LogImpl("826017876",_devices,anywheresoftware.b4a.keywords.Common.Colors.Green);
// customersList is read back by _btnm2_click to fill the customer picker, and by _loadprofile.
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"customersList",_devices);
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 } 
       catch (Exception e73) {
			processBA.setLastException(e73);
anywheresoftware.b4a.keywords.Common.LogImpl("826017881",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),(int) (0));
 };
 break; }
case 2: {
try { anywheresoftware.b4a.keywords.Common.LogImpl("826017887",_job._getstring(),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_gen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_list1 = new anywheresoftware.b4a.objects.collections.List();
_lcustomer = new anywheresoftware.b4a.objects.collections.List();
_n = new anywheresoftware.b4a.objects.collections.Map();
_id = new anywheresoftware.b4a.objects.collections.Map();
_q = new anywheresoftware.b4a.objects.collections.Map();
_parser.Initialize(_job._getstring());
_n = _parser.NextObject();
// The device response has the same shape as the customer one: a "data" array whose entries hold an
// "id" object plus label, name and type.
_lcustomer = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_n.Get((Object)("data"))));
_t = 1;
_devices = "[";
_q = new anywheresoftware.b4a.objects.collections.Map();
group6 = _lcustomer;
index6 = 0;
groupLen6 = group6.getSize();
for (;index6 < groupLen6;index6++){
_q.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(group6.Get(index6)));
_id.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_q.Get((Object)("id"))));
if (_t==_lcustomer.getSize()) { 
// Builds the same kind of JSON array as the customer branch, with the last entry written without a
// trailing comma. Each device contributes id, label, name and type.
_devices = _devices+"{\"id\":"+org.json.JSONObject.quote(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_id.Get((Object)("id"))))+",\"label\":"+org.json.JSONObject.quote(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_q.Get((Object)("label"))))+",\"name\":"+org.json.JSONObject.quote(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_q.Get((Object)("name"))))+",\"type\":"+org.json.JSONObject.quote(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_q.Get((Object)("type"))))+"}";
 }else {
_devices = _devices+"{\"id\":"+org.json.JSONObject.quote(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_id.Get((Object)("id"))))+",\"label\":"+org.json.JSONObject.quote(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_q.Get((Object)("label"))))+",\"name\":"+org.json.JSONObject.quote(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_q.Get((Object)("name"))))+",\"type\":"+org.json.JSONObject.quote(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_q.Get((Object)("type"))))+"},";
 };
_t = (int) (_t+1);
 }
;
_devices = _devices+"]";
anywheresoftware.b4a.keywords.Common.LogImpl("826017916",_devices,anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"deviceList",_devices);
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// The dialog is replaced, not just hidden, because _loadenabledevice keeps it up while it checks
// each device and hides it after the last one.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Load Enable devices, please wait.."));
_loadenabledevice();
 } 
       catch (Exception e108) {
			processBA.setLastException(e108);
anywheresoftware.b4a.keywords.Common.LogImpl("826017923",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),(int) (0));
 };
 break; }
case 3: {
try { anywheresoftware.b4a.keywords.Common.LogImpl("826017929",_job._getstring(),anywheresoftware.b4a.keywords.Common.Colors.Blue);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_n = new anywheresoftware.b4a.objects.collections.Map();
_data = new anywheresoftware.b4a.objects.collections.Map();
_j1 = new anywheresoftware.b4a.objects.collections.Map();
_parser.Initialize(_job._getstring());
_n = _parser.NextObject();
// Copies the customer fields into settings and rebuilds the profile list, which also hides the
// progress dialog.
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"customerCountry",BA.ObjectToString(_n.Get((Object)("country"))));
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"customerEmail",BA.ObjectToString(_n.Get((Object)("email"))));
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"customerTittle",BA.ObjectToString(_n.Get((Object)("title"))));
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"customerName",BA.ObjectToString(_n.Get((Object)("name"))));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
_loadprofile();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 } 
       catch (Exception e140) {
			processBA.setLastException(e140);
anywheresoftware.b4a.keywords.Common.LogImpl("826017968",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),(int) (0));
 };
 break; }
}
;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("826017973","Error: "+_job._errormessage,(int) (0));
switch (BA.switchObjectToInt(_job._jobname,"publicEvents","myTickets","Booking","getUser","check")) {
// For these three job names, the error text is parsed as JSON and its "message" is shown in a
// modal box. Error text that is not JSON falls into the catch, which shows a fixed connection
// message instead.
case 0: {
try { anywheresoftware.b4a.keywords.Common.LogImpl("826017977",_job._errormessage,anywheresoftware.b4a.keywords.Common.Colors.Blue);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_job._errormessage);
_n = _parser.NextObject();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_n.Get((Object)("message"))),BA.ObjectToCharSequence("Advertencia"),mostCurrent.activityBA);
 } 
       catch (Exception e166) {
			processBA.setLastException(e166);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Error Conecciton"),BA.ObjectToCharSequence("Advertencia"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("826017994",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),(int) (0));
 };
 break; }
case 1: {
try { anywheresoftware.b4a.keywords.Common.LogImpl("826017998",_job._errormessage,anywheresoftware.b4a.keywords.Common.Colors.Blue);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_job._errormessage);
_n = _parser.NextObject();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_n.Get((Object)("message"))),BA.ObjectToCharSequence("Advertencia"),mostCurrent.activityBA);
 } 
       catch (Exception e189) {
			processBA.setLastException(e189);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Error Conecciton"),BA.ObjectToCharSequence("Advertencia"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("826018014",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),(int) (0));
 };
 break; }
case 2: {
try { anywheresoftware.b4a.keywords.Common.LogImpl("826018018",_job._errormessage,anywheresoftware.b4a.keywords.Common.Colors.Blue);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_job._errormessage);
_n = _parser.NextObject();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_n.Get((Object)("message"))),BA.ObjectToCharSequence("Advertencia"),mostCurrent.activityBA);
 } 
       catch (Exception e212) {
			processBA.setLastException(e212);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Error Conecciton"),BA.ObjectToCharSequence("Advertencia"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("826018035",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),(int) (0));
 };
 break; }
// A failed getUser request marks TokenOK false and starts main, without any message.
case 3: {
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"TokenOK",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 break; }
// A failed "check" job logs the error and shows a connection toast.
case 4: {
anywheresoftware.b4a.keywords.Common.LogImpl("826018042","Error sql: "+_job._errormessage,(int) (0));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error de Conexion"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 break; }
}
;
 };
return "";
}
/**
 * Acts on a tapped list item according to its _itemdata method. signout clears the session
 * settings and returns to main. selectCustomer shows the search box and loads that customer's
 * devices. selectDeviceOn opens device setup, selectDeviceOff only shows a toast, and createBove
 * opens the creation screen. "update", "profile", "publicEvents" and unknown methods do nothing.
 */
public static String  _listobject1_itemclick(int _itemposition,Object _value) throws Exception{
tortatec.WM_BarbadosV2.menu._itemdata _t1 = null;
tortatec.WM_BarbadosV2.httpjob _job = null;
OkHttpClientWrapper.OkHttpRequest _requestheaders = null;
anywheresoftware.b4a.keywords.Common.LogImpl("826411009",BA.ObjectToString(_value),(int) (0));
try { _t1 = new tortatec.WM_BarbadosV2.menu._itemdata();
_t1.Initialize();
// Values that are not _itemdata, such as the tracking numbers stored by _loadpacks, make this cast
// throw, and the catch only logs it.
_t1 = (tortatec.WM_BarbadosV2.menu._itemdata)(_value);
anywheresoftware.b4a.keywords.Common.LogImpl("826411014",_t1.method,(int) (0));
if ((_t1.method).equals("update")) { 
 }else if((_t1.method).equals("signout")) { 
// The session settings are cleared and saved before the activity finishes, so main starts without
// a token.
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"userToken","");
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"userData","");
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"TokenOK",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 }else if((_t1.method).equals("selectCustomer")) { 
// Remembered so that the search button and the emptied search box query the same customer later.
_selectedcustomer = _t1.value;
mostCurrent._txtfind.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnfind.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbtittleobject1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_job = new tortatec.WM_BarbadosV2.httpjob();
_job._initialize(processBA,"getDevices",menu.getObject());
// The first device load for a customer always filters with textSearch=bove. The job name
// "getDevices" sends the result through _jobdone into deviceList and _loadenabledevice.
_job._download(_server+"/customer/"+_t1.value+"/devices?pageSize=100&page=0&textSearch=bove&sortProperty=name&sortOrder=ASC");
_requestheaders = new OkHttpClientWrapper.OkHttpRequest();
_requestheaders = _job._getrequest();
_requestheaders.SetHeader("Authorization","Bearer "+mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"userToken"));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Load Device from customer, please wait.."),anywheresoftware.b4a.keywords.Common.False);
 }else if((_t1.method).equals("selectDeviceOn")) { 
// The chosen device id is saved to the installDeviceSelected setting before creatadevices is
// started.
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"installDeviceSelected",_t1.value);
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._creatadevices.getObject()));
 }else if((_t1.method).equals("selectDeviceOff")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("This Device is installed :)"),anywheresoftware.b4a.keywords.Common.True);
 }else if((_t1.method).equals("createBove")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._createbove.getObject()));
 }else {
 };
anywheresoftware.b4a.keywords.Common.LogImpl("826411046",_t1.value,(int) (0));
 } 
       catch (Exception e48) {
			processBA.setLastException(e48);
anywheresoftware.b4a.keywords.Common.LogImpl("826411048",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),(int) (0));
 };
return "";
}
/**
 * Both tests compare the current text with "". Only an emptied search box acts: it clears
 * _ifindbtn and reloads the customer's default "bove" device list. Any other edit does nothing
 * until the find button is pressed.
 */
public static String  _txtfind_textchanged(String _old,String _new) throws Exception{
tortatec.WM_BarbadosV2.httpjob _jobfilter = null;
OkHttpClientWrapper.OkHttpRequest _requestheaders = null;
if ((mostCurrent._txtfind.getText()).equals("") || (_new).equals("")) { 
_ifindbtn = anywheresoftware.b4a.keywords.Common.False;
_jobfilter = new tortatec.WM_BarbadosV2.httpjob();
_jobfilter._initialize(processBA,"getDevices",menu.getObject());
_jobfilter._download(_server+"/customer/"+_selectedcustomer+"/devices?pageSize=100&page=0&textSearch=bove&sortProperty=name&sortOrder=ASC");
_requestheaders = new OkHttpClientWrapper.OkHttpRequest();
_requestheaders = _jobfilter._getrequest();
_requestheaders.SetHeader("Authorization","Bearer "+mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"userToken"));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Load Device from customer, please wait.."),anywheresoftware.b4a.keywords.Common.False);
 }else {
 };
return "";
}
}
