/*
 * Drives qrmodule, a scanning screen that reads each code as Base64 of a JSON package and appends
 * the package to the packList setting, then closes and opens menu. Its Validar GPS button must
 * first obtain a GPS location, and only then is the scanner shown. The camera permission is
 * requested on open and answered through onRequestPermissionsResult. Codes arrive through
 * _qrcrv.handOver, and each step is followed by AppHost.idle so that the main-thread work has run.
 * GPS data comes from Robolectric's location manager shadow and ends up in qrmodule's static
 * labels.
 */
package tortatec.WM_BarbadosV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** qrmodule: reads package codes (Base64 of a JSON object) into the packList setting. */
@RunWith(RobolectricTestRunner.class)
public class QrModuleTest {
    Application app;

    @Before
    public void setUp() throws Exception {
        AppHost.newProcess();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds a code the way the screen expects it: the UTF-8 bytes of the JSON in standard Base64.
     * For example, "{}" becomes "e30=".
     */
    static String code(String json) {
        return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Granting before opening means nothing is requested, so the reader loads while the screen
     * opens.
     */
    static qrmodule openWithCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return AppHost.open(qrmodule.class);
    }

    @Test
    public void asksForTheCameraThenLoadsTheReaderAndScans() {
        qrmodule q = AppHost.open(qrmodule.class);
        assertEquals(Manifest.permission.CAMERA, shadowOf(q).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Request code 1 with 0, PERMISSION_GRANTED, is the answer that makes the screen load the
        // reader and start scanning.
        q.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA}, new int[] {0});
        AppHost.idle();
        assertEquals("Verify User", q._actoolbarlight3.getTitle());
        assertEquals("Validar GPS", q._btndenuevo.getText());
        assertTrue(q._qrcrv.getObject().isScanning());
    }

    @Test
    public void refusedCameraSaysNoPermission() {
        qrmodule q = AppHost.open(qrmodule.class);
        q.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA}, new int[] {-1});
        AppHost.idle();
        assertEquals("No permission...", AppHost.latestToast());
        // After a refusal the reader object exists but is not scanning, whereas in qrmoduleinv it
        // is never created.
        assertFalse(q._qrcrv.getObject().isScanning());
    }

    @Test
    public void eachScannedPackageIsAddedToPackListAndMenuOpens() throws Exception {
        // Two rounds in one process show that packList grows: each new screen appends to the
        // stored array instead of replacing it. Round n expects n entries, with its own tracking
        // number last.
        for (int n = 1; n <= 2; n++) {
            qrmodule q = openWithCamera();
            q._qrcrv.handOver(code("{\"trackingNumber\":\"TN-" + n + "\",\"weight\":2}"));
            AppHost.idle();
            JSONArray packs = new JSONArray(AppHost.setting("packList"));
            assertEquals(n, packs.length());
            assertEquals("TN-" + n, packs.getJSONObject(n - 1).getString("trackingNumber"));
            assertTrue(q.isFinishing());
            assertEquals(menu.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void emptyTrackingNumberAndNonJsonOrNonBase64CodesAreReported() {
        qrmodule q = openWithCamera();
        // The code is valid Base64 and valid JSON but has an empty tracking number: an alert
        // dialog appears and the screen stays open.
        q._qrcrv.handOver(code("{\"trackingNumber\":\"\"}"));
        AppHost.idle();
        assertEquals("Numero de tracking vacio", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(q.isFinishing());

        q = openWithCamera();
        // Base64 of text that is not JSON gets a toast, and packList stays empty because nothing
        // valid was read.
        q._qrcrv.handOver(code("not a package"));
        AppHost.idle();
        assertEquals("Formato incorrecto", AppHost.latestToast());
        assertFalse(q.isFinishing());
        assertEquals("", AppHost.setting("packList"));

        q = openWithCamera();
        // The toasts are reset so that the next check sees only this case's toast and not the
        // previous one with the same text.
        ShadowToast.reset();
        // Plain JSON that is not Base64-encoded is rejected with the same toast.
        q._qrcrv.handOver("{\"trackingNumber\":\"TN-1\"}");
        AppHost.idle();
        assertEquals("Formato incorrecto", AppHost.latestToast());
        assertFalse(q.isFinishing());
    }

    @Test
    public void validarGpsStartsTheGpsAndTheFixShowsTheScanner() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        qrmodule q = openWithCamera();
        // Even with the camera granted, the scanner stays hidden until a GPS location arrives.
        assertFalse(q._qrcrv.getVisible());
        q._btndenuevo.getObject().performClick();
        AppHost.idle();
        assertEquals("Wait, geting your location...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        AppHost.createStartedServices();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // One GPS satellite with svid 7, signal 31.5 dB-Hz, elevation 45 and azimuth 120, marked
        // as having ephemeris and almanac data and as used. The label lists its svid, signal, a
        // true flag, azimuth and elevation, in that order.
        shadowOf(lm).simulateGnssStatus(new GnssStatus.Builder().addSatellite(GnssStatus.CONSTELLATION_GPS, 7, 31.5f, 45f, 120f,
            true, true, true, false, 0f, false, 0f).build());
        AppHost.idle();
        assertEquals("Satellites:\n\n7 31.5 true  120 45", qrmodule._lblsatellites);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(13.1);
        fix.setLongitude(-59.6);
        shadowOf(lm).simulateLocation(fix);
        AppHost.idle();
        assertTrue(q._qrcrv.getVisible());
        // The location also closes the wait dialog.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The latitude and longitude labels are static fields that hold the values the screen
        // derives from the location; qrmoduleinv sends the same pair.
        assertEquals("13.6", qrmodule._lbllat);
        assertEquals("-59.36", qrmodule._lbllon);
    }

    @Test
    public void validarGpsAsksForThePermissionAndOpensTheLocationSettingsWhenGpsIsOff() {
        qrmodule q = openWithCamera();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The GPS is on but the location permission has not been granted, so clicking requests it.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        q._btndenuevo.getObject().performClick();
        AppHost.idle();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(q).getLastRequestedPermission().requestedPermissions[0]);

        // With the GPS off, the button shows a toast and opens the location settings, and the
        // reader keeps scanning meanwhile.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        q._btndenuevo.getObject().performClick();
        AppHost.idle();
        assertEquals("Please enable the GPS device...", AppHost.latestToast());
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        assertTrue(q._qrcrv.getObject().isScanning());
    }
}
