package de.torviro;

import anywheresoftware.b4a.BA;

import com.rockaport.alice.Alice;
import com.rockaport.alice.AliceContext;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

/**
 * All methods except generateKey and generateKey2 go through the single Alice instance built from
 * the context given to Initialize.
 */
@BA.Author("ExampleDev")
@BA.ShortName("Alice")
@BA.Version(0.08f)
public class Alicewrapper {
    private BA ba;
    private String eventName;


    private Alice alice;

    public static void LIBRARY_DOC(){
    }

    /**
     * Call this before any instance method except the generateKey ones; until then alice is null.
     * Calling it again replaces alice with one built from the new context.
     */
    public void Initialize(BA ba, String EventName, AliceContext aliceContext){
        // The name is lowercased so the raised event names "<name>_encrypt" and "<name>_decrypt"
        // are lowercase too.
        this.eventName = EventName.toLowerCase(BA.cul);
        this.ba = ba;

        this.alice = new Alice(aliceContext);
    }


    /**
     * Decrypts the provided source buffer.
     *
     * @param source
     *            Buffer representing the encrypted data.
     * @param secret
     *            Secret, or password, used to derive the key.
     * @return Returns a byte[] representing the clear text data.
     */
    public byte[] decryptBytes(byte[] source, String secret)
            throws GeneralSecurityException {
        char[] passChar = secret.toCharArray();
        return alice.decrypt(source, passChar);
    }

