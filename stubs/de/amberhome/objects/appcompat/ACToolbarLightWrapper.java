// Stand-in for the AppCompat library's ACToolbarLightWrapper: a toolbar (android.widget.Toolbar) showing a title.
package de.amberhome.objects.appcompat;

import android.widget.Toolbar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ACToolbarLightWrapper extends ViewWrapper<Toolbar> {
    @Override
    public void Initialize(BA ba, String eventName) {
        setObject(new Toolbar(ba.context));
        super.Initialize(ba, eventName);
    }

    public void setTitle(CharSequence title) {
        getObject().setTitle(title);
    }

    public CharSequence getTitle() {
        return getObject().getTitle();
    }
}
