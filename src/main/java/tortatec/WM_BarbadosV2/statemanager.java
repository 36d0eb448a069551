/*
 * Keeps the app's settings as string pairs in a Properties object. _load reads it lazily from
 * settings.properties in the app's files directory and caches it in _settings for the process.
 * Reads and writes go to the cache, and only _savesettings writes the whole set back, replacing
 * the file.
 */
package tortatec.WM_BarbadosV2;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Code module that keeps the app's string settings. They are read from the settings file on first
 * use, and _savesettings writes them back, so they are kept across starts.
 */
public class statemanager {
private static Properties _settings = null;
private static final String _settingsfile = "settings.properties";
public static String  _process_globals() throws Exception{
// Reset to null so that the first access reloads from the file.
_settings = null;
return "";
}
private static Properties _load(BA _ba) throws Exception{
if (_settings == null) {
_settings = new Properties();
File _f = new File(BA.applicationContext.getFilesDir(), _settingsfile);
// A missing file leaves an empty set, so every read returns its default until something is saved.
if (_f.exists()) {
try (InputStream _in = new FileInputStream(_f)) {
_settings.load(_in);
}
}
}
return _settings;
}
/**
 * A missing setting reads as "".
 */
public static String  _getsetting(BA _ba,String _key) throws Exception{
return _getsetting2(_ba,_key,"");
}
public static String  _getsetting2(BA _ba,String _key,String _defaultvalue) throws Exception{
return _load(_ba).getProperty(_key,_defaultvalue);
}
public static String  _setsetting(BA _ba,String _key,String _value) throws Exception{
_load(_ba).setProperty(_key,_value);
return "";
}
public static String  _savesettings(BA _ba) throws Exception{
try (OutputStream _out = new FileOutputStream(new File(BA.applicationContext.getFilesDir(), _settingsfile))) {
_load(_ba).store(_out,null);
}
return "";
}
}
