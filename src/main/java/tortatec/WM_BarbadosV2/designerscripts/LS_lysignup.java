/*
 * Makes the sign-up form span the full screen width after LayoutBuilder scales every view at rate
 * 0.3, then gives each text field and the country spinner that same width. form1's width is set
 * first because all ten following lines read it, and each of the named views must be present in
 * vws.
 */
package tortatec.WM_BarbadosV2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lysignup {
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> vws, int Width,
			int Height, float Scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(vws);
	vws.get("form1").vw.setWidth((int)(1.0*Width));
	vws.get("txt_firstname").vw.setWidth((int)(vws.get("form1").vw.getWidth()));
	vws.get("txt_lastname").vw.setWidth((int)(vws.get("form1").vw.getWidth()));
	vws.get("txt_identification").vw.setWidth((int)(vws.get("form1").vw.getWidth()));
	vws.get("txt_name").vw.setWidth((int)(vws.get("form1").vw.getWidth()));
	vws.get("txt_email").vw.setWidth((int)(vws.get("form1").vw.getWidth()));
	vws.get("txt_password").vw.setWidth((int)(vws.get("form1").vw.getWidth()));
	vws.get("txt_passwordconfirm").vw.setWidth((int)(vws.get("form1").vw.getWidth()));
	vws.get("txt_address").vw.setWidth((int)(vws.get("form1").vw.getWidth()));
	vws.get("txt_phone").vw.setWidth((int)(vws.get("form1").vw.getWidth()));
	vws.get("sp_country").vw.setWidth((int)(vws.get("form1").vw.getWidth()));
	
	}
}
