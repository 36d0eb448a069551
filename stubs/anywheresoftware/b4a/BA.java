// Stand-in for the app builder's runtime core (BA): event dispatch by sub name, Wait For and
// resumable subs, delayed calls to components, and the helpers the generated code calls.
// Written from the generated code's calls; not the original runtime.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BA {
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Context applicationContext;
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    private static final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "b4a-task");
        t.setDaemon(true);
        return t;
    });
    /** Calls waiting for a component that is not running or paused: class name -> calls. */
    private static final HashMap<String, ArrayList<Object[]>> pendingCalls = new HashMap<String, ArrayList<Object[]>>();
    private static Exception lastException;

    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final BA processBA;
    public final String className;
    public final Object eventsTarget;
    public HashMap<String, Method> htSubs;
    public SharedProcessBA sharedProcessBA;
    private boolean paused;
    /** Resumable subs parked by Wait For: {event, sub, sender filter}. */
    private final ArrayList<Object[]> waiting = new ArrayList<Object[]>();

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    /** A process BA (activity, service or code module) or an activity BA (processBA given). */
    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        this.className = className;
        this.eventsTarget = null;
        if (processBA == null) {
            applicationContext = context.getApplicationContext();
            handler = new Handler(Looper.getMainLooper());
            sharedProcessBA = new SharedProcessBA();
        } else {
            sharedProcessBA = processBA.sharedProcessBA;
            htSubs = processBA.htSubs;
        }
    }

    /** The BA of a class module instance, whose subs run on eventsTarget. */
    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.activity = parent.activity;
        this.vg = parent.vg;
        this.processBA = parent.processBA != null ? parent.processBA : parent;
        this.className = className;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.sharedProcessBA = parent.sharedProcessBA;
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface IterableList {
        int getSize();
        Object Get(int index);
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    @Retention(RetentionPolicy.RUNTIME) public @interface ShortName { String value(); }
    @Retention(RetentionPolicy.RUNTIME) public @interface Author { String value(); }
    @Retention(RetentionPolicy.RUNTIME) public @interface Version { float value(); }

    /** The BA whose subs and waiting list serve events raised on this one. */
    private BA owner() {
        return eventsTarget == null && processBA != null ? processBA : this;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
        }
    }

    public boolean subExists(String sub) {
        BA o = owner();
        return o.htSubs != null && o.htSubs.containsKey(sub.toLowerCase(cul));
    }

    public boolean runHook(String name, Object target, Object[] args) {
        return false;
    }

    public void setActivityPaused(boolean value) {
        paused = value;
        if (!value)
            handler.post(() -> flushPendingCalls(className));
    }

    public boolean isActivityPaused() {
        return owner().paused;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** Resumes a sub waiting for this event (and sender), or else calls the sub named by it. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        BA o = owner();
        event = event.toLowerCase(cul);
        if (params == null)
            params = new Object[0];
        for (Iterator<Object[]> it = o.waiting.iterator(); it.hasNext();) {
            Object[] w = it.next();
            if (w[0].equals(event) && (w[2] == null || w[2] == sender)) {
                it.remove();
                senderHolder.set(sender);
                try {
                    ((ResumableSub) w[1]).resume(o, params);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return null;
            }
        }
        if (o.paused && !allowDuringPause)
            return null;
        Method m = o.htSubs == null ? null : o.htSubs.get(event);
        // A missing sub gives null here even when throwErrorIfMissingSub is true, unlike the app
        // builder's runtime, which throws in that case.
        if (m == null)
            return null;
        senderHolder.set(sender);
        Object[] args = new Object[m.getParameterTypes().length];
        System.arraycopy(params, 0, args, 0, Math.min(args.length, params.length));
        try {
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : o.eventsTarget, args);
        } catch (InvocationTargetException e) {
            // As in the app builder's runtime, an error that a sub does not catch is reported and
            // the app goes on.
            android.util.Log.e("B4A", "Error occurred in sub " + event, e.getCause());
            return null;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseEventFromUI(Object sender, String event, Object... params) {
        handler.post(() -> raiseEvent2(sender, false, event, false, params));
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwErrorIfMissingSub, Object[] params) {
        handler.post(() -> raiseEvent2(sender, true, event, throwErrorIfMissingSub, params));
    }

    /** Parks a resumable sub until the event is raised (from that sender, when given). */
    public void waitFor(String event, ResumableSub sub, Object senderFilter) {
        owner().waiting.add(new Object[] {event.toLowerCase(cul), sub, senderFilter});
    }

    /** Tasks submitted and not yet finished (a host can wait for them to be done). */
    public static final java.util.concurrent.atomic.AtomicInteger tasksRunning = new java.util.concurrent.atomic.AtomicInteger();

    public static void submitRunnable(Runnable r, Object container, int taskId) {
        tasksRunning.incrementAndGet();
        pool.submit(() -> { try { r.run(); } finally { tasksRunning.decrementAndGet(); } });
    }

    /**
     * Calls a sub of another component (activity or service class, or class instance) on the main
     * thread. A component that is not running or is paused gets the call once it is resumed; a
     * service that is not running is started first.
     */
    public static void callSubDelayed(BA from, Object component, String sub, Object sender, Object... args) {
        handler.post(() -> {
            if (component instanceof B4AClass.ImplB4AClass) {
                ((B4AClass.ImplB4AClass) component).getBA().raiseEvent2(sender, true, sub, false, args);
                return;
            }
            Class<?> cls = (Class<?>) component;
            BA target = processBAOf(cls);
            if (target != null && !target.paused) {
                target.raiseEvent2(sender, false, sub, false, args);
                return;
            }
            synchronized (pendingCalls) {
                pendingCalls.computeIfAbsent(cls.getName(), k -> new ArrayList<Object[]>()).add(new Object[] {sub, sender, args});
            }
            if (target == null && android.app.Service.class.isAssignableFrom(cls))
                applicationContext.startService(new Intent(applicationContext, cls));
        });
    }

    public static BA processBAOf(Class<?> cls) {
        try {
            Field f = cls.getField("processBA");
            return (BA) f.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    private static void flushPendingCalls(String className) {
        ArrayList<Object[]> calls;
        synchronized (pendingCalls) {
            calls = pendingCalls.remove(className);
        }
        if (calls == null)
            return;
        try {
            BA target = processBAOf(Class.forName(className));
            for (Object[] c : calls)
                target.raiseEvent2(c[1], true, (String) c[0], false, (Object[]) c[2]);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** No screen here starts another for a result, so nothing waits for one. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setLastException(Exception e) {
        lastException = e;
        android.util.Log.w("B4A", "exception caught", e);
    }

    public static Exception getLastException() {
        return lastException;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        // This stub always answers false, so generated code never takes its shell-mode branch,
        // unlike the app builder's runtime, which answers true when the app runs under its
        // debugger shell.
        return false;
    }

    public static void LogInfo(String msg) {
        android.util.Log.i("B4A", msg);
    }

    public static void Log(String msg) {
        android.util.Log.i("B4A", msg);
    }

    public static String NumberToString(double value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e15)
            return Long.toString((long) value);
        return Double.toString(value);
    }

    public static String NumberToString(float value) {
        return NumberToString((double) value);
    }

    public static String NumberToString(int value) {
        return Integer.toString(value);
    }

    public static String NumberToString(long value) {
        return Long.toString(value);
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float)
            return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (test instanceof Number && values[i] instanceof Number) {
                if (((Number) test).doubleValue() == ((Number) values[i]).doubleValue())
                    return i;
            } else if (values[i] != null && values[i].equals(test))
                return i;
        }
        return -1;
    }

    public static String TypeToString(Object o, boolean isClass) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()))
                continue;
            try {
                if (sb.length() > 1)
                    sb.append(", ");
                sb.append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                // not public: left out
            }
        }
        return sb.append(']').toString();
    }
}
