// Stand-in for the CustomListView class module: a ScrollView listing item panels; a click on an item raises eventName_itemclick(index, value).
package anywheresoftware.b4a.samples.customlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.util.ArrayList;

public class customlistview extends B4AClass.ImplB4AClass {
    private String eventName;
    private ScrollView sv;
    private BALayout panel;
    private int total;
    private final ArrayList<View> items = new ArrayList<View>();
    private final ArrayList<Object> values = new ArrayList<Object>();

    /**
     * The callback argument is ignored and the click event is raised with this list as sender,
     * whereas the CustomListView class module keeps the callback module and calls its ItemClick
     * sub there.
     */
    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        sv = new ScrollView(ba.context);
        panel = new BALayout(ba.context);
        sv.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return "";
    }

    /** Appends the item's panel, as wide as the list and height px high. */
    public String _add(PanelWrapper item, int height, Object value) {
        View v = item.getObject();
        if (v.getParent() instanceof ViewGroup)
            ((ViewGroup) v.getParent()).removeView(v);
        panel.addView(v, new BALayout.LayoutParams(0, total, _asview().getWidth(), height));
        total += height;
        setPanelHeight();
        items.add(v);
        values.add(value);
        v.setOnClickListener(x -> {
            int i = items.indexOf(x);
            ba.raiseEvent2(this, false, eventName + "_itemclick", false, i, values.get(i));
        });
        return "";
    }

    private void setPanelHeight() {
        ViewGroup.LayoutParams lp = panel.getLayoutParams();
        lp.height = total;
        panel.setLayoutParams(lp);
    }

    public String _clear() {
        panel.removeAllViews();
        items.clear();
        values.clear();
        total = 0;
        setPanelHeight();
        return "";
    }

    public int _getsize() {
        return items.size();
    }

    public Object _getvalue(int index) {
        return values.get(index);
    }

    public PanelWrapper _getpanel(int index) {
        PanelWrapper p = new PanelWrapper();
        p.setObject((BALayout) items.get(index));
        return p;
    }

    /** The index of the item holding the view, or -1. */
    public int _getitemfromview(ConcreteViewWrapper view) {
        View v = view.getObject();
        while (v.getParent() != panel) {
            if (!(v.getParent() instanceof View))
                return -1;
            v = (View) v.getParent();
        }
        return items.indexOf(v);
    }

    public ConcreteViewWrapper _asview() {
        ConcreteViewWrapper w = new ConcreteViewWrapper();
        w.setObject(sv);
        return w;
    }
}
