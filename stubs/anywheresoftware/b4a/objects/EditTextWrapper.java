// Stand-in for the app builder's EditTextWrapper: an EditText that raises eventName_textchanged(old, new).
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    @Override
    public void Initialize(BA ba, String eventName) {
        EditText et = new EditText(ba.context);
        setObject(et);
        super.Initialize(ba, eventName);
        String e = eventName.toLowerCase(BA.cul);
        // Only TextChanged is raised here; the app builder's EditText also raises EnterPressed and
        // FocusChanged.
        if (e.length() > 0)
            et.addTextChangedListener(new TextWatcher() {
                private String old = "";

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    old = s.toString();
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    ba.raiseEvent2(et, false, e + "_textchanged", false, old, s.toString());
                }
            });
    }

    public void setPasswordMode(boolean password) {
        getObject().setInputType(InputType.TYPE_CLASS_TEXT | (password ? InputType.TYPE_TEXT_VARIATION_PASSWORD : 0));
    }
}
