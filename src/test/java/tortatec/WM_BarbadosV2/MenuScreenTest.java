/*
 * Checks the menu screen's own parts for a signed-in user: the installation rows built from the
 * installerCreated setting, the toast shown when there are none, the question that a row's button
 * raises, and the web button. setUp starts the server and signs in through AppHost so that menu
 * can load its customers. openMenu then waits for customersList before any assertion, because menu
 * stores it after it opens. Each test writes installerCreated itself, either before menu opens or
 * before tab one is clicked.
 */
package tortatec.WM_BarbadosV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The menu's installation list, its photo question and its bottom buttons. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreenTest {
    /**
     * Two installation records in the JSON shape that the rows read. The second record's fields
     * are matched piece by piece in its row, and the first record's deviceLabel and installIMG
     * show up in the photo question and in the view intent.
     */
    static final String TWO = "[{\"deviceID\":\"d1\",\"deviceLabel\":\"L1\",\"installer\":\"Ann\",\"installer_email\":\"ann@x\",\"latitude\":13.1,\"longitude\":-59.6,\"installIMG\":\"http://img/1.png\",\"dateInstaller\":\"12/01/2026\",\"hourInstaller\":\"10:00:00\"},"
        + "{\"deviceID\":\"d2\",\"deviceLabel\":\"L2\",\"installer\":\"Bob\",\"installer_email\":\"bob@x\",\"latitude\":13.2,\"longitude\":-59.5,\"installIMG\":\"http://img/2.png\",\"dateInstaller\":\"12/02/2026\",\"hourInstaller\":\"11:00:00\"}]";
    final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        AppHost.newProcess();
        host.startServer();
        host.signIn();
    }

    @After
    public void tearDown() {
        host.stopServer();
    }

    private menu openMenu() throws Exception {
        menu m = AppHost.open(menu.class);
        AppHost.waitUntil(() -> !AppHost.setting("customersList").isEmpty());
        return m;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Depth-first search that returns the view itself when it is a Button, else the first Button
     * found among its descendants, else null. It is used to reach the button inside a list row's
     * panel.
     */
    private static Button button(View v) {
        if (v instanceof Button)
            return (Button) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i));
                if (b != null)
                    return b;
            }
        return null;
    }

    @Test
    public void showsTitleButtonsAndOneRowPerInstallation() throws Exception {
        AppHost.setting("installerCreated", TWO);
        menu m = openMenu();
        ArrayList<String> texts = AppHost.texts(m);
        assertTrue(texts.contains("My Installation Done"));
        for (View b : new View[] {m._btnm1.getObject(), m._btnm2.getObject(), m._btnm3.getObject(), m._btnm4.getObject(), m._btnqr.getObject()})
            assertEquals(View.VISIBLE, b.getVisibility());
        // There is one row per record, so panel index 1 is the second record.
        assertEquals(2, m._listobject1._getsize());
        // The row's texts are joined into one string so that each expected fragment can be looked
        // for in it.
        String row = String.join("|", AppHost.texts(m._listobject1._getpanel(1).getObject()));
        for (String part : new String[] {"Bob", "bob@x", "Latitude: 13.2", "Longitude: -59.5", "URL: http://img/2.png", "Date Installer: 12/02/2026", "Hour Installer: 11:00:00"})
            assertTrue(row, row.contains(part));
    }

    @Test
    public void noInstallationsSaysSoAndTabOneRebuildsTheList() throws Exception {
        menu m = openMenu();
        // No installerCreated setting was written, so the list is empty and menu says so in a
        // toast.
        assertEquals("No found, instalations data in the device", AppHost.latestToast());
        assertEquals(0, m._listobject1._getsize());
        // The setting is written only after menu has opened, which shows that clicking tab one
        // reads it again instead of reusing what was read at start.
        AppHost.setting("installerCreated", TWO);
        m._btnm1.getObject().performClick();
        AppHost.idle();
        assertEquals(2, m._listobject1._getsize());
    }

    @Test
    public void photoQuestionOpensTheRowsPhotoOnYesOnly() throws Exception {
        AppHost.setting("installerCreated", TWO);
        menu m = openMenu();
        // Drops the intents started while menu opened, so nextStarted below sees only what the
        // dialog's buttons start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        button(m._listobject1._getpanel(0).getObject()).performClick();
        AppHost.idle();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to view at the Instalation L1 Photo ?", shadowOf(d).getMessage().toString());
        // The neutral button is the "no" answer: it starts nothing.
        d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppHost.idle();
        assertNull(nextStarted());

        // The same row's button is asked again, and this time the positive button starts an
        // ACTION_VIEW intent on that row's installIMG address.
        button(m._listobject1._getpanel(0).getObject()).performClick();
        AppHost.idle();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        Intent i = nextStarted();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://img/1.png", i.getDataString());
    }

    @Test
    public void webButtonOpensTheVendorSite() throws Exception {
        menu m = openMenu();
        // Drops the intents from opening so that the next one is the web button's view intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        m._btnqr.getObject().performClick();
        AppHost.idle();
        assertEquals("https://www.vendor-site.example", nextStarted().getDataString());
    }
}
