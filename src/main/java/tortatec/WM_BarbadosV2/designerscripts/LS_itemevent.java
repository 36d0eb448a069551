/*
 * Positions the labels and image of an event row. The general routine scales all views, fixes the
 * row panel at full width and 100*scale tall, and aligns the labels right of imgevnt. The 320x480
 * routine only restacks tops and does not call scaleAll. Each routine reads tops the other sets,
 * such as lbevntprofile's, so the results depend on which ran before.
 */
package tortatec.WM_BarbadosV2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_itemevent {
public static void LS_320x480_1 (LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);

views.get("lbevnttittle").vw.setTop((int)(5*scale));
views.get("lbevntid").vw.setTop((int)(views.get("lbevnttittle").vw.getTop() + views.get("lbevnttittle").vw.getHeight()+2*scale));
// Puts lbevntprofile's vertical centre at lbevntid's top plus twice lbevntid's height plus
// 2*scale.
views.get("lbevntprofile").vw.setTop((int)(views.get("lbevntid").vw.getTop() + views.get("lbevntid").vw.getHeight() + views.get("lbevntid").vw.getHeight()+2*scale- views.get("lbevntprofile").vw.getHeight()/2));

views.get("imgevnt").vw.setTop((int)(views.get("lbevntid").vw.getTop()+10*scale- views.get("imgevnt").vw.getHeight()/2));

}
public static void LS_general (LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("panelbase2").vw.setWidth((int)(1*width));
views.get("panelbase2").vw.setHeight((int)(100*scale));

views.get("lbevnttittle").vw.setTop((int)(5*scale));
views.get("lbevnttittle").vw.setLeft((int)(views.get("imgevnt").vw.getWidth() + views.get("imgevnt").vw.getLeft() + 5*scale));
// The width runs from the label's left edge to 90% of the screen width. With width 720, imgevnt at
// 10 and 100 wide, and scale 1, left is 115 and width is 648 - 115 = 533.
views.get("lbevnttittle").vw.setWidth((int)(0.90*width - (views.get("imgevnt").vw.getWidth() + views.get("imgevnt").vw.getLeft() + 5*scale)));


views.get("lbevntid").vw.setLeft((int)(views.get("imgevnt").vw.getWidth() + views.get("imgevnt").vw.getLeft() + 5*scale));
views.get("lbevntid").vw.setWidth((int)(0.90*width - (views.get("imgevnt").vw.getWidth() + views.get("imgevnt").vw.getLeft() + 5*scale)));
views.get("lbevntid").vw.setTop((int)(views.get("lbevntprofile").vw.getTop() + views.get("lbevntprofile").vw.getHeight()+2*scale));
views.get("lbevntprofile").vw.setLeft((int)(views.get("lbevnttittle").vw.getLeft() + views.get("lbevnttittle").vw.getWidth()/2 - views.get("lbevntprofile").vw.getWidth()/2));
}
}
