/*
 * Runs the login flow once and prints the screens. It resets the app, starts the server and opens
 * main, fills in the credentials and clicks the login button. It then waits for the stored token,
 * opens the activity that main started, and waits for the customer list before printing.
 * stopServer sits in finally, so it runs even when a step times out.
 */
package tortatec.WM_BarbadosV2;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: runs the launcher main under Robolectric against the stand-in server and its
 * sample data, prints what the screen shows, signs the sample user in and prints the screen that
 * opens. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    static void print(Activity a) {
        System.out.println("== " + a.getClass().getSimpleName() + " ==");
        for (String t : AppHost.texts(a))
            System.out.println("  " + t.replace("\n", "\n  "));
    }

    @Test
    public void start() throws Exception {
        AppHost.newProcess();
        AppHost host = new AppHost();
        host.startServer();
        try {
            main m = AppHost.open(main.class);
            print(m);
            m._txtuser.setText("installer@example.com");
            m._txtpassword.setText("secret");
            m._btningresar.getObject().performClick();
            AppHost.waitUntil(() -> !AppHost.setting("userToken").isEmpty());
            Activity next = AppHost.openStarted();
            AppHost.waitUntil(() -> !AppHost.setting("customersList").isEmpty());
            print(next);
        } finally {
            host.stopServer();
        }
    }
}
