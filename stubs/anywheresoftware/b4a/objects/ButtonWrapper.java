// Stand-in for the app builder's ButtonWrapper: a Button.
package anywheresoftware.b4a.objects;

import android.widget.Button;

import anywheresoftware.b4a.BA;

/**
 * Only a click event is wired here, by ViewWrapper; the app builder's Button also raises Down, Up
 * and LongClick.
 */
public class ButtonWrapper extends TextViewWrapper<Button> {
    @Override
    public void Initialize(BA ba, String eventName) {
        setObject(new Button(ba.context));
        super.Initialize(ba, eventName);
    }
}
