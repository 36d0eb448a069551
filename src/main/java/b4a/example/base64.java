/*
 * Converts strings to and from Base64 text using UTF-8 bytes. It is a framework class module:
 * _initialize binds an instance to a BA runtime context and runs the class_globals setup. The two
 * conversion methods are inverses. For example, "hi" encodes to "aGk=", and "aGk=" decodes back to
 * "hi".
 */
package b4a.example;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class base64 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.example.base64");
            // htSubs is static, so the sub lookup table is loaded from this class once and reused
            // by every later instance.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called by reflection; otherwise it is raised as the
        // class_globals event.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", b4a.example.base64.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String  _base64tostring(String _base64string) throws Exception{
byte[] _bytearray = null;
_bytearray = new anywheresoftware.b4a.objects.StringUtils().DecodeBase64(_base64string);
// All decoded bytes, from offset 0 to the array length, are read back as UTF-8 text.
return __c.BytesToString(_bytearray,(int) (0),_bytearray.length,"UTF8");
}
public String  _class_globals() throws Exception{
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _stringtobase64(String _inputstring) throws Exception{
return new anywheresoftware.b4a.objects.StringUtils().EncodeBase64(_inputstring.getBytes("UTF8"));
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// The sender is recorded, but no sub is dispatched here; every name reports SubNotFound.
return BA.SubDelegator.SubNotFound;
}
}
