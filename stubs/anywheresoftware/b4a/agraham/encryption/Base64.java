// Stand-in for the Base64 object of the Encryption library (agraham), over java.util.Base64.
package anywheresoftware.b4a.agraham.encryption;

import java.io.UnsupportedEncodingException;

public class Base64 {
    /** Decodes Base64 text (whitespace ignored; invalid text throws IllegalArgumentException) and reads the bytes in the charset. */
    public String DecodeStoS(String text, String charset) throws UnsupportedEncodingException {
        return new String(java.util.Base64.getDecoder().decode(text.replaceAll("\\s", "")), charset);
    }
}
