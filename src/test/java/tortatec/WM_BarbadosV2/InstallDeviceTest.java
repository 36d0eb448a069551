/*
 * Tests the device installation screen, creatadevices, end to end against the server. The screen
 * must first pass the session check; it then loads the chosen device, gets a location under
 * controlled permission and provider state, and takes a photo through camaracapturem. Register
 * uploads the photo and stores the device attributes, and the back key asks before leaving. Each
 * test resets the app and starts the server. open stores a signed-in session and the chosen device
 * in settings before building the screen, and helpers supply GPS data and drive the camera round
 * trip.
 */
package tortatec.WM_BarbadosV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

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
import org.robolectric.shadows.ShadowDialog;

/** Installing a device in creatadevices: the session gate, the device, GPS, the photo, Register and back. */
@RunWith(RobolectricTestRunner.class)
public class InstallDeviceTest {
    /**
     * The device chosen before opening; the expected name bove-meter-02 and label Kitchen meter
     * come from the sample data for this ID.
     */
    static final String D1 = "d0000000-0000-4000-8000-000000000001";
    final AppHost host = new AppHost();
    /**
     * Kept so takePhoto can pause and resume the screen around the camera activity.
     */
    ActivityController<creatadevices> screen;
    creatadevices c;

    @Before
    public void setUp() throws Exception {
        AppHost.newProcess();
        host.startServer();
    }

    @After
    public void tearDown() {
        host.stopServer();
    }

