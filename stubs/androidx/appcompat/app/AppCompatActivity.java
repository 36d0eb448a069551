// Stand-in for AndroidX's AppCompatActivity (its AAR is not on Maven Central): a plain Activity.
package androidx.appcompat.app;

public class AppCompatActivity extends android.app.Activity {
}
