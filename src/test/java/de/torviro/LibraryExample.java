/*
 * Runs through the library's features once and prints each result instead of asserting. It covers
 * bytes sealed and opened, a wrong password caught, files in the background and directly with
 * their events, streams, key generation and base64. Like the tests, it resets the app's statics,
 * builds a process BA and a BA targeting this object, and sets up an AES/CBC context before any
 * call. Each file step waits for its own event before the next step uses that step's output.
 */
package de.torviro;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.app.Application;

import anywheresoftware.b4a.BA;

import b4a.example.base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tortatec.WM_BarbadosV2.AppHost;

/**
 * The libraries' example, run by the README (not part of the test suite):
 * mvn -q test -Dtest=LibraryExample -Dsurefire.failIfNoSpecifiedTests=false
 * This object is the module whose subs get the events of the Alice named "alice".
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
    /**
     * Filled by the two subs below; awaitEvent prints the newest entry by index.
     */
    private final ArrayList<String> events = new ArrayList<String>();

    public void _alice_encrypt(boolean success, String dir, String name) {
        events.add("alice_encrypt(" + success + ", " + name + ")");
    }

    public void _alice_decrypt(boolean success, String dir, String name) {
        events.add("alice_decrypt(" + success + ", " + name + ")");
    }

    /** Runs the main thread until the next event has arrived, and prints it. */
    private void awaitEvent() throws InterruptedException {
        // The size is taken before waiting, so exactly one more event is awaited and printed; with
        // two events recorded it waits for a third and prints events.get(2).
        int n = events.size();
        AppHost.waitUntil(() -> events.size() > n);
        System.out.println("  event " + events.get(n));
    }

    @Test
    public void run() throws Exception {
        AppHost.newProcess();
        Application app = RuntimeEnvironment.getApplication();
        BA processBA = new BA(app, null, null, "de.torviro", "de.torviro.LibraryExample");
        // This BA targets this object, so events raised for "Alice" find the subs registered by
        // loadHtSubs.
        BA ba = new BA(processBA, this, null, "de.torviro.LibraryExample");
        ba.loadHtSubs(LibraryExample.class);

        AliceContextBuilderwrapper builder = new AliceContextBuilderwrapper();
        builder.Initialize(ba, "builder");
        builder.setAlgorithm("AES");
        builder.setMode("CBC");
        builder.setPadding("PKCS5_PADDING");
        builder.setKeyLength("BITS_256");
        builder.setPbkdf("PBKDF_2_WITH_HMAC_SHA_256");
        // Ten times the iteration count used by the tests.
        builder.setIterations(10000);
        builder.setMacAlgorithm("HMAC_SHA_256");
        Alicewrapper alice = new Alicewrapper();
        alice.Initialize(ba, "Alice", builder.build());
        String password = "s3cret";

        byte[] sealed = alice.encryptBytes("Meter 4711 installed".getBytes(UTF_8), password);
        System.out.println("bytes:  " + sealed.length + " bytes sealed, back: "
            + new String(alice.decryptBytes(sealed, password), UTF_8));
        try {
            // A wrong password throws GeneralSecurityException; it is printed and the example goes
            // on.
            alice.decryptBytes(sealed, "wrong");
        } catch (java.security.GeneralSecurityException e) {
            System.out.println("bytes with a wrong password: " + e);
        }

        String dir = app.getFilesDir().getPath();
        Files.write(Paths.get(dir, "report.txt"), "Device d1 at 13.1, -59.6".getBytes(UTF_8));
        System.out.println("file in the background:");
        alice.encryptFile(dir, "report.txt", dir, "report.enc", password);
        awaitEvent();
        // Started only after the encrypt event, because it reads report.enc, which the background
        // encryption writes.
        alice.decryptFile(ba, dir, "report.enc", dir, "report.back.txt", password);
        awaitEvent();
        System.out.println("  back: " + new String(Files.readAllBytes(Paths.get(dir, "report.back.txt")), UTF_8));
        // Reuses the same sealed file with the wrong password, so the printed event carries false
        // and the name report.wrong.txt.
        alice.decryptFile(ba, dir, "report.enc", dir, "report.wrong.txt", "wrong");
        awaitEvent();

        System.out.println("file directly:");
        alice.encryptFile2(dir, "report.txt", dir, "report2.enc", password);
        // encryptFile2 still raises its event, and waiting for it keeps the printed lines in step
        // with the event list.
        awaitEvent();
        alice.decryptFile2(ba, dir, "report2.enc", dir, "report2.back.txt", password);
        awaitEvent();
        System.out.println("  back: " + new String(Files.readAllBytes(Paths.get(dir, "report2.back.txt")), UTF_8));

        ByteArrayOutputStream sealedStream = new ByteArrayOutputStream();
        alice.encryptStream(new ByteArrayInputStream("Photo of the installation".getBytes(UTF_8)), sealedStream, password);
        ByteArrayOutputStream back = new ByteArrayOutputStream();
        alice.decryptStream(new ByteArrayInputStream(sealedStream.toByteArray()), back, password.toCharArray());
        System.out.println("stream: " + sealedStream.size() + " bytes sealed, back: " + back.toString("UTF-8"));

        byte[] key = alice.generateKey("AES", "BITS_256");
        // generateKey returns bytes, so 32 bytes print as 256 bits.
        System.out.println("key:    " + key.length * 8 + " bits");

        base64 b64 = new base64();
        b64._initialize(ba);
        String encoded = b64._stringtobase64("Grüße aus Bridgetown");
        System.out.println("base64: " + encoded + " -> " + b64._base64tostring(encoded));
    }
}
