// Stand-in for the app builder's CanvasWrapper: only its BitmapWrapper (a bitmap loaded from assets or a folder).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CanvasWrapper {
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        /** dir "AssetsDir" (File.DirAssets): the asset named fileName, lowercased; any other dir is a folder. */
        public void Initialize(String dir, String fileName) throws IOException {
            try (InputStream in = dir.equals("AssetsDir") ? BA.applicationContext.getAssets().open(fileName.toLowerCase(BA.cul))
                    : new FileInputStream(new java.io.File(dir, fileName))) {
                Bitmap b = BitmapFactory.decodeStream(in);
                if (b == null)
                    throw new IOException("Not an image: " + fileName);
                setObject(b);
            }
        }
    }
}
