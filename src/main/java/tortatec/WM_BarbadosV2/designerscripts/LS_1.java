/*
 * Scales every view of this layout, then centres btnrecord horizontally.
 */
package tortatec.WM_BarbadosV2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_1 {
public static void LS_general (LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Width 720 with a 200-wide button gives left 360 - 100 = 260.
views.get("btnrecord").vw.setLeft((int)(0.5*width - views.get("btnrecord").vw.getWidth()/2));

}
}
