/*
 * Sends httpjob requests through one shared client and hands each job's outcome back to its
 * target. _submitjob defers the send, runs it on a worker, then posts _completejob to the main
 * thread, which fills the job's fields and queues jobdone.
 */
package tortatec.WM_BarbadosV2;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

/**
 * Code module that runs the jobs of httpjob: the request goes out on a worker thread after the
 * calling sub has returned, and the job completes on the main thread. A reply outside 2xx fails the
 * job with the reply's body as its error message; the status code and the body stay readable.
 */
public class httputils2service {
public static OkHttpClientWrapper _hc = null;
public static String  _process_globals() throws Exception{
_hc = new OkHttpClientWrapper();
_hc.Initialize("hc");
return "";
}
public static String  _submitjob(final BA _ba,final httpjob _job) throws Exception{
BA.handler.post(() -> BA.submitRunnable(() -> {
boolean _ok = false;
String _error = "";
OkHttpClientWrapper.OkHttpResponse _res = null;
try {
_res = _hc.Execute(_job._req);
// Integer division keeps the hundreds digit: 204 / 100 is 2 and succeeds, while 302 / 100 is 3 and
// fails.
_ok = _res.getStatusCode() / 100 == 2;
_error = _ok ? "" : new String(_res.getBody(),"UTF8");
} catch (Exception e) {
// A thrown exception leaves _res null, so _completejob gives the job empty _data; a null message
// becomes the text "null".
_error = String.valueOf(e.getMessage());
}
final boolean _success = _ok;
final String _message = _error;
final OkHttpClientWrapper.OkHttpResponse _response = _res;
BA.handler.post(() -> _completejob(_ba,_job,_success,_message,_response));
}, null, 0));
return "";
}
public static String  _completejob(BA _ba,httpjob _job,boolean _success,String _errormessage,OkHttpClientWrapper.OkHttpResponse _response) {
_job._success = _success;
_job._errormessage = _errormessage;
_job._response = _response;
_job._data = _response == null ? new byte[0] : _response.getBody();
BA.callSubDelayed(_ba,_job._target,"jobdone",_job,_job);
return "";
}
}
