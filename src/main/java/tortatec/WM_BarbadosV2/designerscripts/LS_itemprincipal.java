/*
 * Scales all views, then pins label3 to the right edge with a 10*scale margin.
 */
package tortatec.WM_BarbadosV2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_itemprincipal {
public static void LS_general (LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Width 720, a 100-wide label and scale 2 give left 720 - 100 - 20 = 600.
views.get("label3").vw.setLeft((int)(1*width - views.get("label3").vw.getWidth() - 10*scale));

}
}
