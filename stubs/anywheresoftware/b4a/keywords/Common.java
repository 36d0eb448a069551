// Stand-in for the app builder's keywords (Common): dialogs, toasts, starting components, Wait For
// and the small helpers the generated code calls. Written from those calls; not the original runtime.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.Arrays;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static float Density = 1;
    public static final Colors Colors = null;
    public static final File File = new File();
    public static final DateTime DateTime = new DateTime();
    public static final Regex Regex = new Regex();
    public static final KeyCodes KeyCodes = null;
    public static final DialogResponse DialogResponse = null;
    private static ProgressDialog progressDialog;

    public static void LogImpl(String id, String message, int color) {
        BA.Log(message);
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    public static Object LastException(BA ba) {
        return BA.getLastException();
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static String SmartStringFormatter(String format, Object value) {
        if (format.length() == 0)
            return BA.ObjectToString(value);
        String[] parts = format.split("\\.");
        DecimalFormat f = new DecimalFormat();
        f.setGroupingUsed(false);
        f.setRoundingMode(RoundingMode.HALF_UP);
        f.setMinimumIntegerDigits(Integer.parseInt(parts[0]));
        f.setMaximumFractionDigits(parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
        return f.format(((Number) value).doubleValue());
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) {
        return new String(data, start, length, Charset.forName(charset.equalsIgnoreCase("UTF8") ? "UTF-8" : charset));
    }

    public static List ArrayToList(Object[] items) {
        List l = new List();
        l.setObject(new java.util.ArrayList<Object>(Arrays.asList(items)));
        return l;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    /**
     * This stub's body is empty, unlike B4A, where DoEvents processes the main thread's waiting
     * messages before returning.
     */
    public static void DoEvents() {
    }

    /** The screen in front: the activity of the process's current activity BA. */
    private static Activity activity(BA ba) {
        if (ba.activity != null)
            return ba.activity;
        BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        return a == null ? null : a.activity;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogShow2(ba, text, true);
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        progressDialog = new ProgressDialog(activity(ba));
        progressDialog.setMessage(text);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
    }

    private static AlertDialog.Builder dialog(BA ba, CharSequence message, CharSequence title) {
        return new AlertDialog.Builder(activity(ba)).setMessage(message).setTitle(title);
    }

    private static void show(AlertDialog d) {
        anywheresoftware.b4a.Msgbox.register(d);
        d.show();
    }

    /**
     * This stub returns as soon as the dialog is shown, unlike B4A, whose Msgbox is modal and
     * returns only after the dialog is closed.
     */
    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        show(dialog(ba, message, title).setPositiveButton("OK", null).create());
    }

    private static AlertDialog.Builder buttons(AlertDialog.Builder b, String positive, String cancel, String negative, Bitmap icon, DialogInterface.OnClickListener l) {
        if (positive.length() > 0)
            b.setPositiveButton(positive, l);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, l);
        if (negative.length() > 0)
            b.setNegativeButton(negative, l);
        if (icon != null)
            b.setIcon(new BitmapDrawable(BA.applicationContext.getResources(), icon));
        return b;
    }

    /** Shows the dialog and runs the main queue until a button is pressed; returns that button. */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
        final int[] result = {DialogResponse.CANCEL};
        final boolean[] done = {false};
        AlertDialog d = buttons(dialog(ba, message, title), positive, cancel, negative, icon, (x, which) -> result[0] = which).create();
        d.setOnDismissListener(x -> done[0] = true);
        d.setCancelable(false);
        d.show();
        try {
            MessageQueue q = Looper.myQueue();
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            while (!done[0]) {
                Message msg = (Message) next.invoke(q);
                if (msg == null)
                    break;
                msg.getTarget().dispatchMessage(msg);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return result[0];
    }

    /** Shows the dialog and returns at once; the button pressed raises msgbox_result on ba. */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative, CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
        final AlertDialog[] d = new AlertDialog[1];
        d[0] = buttons(dialog(ba, message, title), positive, cancel, negative, icon.getObjectOrNull(),
                (x, which) -> ba.raiseEvent2(d[0], true, "msgbox_result", false, which)).create();
        d[0].setCancelable(cancelable);
        show(d[0]);
        return d[0];
    }

    private static Intent intentFor(Context context, Object component) throws ClassNotFoundException {
        if (component instanceof Intent)
            return (Intent) component;
        if (component instanceof String)
            component = Class.forName(context.getPackageName() + "." + ((String) component).toLowerCase(BA.cul));
        return new Intent(context, (Class<?>) component);
    }

    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        Intent i = intentFor(BA.applicationContext, activity);
        Activity current = activity(ba);
        if (current != null)
            current.startActivity(i);
        else
            BA.applicationContext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void StartService(BA ba, Object service) throws ClassNotFoundException {
        BA.applicationContext.startService(intentFor(BA.applicationContext, service));
    }

    public static void StopService(BA ba, Object service) throws ClassNotFoundException {
        BA.applicationContext.stopService(intentFor(BA.applicationContext, service));
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        BA.callSubDelayed(ba, component, sub, null);
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object argument) {
        BA.callSubDelayed(ba, component, sub, null, argument);
    }

    public static void CallSubDelayed3(BA ba, Object component, String sub, Object argument1, Object argument2) {
        BA.callSubDelayed(ba, component, sub, null, argument1, argument2);
    }

    /** Calls a sub of a running component now; a component that is not running or paused gets nothing. */
    public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) {
        BA target = BA.processBAOf((Class<?>) component);
        if (target == null || target.isActivityPaused())
            return "";
        return target.raiseEvent2(null, false, sub, false, argument);
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object senderFilter) {
        ba.waitFor(event, sub, senderFilter);
    }
}
