package tortatec.WM_BarbadosV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuScreenTest {
    @Before
    public void setUp() throws Exception {
        AppHost.newProcess();
    }

    @Test
    public void listsEachStoredInstallation() throws Exception {
        AppHost.setting("installerCreated", "[{\"deviceID\":\"d1\",\"deviceLabel\":\"L1\",\"installer\":\"Ann\",\"installer_email\":\"ann@x\",\"latitude\":13.1,\"longitude\":-59.6,\"installIMG\":\"http://img/1.png\",\"dateInstaller\":\"12/01/2026\",\"hourInstaller\":\"10:00:00\"},"
            + "{\"deviceID\":\"d2\",\"deviceLabel\":\"L2\",\"installer\":\"Bob\",\"installer_email\":\"bob@x\",\"latitude\":13.2,\"longitude\":-59.5,\"installIMG\":\"http://img/2.png\",\"dateInstaller\":\"12/02/2026\",\"hourInstaller\":\"11:00:00\"}]");
        menu m = AppHost.open(menu.class);
        System.out.println(AppHost.texts(m));
        assertEquals(2, m._listobject1._getsize());
        assertTrue(AppHost.texts(m).toString(), AppHost.texts(m).contains("My Installation Done"));
    }
}
