/*
 * Holds one HTTP request and its outcome for the job's target module. A request sub builds a new
 * _req and submits the job. The service then fills _success, _errormessage, _response and _data,
 * and the target reads the reply through _getstring or _getbitmap before calling _release. Each of
 * _download, _poststring and _postmultipart replaces _req with a fresh request, so headers must be
 * set through _getrequest after that sub is called, not before.
 */
package tortatec.WM_BarbadosV2;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

/**
 * One HTTP request. The _download, _poststring and _postmultipart subs prepare the request and hand
 * the job to httputils2service, which sends it after the calling sub has returned, so headers set
 * through _getrequest still apply. When the reply is in, jobdone is raised on the target with this
 * job as sender and argument.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds this instance's BA only once. The sub table is loaded by reflection for the first
     * instance of the class and then shared through the static htSubs. class_globals is raised on
     * every call, not only the first.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "tortatec.WM_BarbadosV2.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set by _initialize; imagedownloader uses the address as the name to match replies to image
 * views.
 */
public String _jobname = "";
/**
 * Stays false until the service completes the job; it is also false for a reply outside 2xx or
 * when the send threw.
 */
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public Object _tag = null;
public OkHttpClientWrapper.OkHttpRequest _req = null;
public OkHttpClientWrapper.OkHttpResponse _response = null;
/**
 * Reply body. It is an empty array when no response came back, and null after _release.
 */
public byte[] _data = null;
/**
 * One file part of a multipart post.
 */
public static class _multipartfiledata{
public boolean IsInitialized;
public String Dir;
public String FileName;
public String KeyName;
public String ContentType;
public void Initialize() {
IsInitialized = true;
Dir = "";
FileName = "";
KeyName = "";
ContentType = "";
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}
}
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_errormessage = "";
_target = null;
_tag = null;
// _req starts as an uninitialized request and only becomes usable when a request sub replaces it.
_req = new OkHttpClientWrapper.OkHttpRequest();
_response = null;
return "";
}
/**
 * Must be called before any request sub, because those pass ba to the service and ba is set here.
 */
public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _download(String _link) throws Exception{
_req = new OkHttpClientWrapper.OkHttpRequest();
_req.InitializeGet(_link);
httputils2service._submitjob(ba,this);
return "";
}
public String  _poststring(String _link,String _text) throws Exception{
_req = new OkHttpClientWrapper.OkHttpRequest();
// The text is sent as UTF-8 bytes; the caller sets the content type through _getrequest, as main
// does for JSON.
_req.InitializePost2(_link,_text.getBytes("UTF8"));
httputils2service._submitjob(ba,this);
return "";
}
/**
 * Posts the name/value pairs (when the map is initialized) and the files as multipart form data.
 */
public String  _postmultipart(String _link,anywheresoftware.b4a.objects.collections.Map _namevalues,anywheresoftware.b4a.objects.collections.List _files) throws Exception{
okhttp3.MultipartBody.Builder _b = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM);
// An uninitialized map skips the form fields, so files alone may be posted.
if (_namevalues.IsInitialized()) {
for (Object _k : _namevalues.getObject().keySet())
_b.addFormDataPart(BA.ObjectToString(_k),BA.ObjectToString(_namevalues.Get(_k)));
}
for (int _i = 0; _i < _files.getSize(); _i++) {
_multipartfiledata _fd = (_multipartfiledata) _files.Get(_i);
byte[] _bytes;
// Each file is read fully into memory before the body is built; an I/O error propagates and no job
// is submitted.
try (java.io.InputStream _in = anywheresoftware.b4a.keywords.Common.File.OpenInput(_fd.Dir,_fd.FileName)) {
_bytes = _in.readAllBytes();
}
// The file name becomes the part's filename, and ContentType is parsed into the part's media type.
_b.addFormDataPart(_fd.KeyName,_fd.FileName,okhttp3.RequestBody.create(_bytes,okhttp3.MediaType.parse(_fd.ContentType)));
}
_req = new OkHttpClientWrapper.OkHttpRequest();
_req.InitializePost(_link,_b.build());
httputils2service._submitjob(ba,this);
return "";
}
public OkHttpClientWrapper.OkHttpRequest  _getrequest() throws Exception{
return _req;
}
public String  _getstring() throws Exception{
// Decodes the whole body as UTF-8; only valid between completion and _release.
return new String(_data,"UTF8");
}
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getbitmap() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.setObject(android.graphics.BitmapFactory.decodeByteArray(_data,0,_data.length));
return _b;
}
public String  _release() throws Exception{
_data = null;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and reports every sub name as not found, so no sub is dispatched through this
// class.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
