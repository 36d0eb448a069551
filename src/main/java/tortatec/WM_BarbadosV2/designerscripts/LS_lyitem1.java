/*
 * Sets three tops in an item layout after automatic scaling at rate 0.3, with the value placed
 * 3*scale under the title, so the title comes first.
 */
package tortatec.WM_BarbadosV2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lyitem1{
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) { 
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("imgimage").vw.setTop((int)(7d*scale));
views.get("lbtittle").vw.setTop((int)(10d*scale));
views.get("lbvalue").vw.setTop((int)(views.get("lbtittle").vw.getTop() + views.get("lbtittle").vw.getHeight() + 3d*scale));
}
}
