/*
 * Tests httpjob against the server: a multipart upload, the same image downloaded back as a
 * bitmap, and a request refused with 401. Each test resets the app, starts the server and opens
 * main, so main.processBA and main.getObject exist when jobs are created. await registers a Wait
 * For on the job and advances the main looper until it resumes.
 */
package tortatec.WM_BarbadosV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** httpjob's multipart post and bitmap, waited for as creatadevices waits for its upload. */
@RunWith(RobolectricTestRunner.class)
public class HttpJobTest {
    AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        AppHost.newProcess();
        host.startServer();
        AppHost.open(main.class);
    }

    @After
    public void tearDown() {
        host.stopServer();
    }

    /** Runs the job's request and waits for its own jobdone, as Wait For (…, job) does. */
    static httpjob await(httpjob job) throws Exception {
        // A one-element array, so the anonymous resumable sub can hand the finished job back to
        // this method.
        httpjob[] done = new httpjob[1];
        Common.WaitFor("jobdone", main.processBA, new BA.ResumableSub() {
            public void resume(BA ba, Object[] result) {
                done[0] = (httpjob) result[0];
            }
        }, job);
        AppHost.waitUntil(() -> done[0] != null);
        return done[0];
    }

    static httpjob job() throws Exception {
        httpjob j = new httpjob();
        // Empty job name, with main's object as the target that receives jobdone.
        j._initialize(main.processBA, "", main.getObject());
        return j;
    }

    @Test
    public void postsAPhotoAsMultipartAndDownloadsItAsABitmap() throws Exception {
        httpjob._multipartfiledata f = new httpjob._multipartfiledata();
        f.Initialize();
        f.Dir = Common.File.getDirAssets();
        f.FileName = "picture.png";
        f.KeyName = "image";
        f.ContentType = "image/png";
        httpjob up = job();
        // The empty Map sends no extra form fields, only the single file part named image.
        up._postmultipart(AppHost.setting("mediaServer") + "/uploadimg2.php", new Map(), Common.ArrayToList(new Object[] {f}));
        assertTrue(await(up)._success);
        // The upload endpoint's body must be exactly Success.
        assertEquals("Success", up._getstring());
        httpjob get = job();
        get._download(AppHost.setting("mediaServer") + "/images/picture.png");
        assertTrue(await(get)._getbitmap().getObject().getWidth() > 0);
    }

    @Test
    public void aRefusedRequestKeepsItsStatusAndBody() throws Exception {
        httpjob j = job();
        j._download(AppHost.setting("server") + "/device/unknown");
        // A bearer token the server does not accept, so the request is refused.
        j._getrequest().SetHeader("Authorization", "Bearer none");
        await(j);
        assertFalse(j._success);
        assertEquals(401, j._response.getStatusCode());
        // The body is passed as the failure message; the error text must be the server's JSON with
        // a "message" key, and _getstring must return the same text.
        assertTrue(j._errormessage, j._errormessage.contains("\"message\""));
        assertEquals(j._errormessage, j._getstring());
    }
}
