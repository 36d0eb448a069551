/*
 * Lays out a toolbar, a panel filling the space under it, and a state row and a list inside, after
 * automatic scaling at rate 0.3. The toolbar's own top and height come from the designer and
 * scaling, not from this code. Panel1 and the list read values set earlier, so their statements
 * must stay after those values are set.
 */
package tortatec.WM_BarbadosV2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lycontrol{
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) { 
	LayoutBuilder.setScaleRate(0.3);
	LayoutBuilder.scaleAll(views);
	views.get("actoolbarlight1").vw.setWidth((int)((1d / 1) * width - 0 - 0d));
	views.get("panel1").vw.setWidth((int)((1d / 1) * width - 0 - 0d));
	views.get("panel2").vw.setWidth((int)((1d / 1) * width - 0 - 0d));
	// Centres lbstate at 56% of the width and puts imgstate just left of it with a 5*scale gap:
	// width 500, label width 100 and image width 40 with scale 2 give 230 and 180.
	views.get("lbstate").vw.setLeft((int)(0.56d / 1 * width - (views.get("lbstate").vw.getWidth() / 2)));
	views.get("imgstate").vw.setLeft((int)(views.get("lbstate").vw.getLeft() - views.get("imgstate").vw.getWidth() - 5d*scale));
	views.get("panel1").vw.setTop((int)((0d / 1) * width + (views.get("actoolbarlight1").vw.getTop()) + views.get("actoolbarlight1").vw.getHeight() - 0d));
	views.get("panel1").vw.setHeight((int)((1d / 1) * height - (0*(width * 1d / 1)) - (views.get("actoolbarlight1").vw.getHeight() + views.get("actoolbarlight1").vw.getTop()) - 0d));
	views.get("imgcerradura").vw.setLeft((int)(0.5d / 1 * width - (views.get("imgcerradura").vw.getWidth() / 2)));
	views.get("lbcerradurastate").vw.setLeft((int)(0.5d / 1 * width - (views.get("lbcerradurastate").vw.getWidth() / 2)));
	views.get("clvopciones").vw.setWidth((int)((1d / 1) * width - 0 - 0d));
	views.get("clvopciones").vw.setTop((int)((0d / 1) * width + (views.get("lbcerradurastate").vw.getTop()) + views.get("lbcerradurastate").vw.getHeight() + 10d*scale - 0d));
	// Uses the same 10*scale gap as the list's top, so the list ends at panel1's height: panel1
	// height 900, label bottom 300 and scale 2 give 580.
	views.get("clvopciones").vw.setHeight((int)((views.get("panel1").vw.getHeight()) - (0*width) - (views.get("lbcerradurastate").vw.getHeight() + views.get("lbcerradurastate").vw.getTop()) - 10d*scale - 0));
}
}
