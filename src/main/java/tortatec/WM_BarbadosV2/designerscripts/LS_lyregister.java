/*
 * Positions the register screen's views after LayoutBuilder scales them at rate 0.3. A toolbar
 * spans the width at 7% of Height, and panel1 fills the rest of the screen beneath it. The logo is
 * centred on the point at 20% of Width and 6% of Height, and panel2 is centred horizontally under
 * the logo.
 */
package tortatec.WM_BarbadosV2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lyregister {
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> vws, int Width,
			int Height, float Scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(vws);
	vws.get("panel1").vw.setWidth((int)(Width*1.0));
	vws.get("actoolbarlight3").vw.setWidth((int)(Width*1.0));
	vws.get("actoolbarlight3").vw.setHeight((int)(Height*0.07));
	// panel1 starts at the toolbar's bottom edge, so the toolbar height must already be set; its
	// height then takes the remaining Height.
	vws.get("panel1").vw.setTop((int)((vws.get("actoolbarlight3").vw.getTop()+vws.get("actoolbarlight3").vw.getHeight())));
	vws.get("panel1").vw.setHeight((int)((Height*1.0)-(vws.get("actoolbarlight3").vw.getTop()+vws.get("actoolbarlight3").vw.getHeight())));
	vws.get("imglogoapp").vw.setLeft((int)((0.2*Width)-(vws.get("imglogoapp").vw.getWidth()/2)));
	vws.get("imglogoapp").vw.setTop((int)((0.06*Height)-(vws.get("imglogoapp").vw.getHeight()/2)));
	vws.get("panel2").vw.setLeft((int)((0.5*Width)-(vws.get("panel2").vw.getWidth()/2)));
	// Depends on the logo's final top, hence after it: with logo top 60, height 100 and Scale 2,
	// panel2's top is 60+100+30 = 190.
	vws.get("panel2").vw.setTop((int)((vws.get("imglogoapp").vw.getTop()+vws.get("imglogoapp").vw.getHeight())+(15.0*Scale)));
	
	}
}
