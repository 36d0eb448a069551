/*
 * Opens each listed activity through AppHost and checks two things: that it became its class's
 * mostCurrent, and that it put views into its content root. It then loads every .json asset as a
 * layout into a fresh panel on a createbove screen. Before each test, AppHost runs newProcess,
 * starts its server and signs in; after each test, the server stops.
 */
package tortatec.WM_BarbadosV2;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.ViewGroup;

import anywheresoftware.b4a.objects.PanelWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every screen opens, and every layout file loads with its designer script. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * JUnit creates a new ScreensTest for every test method, so each test gets its own AppHost.
     */
    final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        AppHost.newProcess();
        host.startServer();
        host.signIn();
        // The permissions are granted on Robolectric's shadow application before any screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Test
    public void everyScreenOpensWithItsLayout() throws Exception {
        Class<?>[] screens = {main.class, creatadevices.class, qrmodule.class, qrmoduleinv.class, camaracapturem.class, codevaccine.class, createbove.class};
        for (Class<?> c : screens) {
            @SuppressWarnings("unchecked")
            Activity a = AppHost.open((Class<Activity>) c);
            // mostCurrent is read by reflection as a public static field, so a class without it
            // throws and fails the test.
            assertSame(c.getSimpleName(), a, c.getField("mostCurrent").get(null));
            // The first child of android.R.id.content must itself have children, and the class
            // name labels any failure.
            assertTrue(c.getSimpleName(), ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildCount() > 0);
        }
    }

    @Test
    public void everyLayoutFileLoadsAndRunsItsDesignerScript() throws Exception {
        createbove screen = AppHost.open(createbove.class);
        for (String file : RuntimeEnvironment.getApplication().getAssets().list("")) {
            if (!file.endsWith(".json"))
                continue;
            // Each file gets a new panel, so the child count reflects only that layout.
            PanelWrapper p = new PanelWrapper();
            p.Initialize(screen.activityBA, "");
            screen._activity.AddView(p.getObject(), 0, 0, 720, 1280);
            // This drops the five characters of ".json", so "main.json" loads as "main".
            p.LoadLayout(file.substring(0, file.length() - 5), screen.activityBA);
            assertTrue(file, p.getObject().getChildCount() > 0 || file.equals("stillpicture.json") || file.equals("itemeventchoose.json"));
        }
    }
}
