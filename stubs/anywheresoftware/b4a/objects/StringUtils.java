// Stand-in for the app builder's StringUtils library object (Base64 over java.util.Base64).
package anywheresoftware.b4a.objects;

import java.util.Base64;

public class StringUtils {
    public String EncodeBase64(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    /** Line breaks and other whitespace are ignored; other invalid text throws IllegalArgumentException. */
    public byte[] DecodeBase64(String text) {
        return Base64.getDecoder().decode(text.replaceAll("\\s", ""));
    }
}
