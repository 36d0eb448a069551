// Stand-in for the app builder's camera library (a device): a plain view shown in the panel it is given, whose
// picture is a plain solid-colour JPEG. Its events come after the calling sub has returned, as a camera's would:
// <event>_ready(success) after Initialize, <event>_picturetaken(data) after TakePicture.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.io.ByteArrayOutputStream;

public class CameraW {
    /** The colour of the preview and of every picture. */
    public static final int COLOR = Color.rgb(30, 120, 200);
    private BA ba;
    private String eventName;
    private View preview;

    public void Initialize(BA ba, ViewGroup panel, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        preview = new View(ba.context);
        preview.setBackgroundColor(COLOR);
        preview.setVisibility(View.INVISIBLE);
        ViewGroup.LayoutParams lp = panel.getLayoutParams();
        panel.addView(preview, new BALayout.LayoutParams(0, 0, lp.width, lp.height));
        BA.handler.post(() -> ba.raiseEvent2(null, false, this.eventName + "_ready", false, true));
    }

    public void StartPreview() {
        preview.setVisibility(View.VISIBLE);
    }

    public void StopPreview() {
        preview.setVisibility(View.INVISIBLE);
    }

    /** The preview stops while the picture is taken. */
    public void TakePicture() {
        StopPreview();
        // A camera would return the photo it captured; here every picture is a 640 by 480 JPEG of
        // one colour, whatever the preview shows.
        Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        b.eraseColor(COLOR);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        BA.handler.post(() -> ba.raiseEvent2(null, false, eventName + "_picturetaken", false, (Object) out.toByteArray()));
    }

    public void Release() {
        if (preview != null && preview.getParent() instanceof ViewGroup)
            ((ViewGroup) preview.getParent()).removeView(preview);
        preview = null;
    }
}
