/*
 * Drives qrmoduleinv, a scanning screen that needs the camera, fine location and phone-state
 * permissions plus the GPS, and that looks up each scanned code on the server with the signed-in
 * user's token. Codes reach the reader through _qrcrv.handOver. scan then waits until the
 * searching dialog shows another message or closes, and the tests read the result list, the photo,
 * the dialogs and the reads the server recorded. A code that is a web address is loaded in the
 * screen's web view instead of being sent. Each test gets a new process, a started server and a
 * signed-in user, and the server is stopped afterwards.
 */
package tortatec.WM_BarbadosV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import qrcodereaderviewwrapper.qrCodeReaderViewWrapper;

/** qrmoduleinv: reads access codes and asks the access-code backend (the stand-in server) about them. */
@RunWith(RobolectricTestRunner.class)
public class QrModuleInvTest {
    /**
     * These are the three permissions the screen checks on open; open grants all of them, so none
     * is requested.
     */
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};
    Application app;
    AppHost host = new AppHost();

    /** A signed-in installer: the session token that the platform's login gives is the userToken setting. */
    @Before
    public void setUp() throws Exception {
        AppHost.newProcess();
        app = RuntimeEnvironment.getApplication();
        host.startServer();
        host.signIn();
    }

    @After
    public void tearDown() {
        host.stopServer();
    }

    /**
     * The permissions are granted before opening because the screen checks and requests them while
     * it opens, as the permission test below shows.
     */
    qrmoduleinv open() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        return AppHost.open(qrmoduleinv.class);
    }

    /** Scans the code and runs until the screen has answered (the wait dialog is gone). */
    static void scan(qrmoduleinv q, String code) throws InterruptedException {
        q._qrcrv.handOver(code);
        // The first condition ends the wait once the dialog shows another message, such as an
        // answer or an error. The second covers the dialog closing while its message still reads
        // as searching; isShowing is reached only when that message matched, so the dialog is not
        // null there.
        AppHost.waitUntil(() -> !"Wait, searching ticket datas..".equals(message()) || !ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    static String message() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null before any alert dialog has been shown; otherwise it is the latest dialog's
        // message as text, the wait dialog's included.
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }

    @Test
    public void opensWithItsPermissionsLoadsTheReaderAndScans() throws Exception {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        qrmoduleinv q = open();
        // The GPS is on: the location settings are not opened.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("OK, Datas", AppHost.latestToast());
        // Opening also starts the starter2 service; peeking leaves it in the queue for
        // createStartedServices.
        assertEquals(starter2.class.getName(), shadowOf(app).peekNextStartedService().getComponent().getClassName());
        assertEquals("Verify User", q._actoolbarlight3.getTitle());
        assertTrue(q._qrcrv.getVisible());
        assertTrue(q._qrcrv.getObject().isScanning());
    }

    /**
     * Counts ReaderView instances anywhere in a view tree; a count of 1 both before and after a
     * pause shows that resuming does not add the reader layout again.
     */
    static int readers(View v) {
        int n = v instanceof qrCodeReaderViewWrapper.ReaderView ? 1 : 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            n += readers(((ViewGroup) v).getChildAt(i));
        return n;
    }

    @Test
    public void theReaderLayoutIsLoadedOnceAndScansAgainAfterAPause() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        ActivityController<qrmoduleinv> c = Robolectric.buildActivity(qrmoduleinv.class).setup();
        AppHost.idle();
        assertEquals(1, readers(c.get().getWindow().getDecorView()));
        // The scan is stopped first, so the check after resume shows that resuming itself restarts
        // scanning.
        c.get()._qrcrv.stopScan();
        c.pause().resume();
        AppHost.idle();
        assertEquals(1, readers(c.get().getWindow().getDecorView()));
        assertTrue(c.get()._qrcrv.getObject().isScanning());
    }

    @Test
    public void withoutTheLocationPermissionItIsAskedForWhenGpsIsOnElseTheSettingsOpen() {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        qrmoduleinv q = AppHost.open(qrmoduleinv.class);
        // With the GPS on and only the location permission missing, that is the permission the
        // screen requests.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(q).getLastRequestedPermission().requestedPermissions[0]);

        // The second opening has the GPS off: instead of a permission request the screen shows a
        // toast and starts the location settings.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(app).clearNextStartedActivities();
        AppHost.open(qrmoduleinv.class);
        assertTrue(ShadowToast.showedToast("Please enable the GPS device."));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void refusedCameraSaysNoPermissionAndLoadsNoReader() {
        qrmoduleinv q = AppHost.open(qrmoduleinv.class);
        // Request code 1 with -1, PERMISSION_DENIED, for the camera; the reader object is never
        // created.
        q.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA}, new int[] {-1});
        AppHost.idle();
        assertEquals("No permission...", AppHost.latestToast());
        assertNull(q._qrcrv.getObjectOrNull());
    }

    @Test
    public void grantedCodeListsTheUserAndShowsThePhotoSendingTheLastFix() throws Exception {
        qrmoduleinv q = open();
        // Creates the services queued when the screen opened before the location is simulated; the
        // read's request body below carries coordinates taken from this location.
        AppHost.createStartedServices();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(13.1);
        fix.setLongitude(-59.6);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        AppHost.idle();
        scan(q, "QR-GRANTED-001");
        List<String> shown = AppHost.texts(q._listdataqr._asview().getObject());
        assertEquals(List.of("Access Status", "Access Granted", "User Name", "Maria Clarke"), shown);
        // The photo arrives after the list, and a width of 8 identifies the server's image, so
        // this waits for the download to finish.
        AppHost.waitUntil(() -> q._imgphoto.getBitmap().getWidth() == 8);
        // The reader stays stopped while a result is shown.
        assertFalse(q._qrcrv.getObject().isScanning());
        // The server keeps every read with its code and request body, and this scan is the first
        // one.
        JSONObject read = new JSONObject(host.server.state()).getJSONArray("reads").getJSONObject(0);
        assertEquals("QR-GRANTED-001", read.getString("code"));
        JSONArray where = new JSONObject(read.getString("body")).getJSONArray("geoJson").getJSONObject(0)
            .getJSONObject("geometry").getJSONArray("coordinates");
        // The coordinates are sent as strings, the same pair that qrmodule shows for this location
        // in QrModuleTest.
        assertEquals("[\"13.6\",\"-59.36\"]", where.toString());
    }

    @Test
    public void deniedCodeListsAccessDenied() throws Exception {
        qrmoduleinv q = open();
        scan(q, "QR-DENIED-002");
        assertEquals(List.of("Access Status", "Access Denied", "User Name", "John Doe"), AppHost.texts(q._listdataqr._asview().getObject()));
    }

    @Test
    public void unknownCodeShowsTheServersMessageEvenWhenShorterThanAnAddress() throws Exception {
        qrmoduleinv q = open();
        // A short code like this one is sent to the server as a code; the server's message appears
        // in the dialog and the list stays empty.
        scan(q, "Q7");
        assertEquals("No user found with that code", message());
        assertEquals(0, q._listdataqr._getsize());
    }

    @Test
    public void expiredSessionSaysSorryTryAgain() throws Exception {
        // The server does not accept this token, and the screen answers with its generic message.
        AppHost.setting("userToken", "expired");
        qrmoduleinv q = open();
        scan(q, "QR-GRANTED-001");
        assertEquals("Sorry try again", message());
    }

    @Test
    public void addressCodeOpensItInTheWebViewAndOtherCodeOpensCodevaccine() {
        qrmoduleinv q = open();
        q._qrcrv.handOver("https://vaccine.example/card/77");
        AppHost.idle();
        // panel2 holds the web view, so it becomes visible once an address is scanned.
        assertTrue(q._panel2.getVisible());
        assertEquals("https://vaccine.example/card/77", shadowOf(q._webview1.getObject()).getLastLoadedUrl());
        q._btnothercode.getObject().performClick();
        AppHost.idle();
        // The other-code button closes this screen and starts codevaccine.
        assertTrue(q.isFinishing());
        assertEquals(codevaccine.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scanAgainClearsTheResultAndScans() throws Exception {
        qrmoduleinv q = open();
        scan(q, "QR-GRANTED-001");
        // The photo's download waits for the next jobdone of any job: it has to land before a new scan.
        AppHost.waitUntil(() -> q._imgphoto.getBitmap().getWidth() == 8);
        // Scan-again empties the list, hides the photo and restarts the reader, so the next scan's
        // answer replaces the first one.
        q._btndenuevo.getObject().performClick();
        AppHost.idle();
        assertEquals(0, q._listdataqr._getsize());
        assertFalse(q._imgphoto.getVisible());
        assertTrue(q._qrcrv.getObject().isScanning());
        scan(q, "QR-DENIED-002");
        assertEquals("Access Denied", AppHost.texts(q._listdataqr._asview().getObject()).get(1));
    }
}
