/*
 * Lays out a main screen, after automatic scaling at rate 0.3, as a toolbar at the top and a panel
 * filling the rest that holds a full-width list.
 */
package tortatec.WM_BarbadosV2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lyprincipal{
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) { 
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("panel1").vw.setWidth((int)((1d / 1) * width - 0 - 0d));
views.get("actoolbarlight3").vw.setTop((int)((0d / 1) * width - 0 - 0d));
// The toolbar height does not depend on the screen size: 40*scale, or 80 with scale 2.
views.get("actoolbarlight3").vw.setHeight((int)((40d*scale - (0*(width))) - (0d / 1) * width - 0));
views.get("actoolbarlight3").vw.setWidth((int)((1d / 1) * width - 0 - 0d));
views.get("panel1").vw.setTop((int)((0d / 1) * width + (views.get("actoolbarlight3").vw.getTop()) + views.get("actoolbarlight3").vw.getHeight() - 0d));
// Panel1 starts at the toolbar's bottom and runs to the screen's bottom.
views.get("panel1").vw.setHeight((int)((1d / 1) * height - (0*(width * 1d / 1)) - (views.get("actoolbarlight3").vw.getHeight() + views.get("actoolbarlight3").vw.getTop()) - 0d));
views.get("customlistview1").vw.setWidth((int)((1d / 1) * width - 0 - 0d));
// The list takes panel1's full height; its top keeps the scaled designer value.
views.get("customlistview1").vw.setHeight((int)((views.get("panel1").vw.getHeight()) - (0*(width)) - 0 - 0));
}
}
