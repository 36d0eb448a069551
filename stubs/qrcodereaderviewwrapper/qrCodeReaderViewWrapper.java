// Stand-in for the QR camera reader view (a device): a plain view; a run or test hands it the text a scan reads.
package qrcodereaderviewwrapper;

import android.content.Context;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class qrCodeReaderViewWrapper extends ViewWrapper<qrCodeReaderViewWrapper.ReaderView> {
    /** The reader's view; it keeps the scanning state, so every wrapper of it sees the same. */
    public static class ReaderView extends FrameLayout {
        private BA ba;
        private String eventName;
        private boolean scanning;

        public ReaderView(Context context) {
            super(context);
        }

        /** Whether the camera is reading codes (between startScan and stopScan). */
        public boolean isScanning() {
            return scanning;
        }

        /** While scanning, raises eventName_result_found(text) as a read code would; otherwise nothing. */
        public void handOver(String text) {
            if (scanning)
                ba.raiseEvent2(this, false, eventName + "_result_found", false, text);
        }
    }

    @Override
    public void Initialize(BA ba, String eventName) {
        ReaderView v = new ReaderView(ba.context);
        v.ba = ba;
        v.eventName = eventName.toLowerCase(BA.cul);
        setObject(v);
        super.Initialize(ba, eventName);
    }

    public void startScan() {
        getObject().scanning = true;
    }

    public void stopScan() {
        getObject().scanning = false;
    }

    public void handOver(String text) {
        getObject().handOver(text);
    }
}
