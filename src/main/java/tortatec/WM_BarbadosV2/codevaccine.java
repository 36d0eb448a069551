/*
 * Turns Android lifecycle callbacks into named events raised through processBA. onCreate waits,
 * through WaitForLayout, for the first layout pass; afterFirstLayout then raises globals,
 * activity_create and activity_resume. Later resumes arrive through ResumeMessage, and pauses
 * raise activity_pause. The static mostCurrent links these pieces and is how the static event
 * methods reach the screen. Only activity_create does any work, loading the layout; the other
 * event methods return at once.
 */
package tortatec.WM_BarbadosV2;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;


import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Screen that the QR screens open for another code. It shows the "lyCodeVaccine" layout.
 */
public class codevaccine extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared by onPause unless dontPause is set; while it is
	 * null, pending layout polls and resume messages stop.
	 */
	public static codevaccine mostCurrent;
	/**
	 * Static and reset by every onCreate, so creation runs once for each new instance.
	 */
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	/**
	 * Stays null until afterFirstLayout; onResume uses that to tell a first start from a later
	 * resume.
	 */
	BA activityBA;
	/**
	 * Also null until afterFirstLayout, which onPause reads as creation not yet finished.
	 */
	ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak, so remembering a paused instance does not keep it from being collected.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    public codevaccine() {
    }
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Made current first, because WaitForLayout and afterFirstLayout act only on mostCurrent.
        mostCurrent = this;
		// processBA lives for the whole process and is built only by the first instance; later
		// instances reuse it.
		if (processBA == null) {
			// Built with the application context, then given this class's methods so the events
			// raised by name can reach the static event methods.
			processBA = new BA(this.getApplicationContext(), null, null, "tortatec.WM_BarbadosV2", "tortatec.WM_BarbadosV2.codevaccine");
			processBA.loadHtSubs(this.getClass());
            // Density is the pixels per dip, for example 2.0 means one dip is two pixels; it is
            // stored for layout scaling.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A previous instance kept by onPause (not finishing) is finished here, so only one
			// codevaccine activity stays alive.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (codevaccine).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout has raised activity_create and activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// No activity BA is registered until afterFirstLayout stores the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset even if an earlier instance set it, otherwise this instance's WaitForLayout would
		// return at once and creation would never run.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to startFromActivity; it is scheduled here only when that call returns
        // true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width. It then fixes the layout params to
	 * the measured size and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops if creation already ran, or if mostCurrent was cleared by onPause while
			// waiting.
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of 0 means the first layout pass has not happened yet, so it tries again in
            // 5 ms.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before the call, so any other queued run of this Runnable returns at its first
			// check.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout. In that case
        // this one does nothing.
        if (this != mostCurrent)
			return;
		// The activity BA takes processBA as its parent and the layout as its container.
		activityBA = new BA(this, layout, processBA, "tortatec.WM_BarbadosV2", "tortatec.WM_BarbadosV2.codevaccine");
        
        // Held weakly, so the process-wide BA does not keep this activity's BA alive after the
        // activity is gone.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for each new activity BA.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        // _activity is assigned only here; onPause relies on it being null before this point.
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised on the first creation only, then CREATE hands over the
        // new objects and the wrapper is rebound to them.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "tortatec.WM_BarbadosV2.codevaccine", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals must exist before the activity globals and activity_create use them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (codevaccine) Create, isFirst = " + isFirst + " **");
        // isFirst is true only for the first creation in this process, and it is cleared right
        // after.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create left another instance current, or none, resume is not raised here.
		if (this != mostCurrent)
			return;
        // Unpaused before activity_resume, so the event runs with the activity marked active.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (codevaccine) Resume **");
        // The first resume is raised here, since onResume skipped posting while activityBA was
        // null.
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11. It is called by reflection so the menu is
        // rebuilt with any items added during activity_create.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

	/**
	 * Items are collected for B4AActivity; this screen shows no options menu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    /**
     * Lets other modules name this screen as the target of a call.
     */
    public static Class<?> getObject() {
		return codevaccine.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before creation finished, or from an instance that is no longer current, does
        // nothing here.
        if (_activity == null || this != mostCurrent)
            return;
		// Open message boxes are dismissed before activity_pause runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (codevaccine) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (codevaccine) Pause event (activity is not paused). **");
        // userClosed receives isFinishing: true when the activity is finishing, false when it only
        // moves to the background.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, activity_pause is raised but the activity stays marked active and
        // current.
        if (!dontPause) {
            // Clearing mostCurrent stops pending layout polls and resume messages for this
            // instance.
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Kept only when not finishing, so the next onCreate can finish this instance.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override 
	public void onDestroy() {
        super.onDestroy();
		// Cleared so a later onCreate does not try to finish an instance that is already
		// destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Made current again before the resume message is posted, since that message checks this.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume after onResume has returned. It is dropped if a different instance
     * has become current by then.
     */
    private static class ResumeMessage implements Runnable {
    	/**
    	 * Weak, so a message still in the queue does not keep a finished activity alive.
    	 */
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            // Read once, so both checks below compare against the same snapshot.
            codevaccine current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (codevaccine) Resume **");
            // mostCurrent is read again after the log; if it changed in between, the event is
            // dropped.
            if (current != mostCurrent)
                return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * The "globals" event runs _globals, which here creates nothing.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	public static void initializeProcessGlobals() {
		 try {
			// Looks up the class named by the app's package name plus ".main" and runs its static
			// initializeProcessGlobals; a failure is rethrown unchecked and stops creation.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// The layout is loaded on every creation, whatever _firsttime is.
mostCurrent._activity.LoadLayout("lyCodeVaccine",mostCurrent.activityBA);
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
}
