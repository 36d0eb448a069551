// Stand-in for the com.rockaport.alice library, written from its callers (de.torviro.Alicewrapper,
// AliceContextBuilderwrapper); it does real AES (and DES/DESede) work over javax.crypto.
package com.rockaport.alice;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Password-based encryption under one {@link AliceContext}. Output layout:
 * salt (16 bytes) | IV (context IV length) | cipher text | MAC (if a MAC algorithm is set).
 * The cipher key and the MAC key are separate parts of the material derived from password and salt.
 * The MAC covers salt, IV and cipher text and is checked before decrypting. A wrong password or altered
 * data throws a GeneralSecurityException (MAC mismatch, AEADBadTagException for GCM, or usually
 * BadPaddingException for CBC with PKCS5); CTR without a MAC cannot detect either.
 * Padding applies to CBC only; CTR and GCM always use NoPadding. Files and streams are handled in memory.
 */
public class Alice {
    private static final int SALT_BYTES = 16;
    private static final int MAC_KEY_BYTES = 32;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final AliceContext context;

    public Alice(AliceContext context) {
        if (context == null) throw new IllegalArgumentException("context must not be null");
        this.context = context;
    }

    public byte[] encrypt(byte[] input, char[] password) throws GeneralSecurityException {
        byte[] salt = random(SALT_BYTES), iv = random(context.getIvLength());
        byte[][] keys = deriveKeys(password, salt);
        byte[] body = cipher(Cipher.ENCRYPT_MODE, keys[0], iv).doFinal(input);
        ByteArrayOutputStream out = new ByteArrayOutputStream(salt.length + iv.length + body.length + 64);
        out.writeBytes(salt);
        out.writeBytes(iv);
        out.writeBytes(body);
        Mac mac = mac(keys[1]);
        if (mac != null) out.writeBytes(mac.doFinal(out.toByteArray()));
        return out.toByteArray();
    }

    public byte[] decrypt(byte[] input, char[] password) throws GeneralSecurityException {
        int head = SALT_BYTES + context.getIvLength();
        if (input.length < head) throw new GeneralSecurityException("Cipher text too short");
        byte[][] keys = deriveKeys(password, Arrays.copyOf(input, SALT_BYTES));
        Mac mac = mac(keys[1]);
        int end = input.length - (mac == null ? 0 : mac.getMacLength());
        if (end < head) throw new GeneralSecurityException("Cipher text too short");
        if (mac != null) {
            mac.update(input, 0, end);
            if (!MessageDigest.isEqual(mac.doFinal(), Arrays.copyOfRange(input, end, input.length))) {
                throw new GeneralSecurityException("MAC mismatch");
            }
        }
        byte[] iv = Arrays.copyOfRange(input, SALT_BYTES, head);
        return cipher(Cipher.DECRYPT_MODE, keys[0], iv).doFinal(input, head, end - head);
    }

    /** Encrypts the whole source file into the destination file. */
    public void encrypt(File input, File output, char[] password) throws GeneralSecurityException, IOException {
        Files.write(output.toPath(), encrypt(Files.readAllBytes(input.toPath()), password));
    }

    /** Decrypts the whole source file into the destination file; nothing is written if decryption fails. */
    public void decrypt(File input, File output, char[] password) throws GeneralSecurityException, IOException {
        Files.write(output.toPath(), decrypt(Files.readAllBytes(input.toPath()), password));
    }

    /** Reads all of input and writes the cipher text to output; neither stream is closed. */
    public void encrypt(InputStream input, OutputStream output, char[] password)
            throws GeneralSecurityException, IOException {
        output.write(encrypt(input.readAllBytes(), password));
        output.flush();
    }

    /** Reads all of input and writes the clear text to output; neither stream is closed. */
    public void decrypt(InputStream input, OutputStream output, char[] password)
            throws GeneralSecurityException, IOException {
        output.write(decrypt(input.readAllBytes(), password));
        output.flush();
    }

