/*
 * Keeps one shared delegate instance, created by _process_globals; the permission handler takes
 * the permission name and outcome and returns an empty string.
 */
package tortatec.WM_BarbadosV2;

/**
 * Code module that the screens hand their permission results to. No page is registered with it,
 * so a result that no Wait For has taken goes no further.
 */
public class b4xpages {
public static b4xpages _delegate = null;
public static String  _process_globals() throws Exception{
_delegate = new b4xpages();
return "";
}
public String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
return "";
}
}
