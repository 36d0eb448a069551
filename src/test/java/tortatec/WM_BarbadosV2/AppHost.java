/*
 * Test-side host for the WM_BarbadosV2 app under Robolectric. newProcess clears the static state
 * of the app modules and the B4A runtime, so each test starts as a new process would. An AppHost
 * instance owns the StandInServer, writes its URLs into the app's settings through statemanager,
 * and signs a user in over HTTP. The static helpers open activities, create recorded services,
 * advance the main looper, and wait until background tasks are done and the looper is idle. The
 * expected order is newProcess, then startServer before any screen that makes requests, and
 * stopServer last.
 */
package tortatec.WM_BarbadosV2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/**
 * The host's part, shared by the tests and the start: a fresh process for each run, the stand-in
 * server, settings stored as the app stores them, screens opened and driven as a user would.
 */
public class AppHost {
    /**
     * Simple names of classes in tortatec.WM_BarbadosV2 whose statics newProcess resets; a module
     * left out keeps values from earlier tests, and a name with no class makes Class.forName
     * throw.
     */
    static final String[] MODULES = {"main", "menu", "creatadevices", "qrmodule", "qrmoduleinv", "camaracapturem",
        "codevaccine", "createbove", "starter", "starter2", "imagedownloader", "statemanager", "b4xpages",
        "httputils2service", "httpjob"};

    public StandInServer server;

    /** Robolectric keeps one class loader for many tests: the app's statics start over here. */
    public static void newProcess() throws Exception {
        for (String m : MODULES) {
            for (Field f : Class.forName("tortatec.WM_BarbadosV2." + m).getDeclaredFields()) {
                // Instance fields are left alone, and static finals are skipped because Field.set
                // cannot change them.
                if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()))
                    continue;
                f.setAccessible(true);
                Class<?> t = f.getType();
                // Reset by field type: booleans to false except a field named isFirst, which is
                // set to true; ints to 0; Strings to ""; fields of other object types to null.
                f.set(null, t == boolean.class ? (Object) f.getName().equals("isFirst") : t == int.class ? (Object) 0 : t == String.class ? "" : null);
            }
        }
        // Code that reads BA.applicationContext then gets this test's application, not an earlier
        // one.
        BA.applicationContext = RuntimeEnvironment.getApplication();
        // The runtime's process state starts over too: dialogs still open and calls still waiting
        // belong to the last test's windows.
        for (Class<?> c : new Class<?>[] {anywheresoftware.b4a.keywords.Common.class, anywheresoftware.b4a.Msgbox.class, BA.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()))
                    continue;
                f.setAccessible(true);
                if (android.app.Dialog.class.isAssignableFrom(f.getType()))
                    f.set(null, null);
                else if (f.get(null) instanceof java.util.Collection)
                    ((java.util.Collection<?>) f.get(null)).clear();
                else if (f.get(null) instanceof java.util.Map)
                    ((java.util.Map<?, ?>) f.get(null)).clear();
            }
        }
    }

    /** Starts the stand-in server on the sample data and points the app's settings at it. */
    public void startServer() throws Exception {
        // Resolved against the working directory, so the run has to start where stubs/standin
        // exists.
        startServer(Paths.get("stubs/standin/sample-data.json"));
    }

    public void startServer(java.nio.file.Path data) throws Exception {
        server = StandInServer.start(data);
        // The API setting gets the /api suffix, while the QR and media settings use the server's
        // base URL.
        setting("server", server.url() + "/api");
        setting("qrServer", server.url());
        setting("mediaServer", server.url());
    }

    /** Signs the sample user in on the stand-in server and keeps the session as the app does. */
    public void signIn() throws Exception {
        // Logs in directly over HTTP instead of through the screens, then stores the token and
        // TokenOK as the session the screens check.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + "/api/auth/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write("{\"username\":\"installer@example.com\",\"password\":\"secret\"}".getBytes("UTF-8"));
        // getInputStream sends the request and throws on an error status, so a refused login fails
        // the caller instead of storing a token.
        setting("userToken", new org.json.JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8")).getString("token"));
        setting("TokenOK", "true");
    }

    /** Stops the server once the app's requests still running are answered, so none lands in a later test. */
    public void stopServer() {
        // Polls every 10 ms for up to 10 seconds until BA.tasksRunning reaches zero; after the
        // deadline the server is stopped anyway.
        for (long end = System.currentTimeMillis() + 10000; BA.tasksRunning.get() > 0 && System.currentTimeMillis() < end;)
            java.util.concurrent.locks.LockSupport.parkNanos(10_000_000);
        // The server is null when startServer was never called.
        if (server != null)
            server.stop();
    }

    public static void setting(String key, String value) throws Exception {
        // Passes a null BA, and saves after every single change.
        statemanager._setsetting(null, key, value);
        statemanager._savesettings(null);
    }

    public static String setting(String key) {
        try {
            // Checked exceptions are wrapped, so this getter can sit inside waitUntil's
            // BooleanSupplier lambdas.
            return statemanager._getsetting(null, key);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Opens a screen and runs the main thread until its activity_create and resume have run. */
    public static <T extends Activity> T open(Class<T> screen) {
        // setup drives the activity through create, start and resume; idle then runs the messages
        // those steps posted.
        ActivityController<T> c = Robolectric.buildActivity(screen).setup();
        idle();
        return c.get();
    }

    /** Opens the screen that the last started intent names. */
    @SuppressWarnings("unchecked")
    public static Activity openStarted() throws Exception {
        // Takes and removes the next recorded start intent, and builds the activity with it so its
        // extras reach the screen.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity a = Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
        idle();
        return a;
    }

    /** Creates the services that were started (the host's part; Robolectric only records them). */
    @SuppressWarnings("unchecked")
    public static void createStartedServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent i;
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            Class<Service> c = (Class<Service>) Class.forName(i.getComponent().getClassName());
            // A service whose static mostCurrent is already set is not created again; every
            // started service class needs a public mostCurrent field, or getField throws.
            if (c.getField("mostCurrent").get(null) == null)
                Robolectric.buildService(c, i).create().startCommand(0, 1);
        }
        idle();
    }

    public static void idle() {
        // Five rounds of 20 ms advance the main looper by about 100 ms in total, so messages
        // posted during one round run in a later one.
        for (int n = 0; n < 5; n++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** No request (or other background task) is running and the main thread has nothing due. */
    public static boolean settled() {
        // Both checks are needed, because a request still counted in BA.tasksRunning may yet post
        // its reply to the looper.
        return BA.tasksRunning.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /**
     * Runs the main thread until the screen has settled (every reply is in and handled) and the
     * condition holds, giving the server's replies time to come.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // The condition only counts once the app has settled; each round sleeps 10 ms for
        // background threads, then runs what they posted, and after 10 seconds it throws
        // AssertionError.
        while (!settled() || !condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            Thread.sleep(10);
            idle();
        }
    }

    public static String latestToast() {
        // String.valueOf turns "no toast yet" into "null", so callers can use equals or startsWith
        // without a null check.
        return String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The texts of the visible views, in order, as the screen shows them. */
    public static ArrayList<String> texts(View v) {
        ArrayList<String> out = new ArrayList<String>();
        // A view that is not visible hides its whole subtree.
        if (v.getVisibility() != View.VISIBLE)
            return out;
        // Depth-first: a view's own non-empty text comes before its children's texts, and the
        // children keep their order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    public static ArrayList<String> texts(Activity a) {
        // Starts from the decor view, so the whole window is covered.
        return texts(a.getWindow().getDecorView());
    }
}
