/*
 * Tests Alicewrapper's encryption under Robolectric: byte arrays, streams, files in the background
 * and directly, key generation, and the base64 module. setUp resets the app's statics and builds a
 * BA whose event target is this object. It then sets up an AES/CBC context with PBKDF2 and an HMAC
 * through AliceContextBuilderwrapper, and writes a known plaintext file into the app's files
 * directory. File operations report through the _alice_encrypt and _alice_decrypt subs, which
 * append to events. The tests wait for a total count of events and then compare the whole list in
 * arrival order.
 */
package de.torviro;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;

import b4a.example.base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tortatec.WM_BarbadosV2.AppHost;

@RunWith(RobolectricTestRunner.class)
public class AlicewrapperTest {
    /**
     * One line per raised event, holding the outcome and the output file name, so a single
     * comparison of events.toString() checks both results and their order.
     */
    private final ArrayList<String> events = new ArrayList<String>();
    private BA ba;
    private Alicewrapper alice;
    private String dir;

    /**
     * Found by name after loadHtSubs, matching the event name "Alice" given to Initialize; the dir
     * argument is not recorded.
     */
    public void _alice_encrypt(boolean success, String dir, String name) {
        events.add("encrypt " + success + " " + name);
    }

    public void _alice_decrypt(boolean success, String dir, String name) {
        events.add("decrypt " + success + " " + name);
    }

    @Before
    public void setUp() throws Exception {
        AppHost.newProcess();
        // The inner BA carries the application context and the outer one targets this object, so
        // events raised through ba reach the subs that loadHtSubs registers from this class.
        ba = new BA(new BA(RuntimeEnvironment.getApplication(), null, null, "de.torviro", "de.torviro.test"), this, null, "de.torviro.test");
        ba.loadHtSubs(AlicewrapperTest.class);
        AliceContextBuilderwrapper builder = new AliceContextBuilderwrapper();
        builder.Initialize(ba, "builder");
        builder.setAlgorithm("AES");
        builder.setMode("CBC");
        builder.setPadding("PKCS5_PADDING");
        builder.setKeyLength("BITS_256");
        builder.setPbkdf("PBKDF_2_WITH_HMAC_SHA_256");
        // Iterations of the password-based derivation; the count is well below the example's
        // 10000.
        builder.setIterations(1000);
        builder.setMacAlgorithm("HMAC_SHA_256");
        alice = new Alicewrapper();
        alice.Initialize(ba, "Alice", builder.build());
        dir = RuntimeEnvironment.getApplication().getFilesDir().getPath();
        // Rewritten before every test, so each file test starts from these exact contents and
        // compares back.txt with the same string.
        Files.write(Paths.get(dir, "plain.txt"), "Device d1 at 13.1, -59.6".getBytes(UTF_8));
    }

    /**
     * The count is cumulative over the test, so awaitEvents(2) after awaitEvents(1) waits for one
     * more event; waitUntil also requires no running BA task and an idle main looper, and fails
     * after 10 seconds.
     */
    private void awaitEvents(int n) throws InterruptedException {
        AppHost.waitUntil(() -> events.size() >= n);
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(Paths.get(dir, name)), UTF_8);
    }

    @Test
    public void bytesComeBackAndEachCipherTextHasItsOwnIv() throws Exception {
        byte[] plain = "Meter 4711".getBytes(UTF_8);
        byte[] first = alice.encryptBytes(plain, "pw");
        // Two encryptions of the same bytes under the same password must differ, yet decrypting
        // the first still returns the original bytes.
        assertFalse(java.util.Arrays.equals(first, alice.encryptBytes(plain, "pw")));
        assertArrayEquals(plain, alice.decryptBytes(first, "pw"));
    }

    @Test
    public void decryptBytesThrowsOnAWrongPasswordOrAlteredData() throws Exception {
        byte[] sealed = alice.encryptBytes("Meter 4711".getBytes(UTF_8), "pw");
        assertThrows(GeneralSecurityException.class, () -> alice.decryptBytes(sealed, "wrong"));
        // Flips the lowest bit of the middle byte; with a MAC configured, decryption must throw
        // rather than return altered plaintext.
        sealed[sealed.length / 2] ^= 1;
        assertThrows(GeneralSecurityException.class, () -> alice.decryptBytes(sealed, "pw"));
    }

    @Test
    public void fileInTheBackgroundComesBackWithEventsTrue() throws Exception {
        alice.encryptFile(dir, "plain.txt", dir, "plain.enc", "pw");
        awaitEvents(1);
        // decryptFile takes the BA as its first argument while encryptFile does not; it starts
        // only after the first event, so plain.enc is complete.
        alice.decryptFile(ba, dir, "plain.enc", dir, "back.txt", "pw");
        awaitEvents(2);
        assertEquals("[encrypt true plain.enc, decrypt true back.txt]", events.toString());
        assertEquals("Device d1 at 13.1, -59.6", read("back.txt"));
    }

    @Test
    public void backgroundFileFailuresRaiseTheirEventWithFalse() throws Exception {
        // A valid sealed file is written synchronously, so the wrong password is the only reason
        // this decryption can fail.
        Files.write(Paths.get(dir, "plain.enc"), alice.encryptBytes("x".getBytes(UTF_8), "pw"));
        alice.decryptFile(ba, dir, "plain.enc", dir, "back.txt", "wrong");
        awaitEvents(1);
        // The failure reaches the sub as success false, while the exception itself is kept as BA's
        // last exception.
        assertTrue(BA.getLastException() instanceof GeneralSecurityException);
        // A source file that does not exist gives encrypt false, reported with the output name.
        alice.encryptFile(dir, "missing.txt", dir, "missing.enc", "pw");
        awaitEvents(2);
        assertEquals("[decrypt false back.txt, encrypt false missing.enc]", events.toString());
    }

    @Test
    public void fileDirectlyComesBackWithEventsTrue() throws Exception {
        alice.encryptFile2(dir, "plain.txt", dir, "plain.enc", "pw");
        alice.decryptFile2(ba, dir, "plain.enc", dir, "back.txt", "pw");
        // back.txt is read before any wait, so decryptFile2 has finished writing when it returns;
        // the two events still arrive later and are awaited afterwards.
        assertEquals("Device d1 at 13.1, -59.6", read("back.txt"));
        awaitEvents(2);
        assertEquals("[encrypt true plain.enc, decrypt true back.txt]", events.toString());
    }

    @Test
    public void streamComesBack() throws Exception {
        ByteArrayOutputStream sealed = new ByteArrayOutputStream(), back = new ByteArrayOutputStream();
        alice.encryptStream(new ByteArrayInputStream("Photo".getBytes(UTF_8)), sealed, "pw");
        // decryptStream takes the password as a char array, while encryptStream takes a String.
        alice.decryptStream(new ByteArrayInputStream(sealed.toByteArray()), back, "pw".toCharArray());
        assertEquals("Photo", back.toString("UTF-8"));
    }

    @Test
    public void generateKeyGivesAKeyOfTheAskedLength() throws Exception {
        // BITS_192 asks for 192 bits, so the key has 192 / 8 = 24 bytes.
        assertEquals(24, alice.generateKey("AES", "BITS_192").length);
    }

    @Test
    public void base64TurnsAStringIntoBase64AndBack() throws Exception {
        base64 b64 = new base64();
        b64._initialize(ba);
        // The base64 module is initialized with the same ba and must turn this non-ASCII string
        // into this fixed text and back.
        assertEquals("R3LDvMOfZQ==", b64._stringtobase64("Grüße"));
        assertEquals("Grüße", b64._base64tostring("R3LDvMOfZQ=="));
    }
}
