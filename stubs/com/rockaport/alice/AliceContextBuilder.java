// Stand-in for the com.rockaport.alice library, written from its callers (de.torviro.Alicewrapper,
// AliceContextBuilderwrapper); it does real AES (and DES/DESede) work over javax.crypto.
package com.rockaport.alice;

import java.util.Objects;

/**
 * Collects settings for an {@link AliceContext}. Defaults: AES, GCM, NO_PADDING, BITS_256, tag BITS_128,
 * 10000 iterations, MAC NONE, PBKDF_2_WITH_HMAC_SHA_256, and an IV length chosen by the mode
 * (12 bytes for GCM, the cipher block size otherwise) unless set.
 */
public class AliceContextBuilder {
    private AliceContext.Algorithm algorithm = AliceContext.Algorithm.AES;
    private AliceContext.Mode mode = AliceContext.Mode.GCM;
    private AliceContext.Padding padding = AliceContext.Padding.NO_PADDING;
    private AliceContext.KeyLength keyLength = AliceContext.KeyLength.BITS_256;
    private AliceContext.GcmTagLength gcmTagLength = AliceContext.GcmTagLength.BITS_128;
    private int iterations = 10000;
    private int ivLength = 0; // 0 = choose from mode and algorithm in build()
    private AliceContext.MacAlgorithm macAlgorithm = AliceContext.MacAlgorithm.NONE;
    private AliceContext.Pbkdf pbkdf = AliceContext.Pbkdf.PBKDF_2_WITH_HMAC_SHA_256;

    public AliceContextBuilder setAlgorithm(AliceContext.Algorithm algorithm) {
        this.algorithm = Objects.requireNonNull(algorithm, "algorithm");
        return this;
    }

    public AliceContextBuilder setMode(AliceContext.Mode mode) {
        this.mode = Objects.requireNonNull(mode, "mode");
        return this;
    }

    public AliceContextBuilder setPadding(AliceContext.Padding padding) {
        this.padding = Objects.requireNonNull(padding, "padding");
        return this;
    }

    public AliceContextBuilder setKeyLength(AliceContext.KeyLength keyLength) {
        this.keyLength = Objects.requireNonNull(keyLength, "keyLength");
        return this;
    }

    public AliceContextBuilder setGcmTagLength(AliceContext.GcmTagLength gcmTagLength) {
        this.gcmTagLength = Objects.requireNonNull(gcmTagLength, "gcmTagLength");
        return this;
    }

    /** PBKDF2 iteration count; must be at least 1. */
    public AliceContextBuilder setIterations(int iterations) {
        if (iterations < 1) throw new IllegalArgumentException("iterations must be at least 1: " + iterations);
        this.iterations = iterations;
        return this;
    }

    /** IV length in bytes; 0 means the mode's default. CBC/CTR need the block size (16 for AES, 8 for DES). */
    public AliceContextBuilder setIvLength(int ivLength) {
        if (ivLength < 0) throw new IllegalArgumentException("ivLength must not be negative: " + ivLength);
        this.ivLength = ivLength;
        return this;
    }

    public AliceContextBuilder setMacAlgorithm(AliceContext.MacAlgorithm macAlgorithm) {
        this.macAlgorithm = Objects.requireNonNull(macAlgorithm, "macAlgorithm");
        return this;
    }

    public AliceContextBuilder setPbkdf(AliceContext.Pbkdf pbkdf) {
        this.pbkdf = Objects.requireNonNull(pbkdf, "pbkdf");
        return this;
    }

    /** Returns a new, independent context; later setter calls do not change it. */
    public AliceContext build() {
        int iv = ivLength > 0 ? ivLength
                : mode == AliceContext.Mode.GCM ? 12 : algorithm == AliceContext.Algorithm.AES ? 16 : 8;
        return new AliceContext(algorithm, mode, padding, keyLength, gcmTagLength, iterations, iv, macAlgorithm, pbkdf);
    }
}
