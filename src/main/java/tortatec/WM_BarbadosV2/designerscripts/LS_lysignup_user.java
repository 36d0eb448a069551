/*
 * Lays out the user sign-up screen after scaling at rate 0.3. A 7% toolbar, panel1 below it and a
 * logo centred at 20% of Width and 6% of Height match the register layout. The sign-up button is
 * placed near the bottom first, and panel2 then stretches from under the logo to just above that
 * button. scroll_form is inset inside panel2.
 */
package tortatec.WM_BarbadosV2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lysignup_user {
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> vws, int Width,
			int Height, float Scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(vws);
	vws.get("panel1").vw.setWidth((int)(Width*1.0));
	vws.get("actoolbarlight3").vw.setWidth((int)(Width*1.0));
	vws.get("actoolbarlight3").vw.setHeight((int)(Height*0.07));
	vws.get("panel1").vw.setTop((int)((vws.get("actoolbarlight3").vw.getTop()+vws.get("actoolbarlight3").vw.getHeight())));
	vws.get("panel1").vw.setHeight((int)((Height*1.0)-(vws.get("actoolbarlight3").vw.getTop()+vws.get("actoolbarlight3").vw.getHeight())));
	vws.get("imglogoapp").vw.setLeft((int)((0.2*Width)-(vws.get("imglogoapp").vw.getWidth()/2)));
	vws.get("imglogoapp").vw.setTop((int)((0.06*Height)-(vws.get("imglogoapp").vw.getHeight()/2)));
	vws.get("panel2").vw.setLeft((int)((0.5*Width)-(vws.get("panel2").vw.getWidth()/2)));
	vws.get("btnsingup").vw.setLeft((int)((0.5*Width)-(vws.get("btnsingup").vw.getWidth()/2)));
	// The button's centre sits two button heights plus 20*Scale above the bottom: with Height
	// 2000, height 100 and Scale 2 it is 2000-200-40-50 = 1710.
	vws.get("btnsingup").vw.setTop((int)((1.0*Height)-(vws.get("btnsingup").vw.getHeight()*2.0)-(20.0*Scale)-(vws.get("btnsingup").vw.getHeight()/2)));
	vws.get("panel2").vw.setTop((int)((vws.get("imglogoapp").vw.getTop()+vws.get("imglogoapp").vw.getHeight())+(15.0*Scale)));
	// Height runs from 15*Scale under the logo to 10*Scale above the button, so btnsingup's top
	// must be set first.
	vws.get("panel2").vw.setHeight((int)((vws.get("btnsingup").vw.getTop()-(10.0*Scale))-(vws.get("imglogoapp").vw.getTop()+vws.get("imglogoapp").vw.getHeight()+(15.0*Scale))));
	vws.get("scroll_form").vw.setWidth((int)(vws.get("panel2").vw.getWidth()-(10.0*Scale)));
	vws.get("scroll_form").vw.setHeight((int)(vws.get("panel2").vw.getHeight()-(20.0*Scale)));
	// Centring uses panel2's own width and height rather than its left and top, so scroll_form is
	// placed in panel2's coordinates with a 5*Scale margin each side horizontally and 10*Scale
	// vertically.
	vws.get("scroll_form").vw.setLeft((int)((vws.get("panel2").vw.getWidth()/2.0)-(vws.get("scroll_form").vw.getWidth()/2)));
	vws.get("scroll_form").vw.setTop((int)((vws.get("panel2").vw.getHeight()/2.0)-(vws.get("scroll_form").vw.getHeight()/2)));
	
	}
}
