// Stand-in for the app builder's File keyword: the assets folder and the app's folders.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class File {
    /** The assets folder; names in it are looked up lowercased. */
    public static final String assetsDir = "AssetsDir";

    public String getDirAssets() {
        return assetsDir;
    }

    public String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public String getDirDefaultExternal() {
        java.io.File f = BA.applicationContext.getExternalFilesDir(null);
        return (f == null ? BA.applicationContext.getFilesDir() : f).toString();
    }

    public List ListFiles(String dir) {
        String[] names = new java.io.File(dir).list();
        List l = new List();
        l.setObject(new ArrayList<Object>(names == null ? new ArrayList<String>() : Arrays.asList(names)));
        return l;
    }

    /**
     * This stub returns a plain InputStream, where the app builder's File.OpenInput returns an
     * InputStreamWrapper.
     */
    public InputStream OpenInput(String dir, String fileName) throws IOException {
        if (dir.equals(assetsDir))
            return BA.applicationContext.getAssets().open(fileName.toLowerCase(BA.cul));
        return new java.io.FileInputStream(new java.io.File(dir, fileName));
    }

    /** A file in a folder (not the assets) to write; append adds to what it holds. */
    public OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
        OutputStreamWrapper o = new OutputStreamWrapper();
        o.setObject(new java.io.FileOutputStream(new java.io.File(dir, fileName), append));
        return o;
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void WriteBytes(byte[] data, int start, int length) throws IOException {
            getObject().write(data, start, length);
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }
}
