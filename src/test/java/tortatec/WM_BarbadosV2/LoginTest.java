/*
 * Drives the login screen main and then menu against the server that AppHost starts for each test,
 * and checks what ends up in the app's settings and which activity starts next. signIn fills
 * main's two text fields and clicks the Login button. The login and menu's own requests finish
 * asynchronously, so each test polls with AppHost.waitUntil before it reads settings, the latest
 * alert dialog or the next started intent. setUp calls AppHost.newProcess before it starts the
 * server, and tearDown stops the server, so every test begins with its own state.
 */
package tortatec.WM_BarbadosV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** main's login against the stand-in server, and what menu fetches once it opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * JUnit builds a new test instance for each test, so each test also gets its own host and
     * server.
     */
    AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        AppHost.newProcess();
        host.startServer();
    }

    @After
    public void tearDown() {
        host.stopServer();
    }

    /** Opens main, types the user and password and taps Login. */
    static void signIn(String user, String password) {
        main m = AppHost.open(main.class);
        m._txtuser.setText(user);
        m._txtpassword.setText(password);
        m._btningresar.getObject().performClick();
    }

    /**
     * Takes the next intent that the application recorded as started, or null when there is none;
     * each call consumes one entry.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String dialogMessage() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog extends AlertDialog, so it is excluded here: otherwise a showing wait
        // dialog would count as the answer and waitUntil would return before the server's message
        // arrives. Null means no message is shown yet.
        return d == null || d instanceof ProgressDialog ? null : String.valueOf(shadowOf(d).getMessage());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysOnMain() throws Exception {
        signIn("installer@example.com", "wrong");
        AppHost.waitUntil(() -> dialogMessage() != null);
        assertEquals("Invalid username or password", dialogMessage());
        // A failed login leaves the stored token empty.
        assertEquals("", AppHost.setting("userToken"));
        assertNull(nextStarted());
    }

    @Test
    public void rightPasswordSavesTheTokenAndMenuLoadsTheUserAndCustomers() throws Exception {
        signIn("installer@example.com", "secret");
        // The token is saved before menu starts, so waiting on it also makes the started activity
        // available.
        AppHost.waitUntil(() -> !setting("userToken").isEmpty());
        assertTrue(AppHost.openStarted() instanceof menu);
        // menu fetches the customers only after it opens, so this needs a wait of its own.
        AppHost.waitUntil(() -> !setting("customersList").isEmpty());
        assertEquals("a1b2c3d4-0000-4000-8000-000000000001", AppHost.setting("userID"));
        assertEquals("installer@example.com", AppHost.setting("email"));
        assertEquals("Ina Installer", AppHost.setting("name"));
        assertEquals("installer@example.com", AppHost.setting("username"));
        assertEquals("c0000000-0000-4000-8000-000000000001", AppHost.setting("customerId"));
        assertEquals("true", AppHost.setting("TokenOK"));
        String customers = AppHost.setting("customersList");
        assertTrue(customers, customers.contains("\"name\":\"Harbour Hotel\"") && customers.contains("\"id\":\"c0000000-0000-4000-8000-000000000002\""));
    }

    @Test
    public void menuWithABadTokenClearsTokenOKAndOpensMain() throws Exception {
        AppHost.setting("userToken", "not-a-token");
        AppHost.open(menu.class);
        // menu checks the token asynchronously; TokenOK turning "false" is the signal that it is
        // done and has started main.
        AppHost.waitUntil(() -> setting("TokenOK").equals("false"));
        assertEquals(main.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loginWithTheServerDownWarnsOfTheConnection() throws Exception {
        // With the server stopped, the login request cannot connect, so main shows its connection
        // message and starts nothing.
        host.stopServer();
        signIn("installer@example.com", "secret");
        AppHost.waitUntil(() -> dialogMessage() != null);
        assertEquals("Error Conecciton", dialogMessage());
        assertNull(nextStarted());
    }

    /**
     * Wraps the checked exception from AppHost.setting so the call can be used inside waitUntil
     * lambdas; MenuServerFlowsTest uses it too.
     */
    static String setting(String key) {
        try {
            return AppHost.setting(key);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
