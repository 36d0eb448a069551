/*
 * Stretches the title bar across the width and places panel1 directly beneath it, filling the
 * remaining height.
 */
package tortatec.WM_BarbadosV2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_lybovedata {
public static void LS_general (LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("actittle").vw.setWidth((int)(1*width));
views.get("panel1").vw.setWidth((int)(1*width));
views.get("panel1").vw.setTop(views.get("actittle").vw.getHeight() + views.get("actittle").vw.getTop());
// Height 1280 with the title at 0 and 100 tall gives panel1 a top of 100 and a height of 1180.
views.get("panel1").vw.setHeight((int)(1*height - (views.get("actittle").vw.getHeight() + views.get("actittle").vw.getTop()) ));

}
}
