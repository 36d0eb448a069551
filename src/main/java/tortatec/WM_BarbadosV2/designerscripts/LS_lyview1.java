/*
 * Lays out the main menu screen after scaling at rate 0.3. An 8% toolbar sits at the top, panel1
 * fills the space between it and the bottom buttons, and scrollmenu spans panel1's width. Five
 * buttons are pinned to the bottom edge, each taking a fifth of the width. Their text size is set
 * to 1% of Width, for example 10.8 for Width 1080. panel1's height reads btnm1's height after
 * scaling, so scaleAll must run first.
 */
package tortatec.WM_BarbadosV2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lyview1 {
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> vws, int Width,
			int Height, float Scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(vws);
	vws.get("actoolbarlight3").vw.setWidth((int)(1.0*Width));
	vws.get("actoolbarlight3").vw.setTop((int)(0+0));
	vws.get("actoolbarlight3").vw.setHeight((int)(((0.08*Height)-0)));
	vws.get("panel1").vw.setWidth((int)(1.0*Width));
	vws.get("panel1").vw.setTop((int)((vws.get("actoolbarlight3").vw.getTop()+vws.get("actoolbarlight3").vw.getHeight())));
	// Subtracts one bottom-button height and the toolbar's bottom edge from the full Height.
	vws.get("panel1").vw.setHeight((int)((1.0*Height)-vws.get("btnm1").vw.getHeight()-(vws.get("actoolbarlight3").vw.getTop()+vws.get("actoolbarlight3").vw.getHeight())));
	vws.get("scrollmenu").vw.setTop((int)(vws.get("panel1").vw.getTop()));
	vws.get("scrollmenu").vw.setHeight((int)((vws.get("panel1").vw.getHeight()-(vws.get("btnm1").vw.getHeight()*2.0))-vws.get("panel1").vw.getTop()));
	// Each button's top is Height minus its own height, so all five end flush with the bottom edge
	// even if their heights differ.
	vws.get("btnm1").vw.setTop((int)((1.0*Height)-vws.get("btnm1").vw.getHeight()));
	vws.get("btnm2").vw.setTop((int)((1.0*Height)-vws.get("btnm2").vw.getHeight()));
	vws.get("btnm3").vw.setTop((int)((1.0*Height)-vws.get("btnm3").vw.getHeight()));
	vws.get("btnm4").vw.setTop((int)((1.0*Height)-vws.get("btnm4").vw.getHeight()));
	vws.get("btnqr").vw.setTop((int)((1.0*Height)-vws.get("btnqr").vw.getHeight()));
	((LayoutBuilder.DesignerTextSizeMethod)vws.get("btnm1").vw).setTextSize((float)(0.01*Width));
	((LayoutBuilder.DesignerTextSizeMethod)vws.get("btnm2").vw).setTextSize((float)(0.01*Width));
	((LayoutBuilder.DesignerTextSizeMethod)vws.get("btnm3").vw).setTextSize((float)(0.01*Width));
	((LayoutBuilder.DesignerTextSizeMethod)vws.get("btnm4").vw).setTextSize((float)(0.01*Width));
	((LayoutBuilder.DesignerTextSizeMethod)vws.get("btnqr").vw).setTextSize((float)(0.01*Width));
	// The bar is split at 0.2, 0.4, 0.6 and 0.8 of Width. btnqr is then widened by 3*Scale on each
	// side, so it overlaps its neighbours.
	vws.get("btnm1").vw.setLeft((int)(0+0));
	vws.get("btnm1").vw.setWidth((int)(((0.2*Width)-0)));
	vws.get("btnm2").vw.setLeft((int)((0.2*Width)));
	vws.get("btnm2").vw.setWidth((int)(((0.4*Width)-(0.2*Width))));
	// Example: Width 1080 and Scale 3 give btnqr left 432-9 = 423 and width 657-423 = 234.
	vws.get("btnqr").vw.setLeft((int)((0.4*Width)-(3.0*Scale)));
	vws.get("btnqr").vw.setWidth((int)(((0.6*Width)+(3.0*Scale))-((0.4*Width)-(3.0*Scale))));
	vws.get("btnm3").vw.setLeft((int)((0.6*Width)));
	vws.get("btnm3").vw.setWidth((int)(((0.8*Width)-(0.6*Width))));
	vws.get("btnm4").vw.setLeft((int)((0.8*Width)));
	vws.get("btnm4").vw.setWidth((int)(((1.0*Width)-(0.8*Width))));
	vws.get("scrollmenu").vw.setWidth((int)(vws.get("panel1").vw.getWidth()));
	vws.get("scrollmenu").vw.setTop((int)(0));
	// The height is the full Height less two bottom-button heights, measured from top 0 rather
	// than from the toolbar.
	vws.get("scrollmenu").vw.setHeight((int)((1.0*Height)-(vws.get("btnm1").vw.getHeight()*2.0)-0));
	
	}
}