    private static String nextStarted() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Removes the intent it reads; explicit intents give their class name, and implicit ones,
        // such as the location settings, give their action.
        return i.getComponent() != null ? i.getComponent().getClassName() : i.getAction();
    }

    private static LocationManager gps() {
        return RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
    }

    /** Logged in, with the device chosen in menu, settings as the app stores them; then creatadevices opens. */
    private void open(String device) throws Exception {
        // The settings are written before the activity is built, so the screen finds the session,
        // user and device when it is created.
        host.signIn();
        AppHost.setting("name", "Ina Installer");
        AppHost.setting("email", "installer@example.com");
        AppHost.setting("customerId", "c0000000-0000-4000-8000-000000000001");
        AppHost.setting("installDeviceSelected", device);
        screen = Robolectric.buildActivity(creatadevices.class).setup();
        AppHost.idle();
        c = screen.get();
    }

    private void openLoaded() throws Exception {
        open(D1);
        // A filled name field shows that the device data has arrived.
        AppHost.waitUntil(() -> c._txtname.getText().length() > 0);
    }

    /** Get GPS, with the location permission given. */
    private void getGps() throws Exception {
        // The permission is granted and the provider enabled before the click, so getting GPS goes
        // straight to the location request; the service it starts is then created, since
        // Robolectric only records it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(gps()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        c._btngetgps.getObject().performClick();
        AppHost.idle();
        AppHost.createStartedServices();
    }

    private static void fix(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        // Delivers the location to registered GPS listeners, and idle runs whatever they post.
        shadowOf(gps()).simulateLocation(l);
        AppHost.idle();
    }

    /** The photo button, then the camera screen's button; creatadevices comes back to the front. */
    private camaracapturem takePhoto() throws Exception {
        // Cleared first, so openStarted picks the camera's intent and not one started earlier.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        c._btngetphoto.getObject().performClick();
        AppHost.idle();
        // The pause and resume mirror creatadevices going behind the camera and coming back to the
        // front.
        screen.pause();
        camaracapturem cam = (camaracapturem) AppHost.openStarted();
        cam._btntakepicture.getObject().performClick();
        AppHost.idle();
        screen.resume();
        AppHost.idle();
        return cam;
    }

    @Test
    public void withoutAValidSessionMainOpensInstead() throws Exception {
        AppHost.setting("installDeviceSelected", D1);
        AppHost.open(creatadevices.class);
        // No session at all: main is started instead.
        assertEquals(main.class.getName(), nextStarted());

        host.signIn();
        // A token without TokenOK "true" counts as no session either.
        AppHost.setting("TokenOK", "false");
        AppHost.open(creatadevices.class);
        assertEquals(main.class.getName(), nextStarted());
    }

    @Test
    public void loadsTheChosenDevice() throws Exception {
        openLoaded();
        assertEquals("bove-meter-02", c._txtname.getText());
        assertEquals("Kitchen meter", c._txtlastname.getText());
        assertEquals("Device data obtained successfully.", AppHost.latestToast());
    }

    @Test
    public void anUnknownDeviceOrADeadSessionShowsTheServersMessage() throws Exception {
        open("no-such-device");
        // The server's message is shown as a toast, and the name field stays empty.
        AppHost.waitUntil(() -> AppHost.latestToast().equals("Requested item wasn't found!"));
        assertEquals("", c._txtname.getText());

        // A token the server refuses: the app sets TokenOK to "false" and sends the user to main.
        AppHost.setting("userToken", "expired");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppHost.open(creatadevices.class);
        AppHost.waitUntil(() -> AppHost.latestToast().startsWith("Authentication failed"));
        assertEquals("false", AppHost.setting("TokenOK"));
        assertEquals(main.class.getName(), nextStarted());
    }

    @Test
    public void getGpsShowsTheFixThePhotoPanelsAndRegister() throws Exception {
        openLoaded();
        // Register stays hidden until a location has arrived.
        assertEquals(View.GONE, c._btningresar.getObject().getVisibility());
        getGps();
        // A single satellite whose status must appear in the label as number 7, signal 23.456
        // rounded to 23.46, and a true flag.
        shadowOf(gps()).simulateGnssStatus(new GnssStatus.Builder().addSatellite(GnssStatus.CONSTELLATION_GPS, 7, 23.456f, 45, 180, true, true, true, false, 0, false, 0).build());
        AppHost.idle();
        assertTrue(creatadevices._lblsatellites, creatadevices._lblsatellites.contains("7 23.46 true"));
        fix(13.0975, -59.6167);
        assertEquals("Latitude: 13.0975\nLongitude: -59.6167", c._lbgps.getText());
        for (View v : new View[] {c._panel2.getObject(), c._panel3.getObject(), c._btningresar.getObject()})
            assertEquals(View.VISIBLE, v.getVisibility());
        // The first fix stops the GPS: a later one changes nothing.
        fix(1, 1);
        assertEquals("Latitude: 13.0975\nLongitude: -59.6167", c._lbgps.getText());
    }

    @Test
    public void getGpsAsksForThePermissionAndOpensTheLocationSettingsWhenGpsIsOff() throws Exception {
        openLoaded();
        shadowOf(gps()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        c._btngetgps.getObject().performClick();
        AppHost.idle();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(c).getLastRequestedPermission().requestedPermissions[0]);
        // The answer -1 is a denial, given after the click requested the fine-location permission.
        c.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {-1});
        AppHost.idle();
        // Refused: no location is coming, so no wait dialog that cannot be closed.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shown != null && shown.isShowing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The permission is granted but the GPS provider is off, which must give the toast and
        // open the location settings.
        shadowOf(gps()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        c._btngetgps.getObject().performClick();
        AppHost.idle();
        assertEquals("Please enable the GPS device.", AppHost.latestToast());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted());
    }

    @Test
    public void photoButtonNeedsBothFieldsThenTheCameraPictureIsShown() throws Exception {
        openLoaded();
        // An empty label field stops the photo and shows an alert instead of opening the camera.
        c._txtlastname.setText("");
        c._btngetphoto.getObject().performClick();
        AppHost.idle();
        assertEquals("Please, into the ID name, and name", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        c._txtlastname.setText("Kitchen meter");
        camaracapturem cam = takePhoto();
        assertTrue(cam.isFinishing());
        // The camera screen records the photo's location in the dataDir and dataFile settings, and
        // the shown bitmap must match that file.
        File photo = new File(AppHost.setting("dataDir"), AppHost.setting("dataFile"));
        assertTrue(photo.getName().endsWith(".jpg"));
        assertTrue(c._imgtakeinstall.getBitmap().sameAs(BitmapFactory.decodeFile(photo.getPath())));
    }

    @Test
    public void registerUploadsThePhotoStoresTheAttributesAndListsTheInstallation() throws Exception {
        openLoaded();
        getGps();
        fix(13.0975, -59.6167);
        c._btningresar.getObject().performClick();
        // Register before any photo only shows a toast.
        AppHost.idle();
        assertEquals("Take a photo installed please.", AppHost.latestToast());

        takePhoto();
        String file = AppHost.setting("dataFile");
        byte[] picture = Files.readAllBytes(new File(AppHost.setting("dataDir"), file).toPath());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        c._btningresar.getObject().performClick();
        // dataFile turning into picture.png is what this test waits on to know that Register has
        // finished.
        AppHost.waitUntil(() -> AppHost.setting("dataFile").equals("picture.png"));

        JSONObject state = new JSONObject(host.server.state());
        // The server keeps uploads by file name as base64, which must decode to the photo bytes
        // taken from the phone.
        assertTrue(java.util.Arrays.equals(picture, Base64.getDecoder().decode(state.getJSONObject("uploads").getString(file))));
        JSONObject attributes = state.getJSONArray("devices").getJSONObject(0).getJSONObject("attributes");
        // Exactly eleven attributes, each checked below; dates and hours are only checked for
        // presence.
        assertEquals(11, attributes.length());
        assertEquals(13.0975, attributes.getDouble("latitude"), 0);
        assertEquals(-59.6167, attributes.getDouble("longitude"), 0);
        assertEquals(host.server.url() + "/images/" + file, attributes.getString("installIMG"));
        assertEquals("Ina Installer", attributes.getString("installer"));
        assertEquals("installer@example.com", attributes.getString("installer_email"));
        assertEquals(file, attributes.getString("photoInPhone"));
        assertEquals("bove-meter-02", attributes.getString("deviceID"));
        assertEquals("Kitchen meter", attributes.getString("deviceLabel"));
        assertTrue(attributes.getBoolean("installed"));
        assertTrue(attributes.has("dateInstaller") && attributes.has("hourInstaller"));
        // The installerCreated setting must hold one entry equal to the attributes the server
        // stored.
        JSONArray created = new JSONArray(AppHost.setting("installerCreated"));
        assertEquals(1, created.length());
        assertEquals(attributes.toString(), created.getJSONObject(0).toString());

        // Register starts menu, which must list the new installation with its latitude.
        menu m = (menu) AppHost.openStarted();
        assertEquals(1, m._listobject1._getsize());
        assertTrue(String.join("|", AppHost.texts(m._listobject1._getpanel(0).getObject())).contains("Latitude: 13.0975"));
        AppHost.waitUntil(() -> !AppHost.setting("customersList").isEmpty());
        // The second menu button, then the first entry, leads to the device list.
        m._btnm2.getObject().performClick();
        AppHost.idle();
        m._listobject1._getpanel(0).getObject().performClick();
        // The menu's own start-up replies may close the wait dialog early: the device list has its title once it is loading.
        AppHost.waitUntil(() -> "Choose Device To Install".equals(m._lbtittleobject1.getText()) && !ShadowDialog.getLatestDialog().isShowing());
        // The list is empty until a search is made.
        assertEquals(0, m._listobject1._getsize());
        m._txtfind.setText("bove-meter-02");
        m._btnfind.getObject().performClick();
        AppHost.waitUntil(() -> m._listobject1._getsize() == 1);
        m._listobject1._getpanel(0).getObject().performClick();
        AppHost.idle();
        // Choosing the device that is now installed shows this toast.
        assertEquals("This Device is installed :)", AppHost.latestToast());
    }

    @Test
    public void backKeyAsksAndYesOpensMenuNoStays() throws Exception {
        openLoaded();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Answering no keeps the screen open and starts nothing.
        back(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Are you sure to exit of the intaller process?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(c.isFinishing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        back(DialogInterface.BUTTON_POSITIVE);
        assertEquals(menu.class.getName(), nextStarted());
        assertTrue(c.isFinishing());
    }

    /** The back key, with the given answer to its question. */
    private void back(int button) {
        c.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The click is posted rather than made at once, so it runs during idle, after the dialog
        // shown by the key has been created.
        new Handler(Looper.getMainLooper()).post(() -> ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick());
        AppHost.idle();
    }
}
