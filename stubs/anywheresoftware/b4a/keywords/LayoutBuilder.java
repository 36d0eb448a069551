// Stand-in for the app builder's LayoutBuilder: loads a layout file (assets/<name>.json), binds its views and runs its designer script.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.TextViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.samples.customlistview.customlistview;

import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qrcodereaderviewwrapper.qrCodeReaderViewWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class LayoutBuilder {
    private static double scaleRate;
    /** Size of the parent of the layout being loaded, in dip (read by scaleAll). */
    private static double parentWidthDip = 320, parentHeightDip = 480;

    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    /** Views whose text size the designer scripts set. */
    public interface DesignerTextSizeMethod {
        void setTextSize(float size);
        float getTextSize();
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Scales position, size and text size by 1 + rate * ((width + height in dip) / (320 + 480) - 1). */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double f = 1 + scaleRate * ((parentWidthDip + parentHeightDip) / (320 + 480) - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            ViewWrapper<?> w = v.vw;
            w.setLeft((int) (w.getLeft() * f));
            w.setTop((int) (w.getTop() * f));
            w.setWidth((int) (w.getWidth() * f));
            w.setHeight((int) (w.getHeight() * f));
            if (w instanceof DesignerTextSizeMethod) {
                DesignerTextSizeMethod t = (DesignerTextSizeMethod) w;
                t.setTextSize((float) (t.getTextSize() * f));
            }
        }
    }

    /**
     * Creates the views of assets/<lowercased name>.json in parent, wires their events by their names, binds
     * them to the module's fields _<name> and runs designerscripts.LS_<lowercased name>.LS_general.
     */
    public static LinkedHashMap<String, ViewWrapperAndAnchor> loadLayout(String name, BA ba, ViewGroup parent) {
        String lname = name.toLowerCase(BA.cul);
        JSONArray list;
        // The app builder's layouts are binary .bal files made in its designer; this stub reads a
        // JSON list of views from the assets folder instead.
        try (InputStream in = ba.context.getAssets().open(lname + ".json")) {
            list = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("views");
        } catch (IOException | JSONException e) {
            throw new RuntimeException("Cannot load layout file " + lname + ".json (layout " + name + ")", e);
        }
        float density = Common.Density;
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        HashMap<String, Object> built = new HashMap<String, Object>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            String vname = o.optString("name").toLowerCase(BA.cul);
            String type = o.optString("type");
            ViewWrapper<?> vw;
            Object bound = null;
            if (type.equals("CustomListView")) {
                customlistview clv = new customlistview();
                clv._initialize(ba, null, vname);
                vw = clv._asview();
                bound = clv;
            } else {
                vw = newWrapper(type);
                vw.Initialize(ba, vname);
            }
            String p = o.optString("parent").toLowerCase(BA.cul);
            ViewGroup target = parent;
            if (p.length() > 0) {
                View pv = views.containsKey(p) ? views.get(p).vw.getObject() : null;
                if (pv instanceof ScrollView)
                    pv = ((ScrollView) pv).getChildAt(0);
                if (!(pv instanceof BALayout))
                    throw new RuntimeException("Layout " + name + ": view " + vname + " has no panel named " + p);
                target = (ViewGroup) pv;
            }
            target.addView(vw.getObject(), new BALayout.LayoutParams(px(o, "left", density), px(o, "top", density),
                    px(o, "width", density), px(o, "height", density)));
            String text = o.optString("text");
            if (text.length() > 0 && vw instanceof TextViewWrapper)
                ((TextViewWrapper<?>) vw).setText(text);
            else if (text.length() > 0 && vw instanceof ACToolbarLightWrapper)
                ((ACToolbarLightWrapper) vw).setTitle(text);
            vw.setVisible(o.optBoolean("visible", true));
            if (o.has("textSize") && vw instanceof DesignerTextSizeMethod)
                ((DesignerTextSizeMethod) vw).setTextSize((float) o.optDouble("textSize"));
            if (o.optBoolean("password") && vw instanceof EditTextWrapper)
                ((EditTextWrapper) vw).setPasswordMode(true);
            views.put(vname, new ViewWrapperAndAnchor(vw));
            built.put(vname, bound != null ? bound : vw.getObject());
        }
        bind(ba, built);
        runScript(ba, lname, views, parent, density);
        return views;
    }

    private static int px(JSONObject o, String key, float density) {
        return (int) Math.round(o.optDouble(key, 0) * density);
    }

    private static ViewWrapper<?> newWrapper(String type) {
        switch (type) {
            case "Panel": return new PanelWrapper();
            case "Label": return new LabelWrapper();
            case "Button": return new ButtonWrapper();
            case "EditText": return new EditTextWrapper();
            case "ImageView": return new ImageViewWrapper();
            case "ScrollView": return new ScrollViewWrapper();
            case "WebView": return new WebViewWrapper();
            case "ACToolbarLight": return new ACToolbarLightWrapper();
            case "QRCodeReaderView": return new qrCodeReaderViewWrapper();
            // Only these view types are known here, while the app builder's layouts can also hold
            // other and custom view types.
            default: throw new RuntimeException("Unknown view type in layout: " + type);
        }
    }

    /** Sets each field _<name> of the loading module to its view (a wrapper of the field's type) or its customlistview. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bind(BA ba, HashMap<String, Object> built) {
        Class<?> cls;
        try {
            cls = Class.forName(ba.className);
        } catch (ClassNotFoundException e) {
            return;
        }
        Object target = ba.eventsTarget != null ? ba.eventsTarget
                : ba.activity != null && ba.activity.getClass() == cls ? ba.activity : null;
        for (java.util.Map.Entry<String, Object> e : built.entrySet()) {
            Field f;
            try {
                f = cls.getDeclaredField("_" + e.getKey());
            } catch (NoSuchFieldException ex) {
                continue;
            }
            boolean isStatic = Modifier.isStatic(f.getModifiers());
            if (!isStatic && target == null)
                continue;
            try {
                Object value = e.getValue();
                Class<?> t = f.getType();
                if (!t.isInstance(value) && ObjectWrapper.class.isAssignableFrom(t)) {
                    if (value instanceof customlistview)
                        value = ((customlistview) value)._asview().getObject();
                    ObjectWrapper w = (ObjectWrapper) t.getDeclaredConstructor().newInstance();
                    w.setObject(value);
                    value = w;
                }
                f.setAccessible(true);
                f.set(isStatic ? null : target, value);
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException("Cannot bind view " + e.getKey() + " to " + f, ex);
            }
        }
    }

    /** Runs <module package>.designerscripts.LS_<name>.LS_general(views, width, height, density), if that class exists. */
    private static void runScript(BA ba, String lname, LinkedHashMap<String, ViewWrapperAndAnchor> views, ViewGroup parent, float density) {
        String pkg = ba.className.substring(0, ba.className.lastIndexOf('.'));
        Method m;
        try {
            m = Class.forName(pkg + ".designerscripts.LS_" + lname).getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return;
        }
        int width = parentSize(parent, true), height = parentSize(parent, false);
        parentWidthDip = width / density;
        parentHeightDip = height / density;
        try {
            m.invoke(null, views, width, height, density);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            throw c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** The view's size in px: its layout size, else its laid-out size; a MATCH_PARENT view asks its parent; 0 gives the display size. */
    private static int parentSize(View v, boolean horizontal) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int declared = lp == null ? -1 : horizontal ? lp.width : lp.height;
        int s = declared >= 0 ? declared : horizontal ? v.getWidth() : v.getHeight();
        if (s <= 0 && declared < 0 && v.getParent() instanceof View)
            return parentSize((View) v.getParent(), horizontal);
        if (s <= 0) {
            DisplayMetrics dm = v.getResources().getDisplayMetrics();
            s = horizontal ? dm.widthPixels : dm.heightPixels;
        }
        return s;
    }
}
