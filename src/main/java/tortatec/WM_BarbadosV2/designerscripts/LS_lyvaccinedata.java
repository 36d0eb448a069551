/*
 * Builds the vaccine data screen after scaling at rate 0.3. panel1 fills the screen, the title
 * sits one label-height below the top, and the back button is centred at 92% of Height. The list
 * fills the space between them with a 20*Scale gap at each end. The title and button must be
 * placed before the list, which reads both.
 */
package tortatec.WM_BarbadosV2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lyvaccinedata {
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> vws, int Width,
			int Height, float Scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(vws);
	vws.get("panel1").vw.setWidth((int)(Width*1.0));
	vws.get("panel1").vw.setHeight((int)(Height*1.0));
	// With the full size already applied, centring yields left 0 and top 0.
	vws.get("panel1").vw.setLeft((int)((Width*0.5)-(vws.get("panel1").vw.getWidth()/2)));
	vws.get("panel1").vw.setTop((int)((Height*0.5)-(vws.get("panel1").vw.getHeight()/2)));
	// Using the label's own height as its top leaves a gap equal to that height above it.
	vws.get("lbtittlevaccine").vw.setTop((int)(vws.get("lbtittlevaccine").vw.getHeight()));
	vws.get("lbtittlevaccine").vw.setLeft((int)((Width*0.5)-(vws.get("lbtittlevaccine").vw.getWidth()/2)));
	vws.get("btnback").vw.setLeft((int)((Width*0.5)-(vws.get("btnback").vw.getWidth()/2)));
	vws.get("btnback").vw.setTop((int)((Height*0.92)-(vws.get("btnback").vw.getHeight()/2)));
	vws.get("listvacinedata").vw.setTop((int)(vws.get("lbtittlevaccine").vw.getTop()+vws.get("lbtittlevaccine").vw.getHeight()+(Scale*20.0)));
	// Example: Height 2000, Scale 2, title height 80 and button height 100 give list top 80+80+40
	// = 200 and button top 1840-50 = 1790. The list height is then 1750-200 = 1550.
	vws.get("listvacinedata").vw.setHeight((int)((vws.get("btnback").vw.getTop()-(Scale*20.0))-(vws.get("lbtittlevaccine").vw.getTop()+vws.get("lbtittlevaccine").vw.getHeight()+(Scale*20.0))));
	vws.get("listvacinedata").vw.setLeft((int)((Width*0.5)-(vws.get("listvacinedata").vw.getWidth()/2)));
	
	}
}