    /** Returns random key bytes of the given length (DES: BITS_64; DESede: BITS_128/192; AES: BITS_128..256). */
    public static byte[] generateKey(AliceContext.Algorithm algorithm, AliceContext.KeyLength keyLength)
            throws GeneralSecurityException {
        checkKeyLength(algorithm, keyLength);
        int bits = keyLength.bits;
        KeyGenerator generator = KeyGenerator.getInstance(algorithm.name());
        // DES key sizes are given to KeyGenerator without parity bits (56, 112, 168).
        generator.init(algorithm == AliceContext.Algorithm.AES ? bits : bits / 8 * 7, RANDOM);
        return Arrays.copyOf(generator.generateKey().getEncoded(), bits / 8);
    }

    private static void checkKeyLength(AliceContext.Algorithm algorithm, AliceContext.KeyLength keyLength)
            throws InvalidKeyException {
        int bits = keyLength.bits;
        boolean ok;
        switch (algorithm) {
            case AES: ok = bits >= 128; break;
            case DES: ok = bits == 64; break;
            default: ok = bits == 128 || bits == 192; break;
        }
        if (!ok) throw new InvalidKeyException(algorithm + " does not support " + keyLength);
    }

    /** Returns {cipher key, MAC key} derived from password and salt by the context's Pbkdf. */
    private byte[][] deriveKeys(char[] password, byte[] salt) throws GeneralSecurityException {
        checkKeyLength(context.getAlgorithm(), context.getKeyLength());
        int keyBytes = context.getKeyLength().bits / 8, total = keyBytes + MAC_KEY_BYTES;
        AliceContext.Pbkdf pbkdf = context.getPbkdf();
        byte[] material;
        if (pbkdf.isPbkdf2()) {
            PBEKeySpec spec = new PBEKeySpec(password, salt, context.getIterations(), total * 8);
            try {
                material = SecretKeyFactory.getInstance(pbkdf.jce).generateSecret(spec).getEncoded();
            } finally {
                spec.clearPassword();
            }
        } else {
            // Hash counter | [salt |] password until enough bytes; NONE hashes the password without salt.
            MessageDigest digest = MessageDigest.getInstance(pbkdf.jce);
            ByteBuffer encoded = StandardCharsets.UTF_8.encode(CharBuffer.wrap(password));
            byte[] pw = Arrays.copyOf(encoded.array(), encoded.limit());
            Arrays.fill(encoded.array(), (byte) 0);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int counter = 0; out.size() < total; counter++) {
                digest.update(ByteBuffer.allocate(4).putInt(counter).array());
                if (pbkdf != AliceContext.Pbkdf.NONE) digest.update(salt);
                out.writeBytes(digest.digest(pw));
            }
            Arrays.fill(pw, (byte) 0);
            material = out.toByteArray();
        }
        return new byte[][] { Arrays.copyOf(material, keyBytes), Arrays.copyOfRange(material, keyBytes, total) };
    }

    private Cipher cipher(int opmode, byte[] key, byte[] iv) throws GeneralSecurityException {
        AliceContext.Algorithm algorithm = context.getAlgorithm();
        AliceContext.Mode mode = context.getMode();
        if (algorithm == AliceContext.Algorithm.DESede && key.length == 16) { // two-key 3DES: K1 K2 K1
            key = Arrays.copyOf(key, 24);
            System.arraycopy(key, 0, key, 16, 8);
        }
        String padding = mode == AliceContext.Mode.CBC ? context.getPadding().jce : "NoPadding";
        Cipher cipher = Cipher.getInstance(algorithm.name() + "/" + mode.name() + "/" + padding);
        AlgorithmParameterSpec params = mode == AliceContext.Mode.GCM
                ? new GCMParameterSpec(context.getGcmTagLength().bits, iv) : new IvParameterSpec(iv);
        cipher.init(opmode, new SecretKeySpec(key, algorithm.name()), params);
        return cipher;
    }

    /** Returns a Mac keyed with macKey, or null when the context has no MAC algorithm. */
    private Mac mac(byte[] macKey) throws GeneralSecurityException {
        String name = context.getMacAlgorithm().jce;
        if (name == null) return null;
        Mac mac = Mac.getInstance(name);
        mac.init(new SecretKeySpec(macKey, name));
        return mac;
    }

    private static byte[] random(int length) {
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }
}
