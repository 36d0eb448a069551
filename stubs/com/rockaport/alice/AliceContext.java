// Stand-in for the com.rockaport.alice library, written from its callers (de.torviro.Alicewrapper,
// AliceContextBuilderwrapper); it does real AES (and DES/DESede) work over javax.crypto.
package com.rockaport.alice;

/** Immutable settings for {@link Alice}; made by {@link AliceContextBuilder#build()}. */
public final class AliceContext {

    public enum Algorithm { AES, DES, DESede }

    public enum Mode { CBC, CTR, GCM }

    public enum Padding {
        NO_PADDING("NoPadding"), PKCS5_PADDING("PKCS5Padding");
        final String jce;
        Padding(String jce) { this.jce = jce; }
    }

    public enum KeyLength {
        BITS_64(64), BITS_128(128), BITS_192(192), BITS_256(256);
        final int bits;
        KeyLength(int bits) { this.bits = bits; }
    }

    public enum GcmTagLength {
        BITS_96(96), BITS_104(104), BITS_112(112), BITS_120(120), BITS_128(128);
        final int bits;
        GcmTagLength(int bits) { this.bits = bits; }
    }

    public enum MacAlgorithm {
        NONE(null), HMAC_SHA_1("HmacSHA1"), HMAC_SHA_256("HmacSHA256"),
        HMAC_SHA_384("HmacSHA384"), HMAC_SHA_512("HmacSHA512");
        final String jce;
        MacAlgorithm(String jce) { this.jce = jce; }
    }

    /** PBKDF_2_* run PBKDF2 with the iterations; SHA_* hash salt+password; NONE hashes the password alone. */
    public enum Pbkdf {
        NONE("SHA-256"),
        PBKDF_2_WITH_HMAC_SHA_1("PBKDF2WithHmacSHA1"), PBKDF_2_WITH_HMAC_SHA_256("PBKDF2WithHmacSHA256"),
        PBKDF_2_WITH_HMAC_SHA_384("PBKDF2WithHmacSHA384"), PBKDF_2_WITH_HMAC_SHA_512("PBKDF2WithHmacSHA512"),
        SHA_1("SHA-1"), SHA_224("SHA-224"), SHA_256("SHA-256"), SHA_384("SHA-384"), SHA_512("SHA-512");
        final String jce;
        Pbkdf(String jce) { this.jce = jce; }
        boolean isPbkdf2() { return jce.startsWith("PBKDF2"); }
    }

    private final Algorithm algorithm;
    private final Mode mode;
    private final Padding padding;
    private final KeyLength keyLength;
    private final GcmTagLength gcmTagLength;
    private final int iterations;
    private final int ivLength;
    private final MacAlgorithm macAlgorithm;
    private final Pbkdf pbkdf;

    AliceContext(Algorithm algorithm, Mode mode, Padding padding, KeyLength keyLength, GcmTagLength gcmTagLength,
                 int iterations, int ivLength, MacAlgorithm macAlgorithm, Pbkdf pbkdf) {
        this.algorithm = algorithm;
        this.mode = mode;
        this.padding = padding;
        this.keyLength = keyLength;
        this.gcmTagLength = gcmTagLength;
        this.iterations = iterations;
        this.ivLength = ivLength;
        this.macAlgorithm = macAlgorithm;
        this.pbkdf = pbkdf;
    }

    public Algorithm getAlgorithm() { return algorithm; }
    public Mode getMode() { return mode; }
    public Padding getPadding() { return padding; }
    public KeyLength getKeyLength() { return keyLength; }
    public GcmTagLength getGcmTagLength() { return gcmTagLength; }
    public int getIterations() { return iterations; }
    /** IV length in bytes. */
    public int getIvLength() { return ivLength; }
    public MacAlgorithm getMacAlgorithm() { return macAlgorithm; }
    public Pbkdf getPbkdf() { return pbkdf; }
}
