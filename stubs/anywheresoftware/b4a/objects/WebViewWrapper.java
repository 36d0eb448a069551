// Stand-in for the app builder's WebViewWrapper: an android.webkit.WebView.
package anywheresoftware.b4a.objects;

import android.webkit.WebView;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
    @Override
    public void Initialize(BA ba, String eventName) {
        // No PageFinished event, unlike the app builder's WebView.
        setObject(new WebView(ba.context));
        super.Initialize(ba, eventName);
    }

    public void LoadUrl(String url) {
        getObject().loadUrl(url);
    }
}
