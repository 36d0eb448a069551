// Stand-in for the app builder's Regex keyword object (Common.Regex), over java.util.regex.
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

public class Regex {
    /** Java's split: trailing empty items dropped, no leading empty item for a zero-width match. */
    public String[] Split(String pattern, String text) {
        return Pattern.compile(pattern).split(text);
    }
}
