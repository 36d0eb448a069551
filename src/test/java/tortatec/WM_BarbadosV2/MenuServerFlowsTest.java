/*
 * Exercises menu's tabs after a real sign-in against the server: the customers tab with its device
 * search, the devices tab and the profile tab. openMenu reuses LoginTest.signIn and takes the menu
 * that started, then waits until customersList is stored and no dialog is showing, so the first
 * click lands on an idle screen. Every tab fills its list from an asynchronous request, so
 * expectRows polls the rows as the screen shows them until they match. tapRow clicks a row's panel
 * and idles the main looper, and started reads the class of the next recorded intent.
 */
package tortatec.WM_BarbadosV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** menu's tabs against the stand-in server, signed in as the sample installer. */
@RunWith(RobolectricTestRunner.class)
public class MenuServerFlowsTest {
    AppHost host = new AppHost();
    /**
     * Set by openMenu; every helper reads the list from here, so a test that reopens must call
     * openMenu again to refresh it.
     */
    menu m;

    @Before
    public void setUp() throws Exception {
        AppHost.newProcess();
        host.startServer();
        openMenu();
    }

    /** Signs the sample installer in and opens menu once it has stored the customers. */
    void openMenu() throws Exception {
        LoginTest.signIn("installer@example.com", "secret");
        AppHost.waitUntil(() -> !LoginTest.setting("userToken").isEmpty());
        m = (menu) AppHost.openStarted();
        AppHost.waitUntil(() -> !LoginTest.setting("customersList").isEmpty() && !busy());
    }

    @After
    public void tearDown() {
        host.stopServer();
    }

    /**
     * Busy means the latest dialog is still showing, which includes the wait dialog shown during
     * requests.
     */
    static boolean busy() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    /** Each list row as the screen shows it: its texts joined by " | ". */
    List<String> rows() {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < m._listobject1._getsize(); i++)
            out.add(String.join(" | ", AppHost.texts(m._listobject1._getpanel(i).getObject())));
        return out;
    }

    /** Waits until the list shows these rows and the screen is no longer busy. */
    void expectRows(String... expected) throws Exception {
        try {
            // Also requiring not busy keeps the next click from landing while a request is still
            // running.
            AppHost.waitUntil(() -> rows().equals(List.of(expected)) && !busy());
        } catch (AssertionError e) {
            // On timeout, assertEquals runs first so that the failure shows the actual rows; the
            // original error is rethrown only if the rows happen to match by then.
            assertEquals(List.of(expected), rows());
            throw e;
        }
    }

    void tapRow(int i) {
        m._listobject1._getpanel(i).getObject().performClick();
        AppHost.idle();
    }

    String started() {
        return LoginTest.nextStarted().getComponent().getClassName();
    }

    @Test
    public void customersTabListsCustomersAndTheirDevicesWithSearch() throws Exception {
        m._btnm2.getObject().performClick();
        expectRows("Harbour Hotel", "Coral Villas");
        tapRow(0);
        assertTrue(m._txtfind.getObject().isShown() && m._btnfind.getObject().isShown());
        expectRows("Device Name: bove-meter-02");
        m._txtfind.setText("meter");
        m._btnfind.getObject().performClick();
        // The search for "meter" lists both devices whose names contain it, including one that the
        // customer's own list above did not show.
        expectRows("Device Name: Bove-meter-01", "Device Name: bove-meter-02");
        tapRow(0);
        // Row 0 is now Bove-meter-01, which counts as installed, so tapping it only shows a toast.
        assertEquals("This Device is installed :)", AppHost.latestToast());
        // Emptying the search text alone, with no click on find, brings back the customer's own
        // list.
        m._txtfind.setText("");
        expectRows("Device Name: bove-meter-02");
    }

    @Test
    public void namesWithQuotesAndBackslashesAreStoredAndListed() throws Exception {
        host.stopServer();
        // The test restarts with a new process, an empty token and customer list, and a server
        // loaded from a copy of the sample data. String.replace leaves the text unchanged when
        // there is no match, so these patterns must match the file's exact spacing.
        AppHost.newProcess();
        AppHost.setting("userToken", "");
        AppHost.setting("customersList", "");
        Path data = Files.createTempFile("names", ".json");
        // The Java literal \\\" writes \" into the JSON, an escaped quote, and \\\\ writes \\,
        // which parses to a single backslash. So the names become Harbour "Blue" Hotel and
        // bove-meter-02 \ east.
        Files.writeString(data, Files.readString(Paths.get("stubs/standin/sample-data.json"))
            .replace("\"name\": \"Harbour Hotel\"", "\"name\": \"Harbour \\\"Blue\\\" Hotel\"")
            .replace("\"name\": \"bove-meter-02\"", "\"name\": \"bove-meter-02 \\\\ east\""));
        host.startServer(data);
        openMenu();
        m._btnm2.getObject().performClick();
        expectRows("Harbour \"Blue\" Hotel", "Coral Villas");
        tapRow(0);
        expectRows("Device Name: bove-meter-02 \\ east");
    }

    @Test
    public void tappingADeviceNotInstalledOpensCreatadevices() throws Exception {
        m._btnm2.getObject().performClick();
        tapRow(1);
        expectRows("Device Name: bove-meter-10");
        tapRow(0);
        // The second customer's device that is not installed is stored as installDeviceSelected
        // before creatadevices starts.
        assertEquals("d0000000-0000-4000-8000-000000000004", AppHost.setting("installDeviceSelected"));
        assertEquals(creatadevices.class.getName(), started());
    }

    @Test
    public void devicesTabListsCreateDeviceAndOwnBoveDevices() throws Exception {
        m._btnm3.getObject().performClick();
        // The devices tab puts a Create Device row ahead of the device rows, and that row opens
        // createbove.
        expectRows("Create Device", "Bove-meter-01", "bove-meter-02");
        tapRow(0);
        assertEquals(createbove.class.getName(), started());
    }

    @Test
    public void profileTabShowsTheUserAndSignsOut() throws Exception {
        m._btnm4.getObject().performClick();
        // Label and value are joined by " | " within a row; the version row and the sign-out row
        // come last, and the sign-out row is index 3.
        expectRows("USER DATA: | Ina Installer", "Email User: | installer@example.com", "Version:  0.0.4", "    Sign Out:");
        tapRow(3);
        // Signing out empties the token and userData and sets TokenOK to "false" before main
        // starts.
        assertEquals("", AppHost.setting("userToken"));
        assertEquals("", AppHost.setting("userData"));
        assertEquals("false", AppHost.setting("TokenOK"));
        assertEquals(main.class.getName(), started());
    }
}