    /**
     * Decrypts the provided source file in the background and writes the clear text data
     * to the specified destination file, then raises the _decrypt event.
     *
     * @param sourcePath
     *            Folder of the encrypted file.
     * @param sourceFilename
     *            Name of the encrypted file.
     * @param destPath
     *            Folder where the clear text file is written to.
     * @param destFilename
     *            Name of the clear text file.
     * @param password
     *            Secret, or password, used to derive the key.
     */
    public void decryptFile(final BA ba, final String sourcePath, final String sourceFilename, final String destPath, final String destFilename, final String password) {
        // The work runs on a background thread and this method returns at once. The outcome
        // arrives only through the <name>_decrypt event as (success, destPath, destFilename).
        BA.submitRunnable(new Runnable() {

            @Override
            public void run() {
                BA.Log("decryptFile()");
                File sourceFile = new File(sourcePath, sourceFilename);
                File destFile = new File(destPath, destFilename);
                // The result starts as true and becomes false on either caught exception. The
                // event is raised in both cases, but any other exception ends the run without an
                // event.
                boolean success = true;
                try {
                    char[] passChar = password.toCharArray();
                    alice.decrypt(sourceFile, destFile, passChar);
                } catch (GeneralSecurityException ex) {
                    success = false;
                    BA.Log("GeneralSecurityException");
                    // This is the ba parameter of this call, which hides the field, so the
                    // exception is stored there.
                    ba.setLastException(ex);
                } catch(IOException ex){
                    success = false;
                    BA.Log("IOException");
                    ba.setLastException(ex);
                }
                // Here this is the Runnable, not the wrapper, so the event's sender is the
                // Runnable.
                ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_decrypt", true, new Object[] { success
                        , destPath, destFilename});
            }
        }, this, 0);
    }

    /**
     * This runs on the caller's thread. A failure propagates as an exception and raises no event,
     * so the event only ever reports true.
     */
    public void decryptFile2(final BA ba, final String sourcePath, final String sourceFilename, final String destPath, final String destFilename, final String password)
            throws GeneralSecurityException, IOException {
        // The log text matches decryptFile, so the two calls cannot be told apart in the log.
        BA.Log("decryptFile()");
        File sourceFile = new File(sourcePath, sourceFilename);
        File destFile = new File(destPath, destFilename);
        char[] passChar = password.toCharArray();
        alice.decrypt(sourceFile, destFile, passChar);
        ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_decrypt", true, new Object[] { true
                , destPath, destFilename});
    }

    /**
     * Decrypts the provided source InputStream and writes the clear text data
     * to the provided destination OutputStream.
     *
     * @param source
     *            InputStream whose data is encrypted.
     * @param destination
     *            OutputStream where the clear text data is written to.
     * @param secret
     *            Secret, or password, used to derive the key.
     */
    public void decryptStream(InputStream source, OutputStream destination,
                              char[] secret) throws GeneralSecurityException, IOException {
        // Unlike the other methods, the secret is already a char[] and is passed through
        // unchanged.
        alice.decrypt(source, destination, secret);
    }

    /**
     * Encrypts the provided source buffer.
     *
     * @param source
     *            Buffer representing the clear text data.
     * @param secret
     *            Secret, or password, used to derive the key.
     * @return Buffer representing the encrypted data.
     */
    public byte[] encryptBytes(byte[] source, String secret)
            throws GeneralSecurityException, IOException {
        char[] passChar = secret.toCharArray();
        return alice.encrypt(source, passChar);
    }

    /**
     * Encrypts the provided source InputStream and writes the encrypted data to
     * the provided destination OutputStream.
     *
     * @param source
     *            InputStream whose data will be encrypted.
     * @param destination
     *            OutputStream where the encrypted data is written to.
     * @param secret
     *            Secret, or password, used to derive the key.
     */
    public void encryptStream(InputStream source, OutputStream destination,
                              String secret) throws GeneralSecurityException, IOException {
        char[] passChar = secret.toCharArray();
        alice.encrypt(source, destination, passChar);
    }

    /**
     * Encrypts the provided source file and writes the encrypted data to the
     * specified destination file, then raises the _encrypt event.
     *
     * @param sourcePath
     *            Folder of the file whose data will be encrypted.
     * @param sourceFilename
     *            Name of the file whose data will be encrypted.
     * @param destPath
     *            Folder where the encrypted file is written to.
     * @param destFilename
     *            Name of the encrypted file.
     * @param password
     *            Secret, or password, used to derive the key.
     */
    public void encryptFile2(String sourcePath, String sourceFilename, String destPath, String destFilename, String password) throws GeneralSecurityException, IOException {
        BA.Log("encryptFile()");
        File sourceFile = new File(sourcePath, sourceFilename);
        File destFile = new File(destPath, destFilename);
        char[] passChar = password.toCharArray();
        alice.encrypt(sourceFile, destFile, passChar);
        ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_encrypt", true, new Object[] { true
                , destPath, destFilename});
    }

    /**
     * The work runs on a background thread. Failures inside it are caught, reported as false in
     * the _encrypt event and stored on the Initialize ba, so the declared exceptions are not
     * thrown by this method.
     */
    public void encryptFile(final String sourcePath, final String sourceFilename, final String destPath, final String destFilename, final String password)
            throws GeneralSecurityException, IOException {

        BA.submitRunnable(new Runnable() {

            @Override
            public void run() {
                BA.Log("encryptFile()");
                File sourceFile = new File(sourcePath, sourceFilename);
                File destFile = new File(destPath, destFilename);
                try {
                    char[] passChar = password.toCharArray();
                    alice.encrypt(sourceFile, destFile, passChar);
                } catch (GeneralSecurityException ex) {
                    ba.setLastException(ex);
                    BA.Log("GeneralSecurityException()");
                    BA.Log(ex.getLocalizedMessage());
                    ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_encrypt", true, new Object[] { false, destPath, destFilename});
                    // Returning here keeps the success event below from also being raised for the
                    // same call.
                    return;
                } catch (IOException ex){
                    ba.setLastException(ex);
                    BA.Log("IOException()");
                    BA.Log(ex.getLocalizedMessage());
                    ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_encrypt", true, new Object[] { false, destPath, destFilename});
                    return;
                }
                ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_encrypt", true, new Object[] { true
                        , destPath, destFilename});
            }
        }, this, 0);
    }

    /**
     * Generates a key for the given algorithm and key length.
     *
     * @param algorithm
     *            Name of the algorithm used to create the key.
     * @param length
     *            Name of the key length.
     * @return Buffer representing the key.
     */
    public byte[] generateKey(String algorithm, String length) throws GeneralSecurityException {
        // This is a static call and ignores the context from Initialize. Both arguments must be
        // exact enum constant names, such as "AES" and "BITS_256".
        return Alice.generateKey(AliceContext.Algorithm.valueOf(algorithm), AliceContext.KeyLength.valueOf(length));
    }

    /**
     * Same behaviour as generateKey.
     */
    public byte[] generateKey2(String algorithm, String length) throws GeneralSecurityException {
        return Alice.generateKey(AliceContext.Algorithm.valueOf(algorithm), AliceContext.KeyLength.valueOf(length));
    }

    /**
     * This class exposes the library's enum values under one name. The type prefixes keep the two
     * NONE constants apart (MacAlgorithmNONE and PbkdfNONE). The builder's String setters still
     * expect the enum's own names, such as "NONE" rather than "PbkdfNONE".
     */
    @BA.ShortName("AliceConstants")
    public static final class AliceConstants {
        public static final AliceContext.Mode CBC = AliceContext.Mode.CBC;
        public static final AliceContext.Mode CTR = AliceContext.Mode.CTR;
        public static final AliceContext.Mode GCM = AliceContext.Mode.GCM;
        public static final AliceContext.Algorithm AES = AliceContext.Algorithm.AES;
        public static final AliceContext.Algorithm DES = AliceContext.Algorithm.DES;
        public static final AliceContext.Algorithm DESede = AliceContext.Algorithm.DESede;
        public static final AliceContext.MacAlgorithm HMAC_SHA_1 = AliceContext.MacAlgorithm.HMAC_SHA_1;
        public static final AliceContext.MacAlgorithm HMAC_SHA_256 = AliceContext.MacAlgorithm.HMAC_SHA_256;
        public static final AliceContext.MacAlgorithm HMAC_SHA_384 = AliceContext.MacAlgorithm.HMAC_SHA_384;
        public static final AliceContext.MacAlgorithm HMAC_SHA_512 = AliceContext.MacAlgorithm.HMAC_SHA_512;
        public static final AliceContext.MacAlgorithm MacAlgorithmNONE = AliceContext.MacAlgorithm.NONE;
        public static final AliceContext.KeyLength KeyLengthBITS_128 = AliceContext.KeyLength.BITS_128;
        public static final AliceContext.KeyLength KeyLengthBITS_192 = AliceContext.KeyLength.BITS_192;
        public static final AliceContext.KeyLength KeyLengthBITS_256 = AliceContext.KeyLength.BITS_256;
        public static final AliceContext.KeyLength KeyLengthBITS_64 = AliceContext.KeyLength.BITS_64;
        public static final AliceContext.GcmTagLength GcmTagLengthBITS_104 = AliceContext.GcmTagLength.BITS_104;
        public static final AliceContext.GcmTagLength GcmTagLengthBITS_112 = AliceContext.GcmTagLength.BITS_112;
        public static final AliceContext.GcmTagLength GcmTagLengthBITS_120 = AliceContext.GcmTagLength.BITS_120;
        public static final AliceContext.GcmTagLength GcmTagLengthBITS_128 = AliceContext.GcmTagLength.BITS_128;
        public static final AliceContext.GcmTagLength GcmTagLengthBITS_96 = AliceContext.GcmTagLength.BITS_96;
        public static final AliceContext.Padding PaddingNO_PADDING = AliceContext.Padding.NO_PADDING;
        public static final AliceContext.Padding PaddingPKCS5_PADDING = AliceContext.Padding.PKCS5_PADDING;
        public static final AliceContext.Pbkdf PbkdfNONE = AliceContext.Pbkdf.NONE;
        public static final AliceContext.Pbkdf PBKDF_2_WITH_HMAC_SHA_1 = AliceContext.Pbkdf.PBKDF_2_WITH_HMAC_SHA_1;
        public static final AliceContext.Pbkdf PBKDF_2_WITH_HMAC_SHA_256 = AliceContext.Pbkdf.PBKDF_2_WITH_HMAC_SHA_256;
        public static final AliceContext.Pbkdf PBKDF_2_WITH_HMAC_SHA_384 = AliceContext.Pbkdf.PBKDF_2_WITH_HMAC_SHA_384;
        public static final AliceContext.Pbkdf PBKDF_2_WITH_HMAC_SHA_512 = AliceContext.Pbkdf.PBKDF_2_WITH_HMAC_SHA_512;
        public static final AliceContext.Pbkdf SHA_1 = AliceContext.Pbkdf.SHA_1;
        public static final AliceContext.Pbkdf SHA_224 = AliceContext.Pbkdf.SHA_224;
        public static final AliceContext.Pbkdf SHA_256 = AliceContext.Pbkdf.SHA_256;
        public static final AliceContext.Pbkdf SHA_384 = AliceContext.Pbkdf.SHA_384;
        public static final AliceContext.Pbkdf SHA_512 = AliceContext.Pbkdf.SHA_512;
    }
}
