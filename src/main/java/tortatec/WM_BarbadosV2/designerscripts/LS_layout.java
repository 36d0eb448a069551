/*
 * Builds a full-screen search screen. panelobject1 covers the view, and a title label and text
 * field share the top row. btnfind fills the rest of that row, and listobject1 takes all the
 * height below the title.
 */
package tortatec.WM_BarbadosV2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_layout {
public static void LS_general (LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("panelobject1").vw.setWidth((int)(1*width));
views.get("panelobject1").vw.setTop(0);
views.get("panelobject1").vw.setHeight((int)(1*height-0));
views.get("panelobject1").vw.setLeft((int)(0.5*width - views.get("panelobject1").vw.getWidth()/2));
views.get("lbtittleobject1").vw.setWidth((int)(0.7*width));
views.get("lbtittleobject1").vw.setTop((int)(10*scale ));
views.get("txtfind").vw.setTop((int)(7*scale ));
// The width terms cancel, which leaves the title's left at 15*scale.
views.get("lbtittleobject1").vw.setLeft((int)(views.get("lbtittleobject1").vw.getWidth() + 15*scale - views.get("lbtittleobject1").vw.getWidth()));
// Aligns txtfind's right edge with the title's right edge at width + 15*scale.
views.get("txtfind").vw.setLeft((int)(views.get("lbtittleobject1").vw.getWidth() + 15*scale - views.get("txtfind").vw.getWidth()));

views.get("btnfind").vw.setTop((int)(5*scale));
views.get("btnfind").vw.setLeft((int)(views.get("lbtittleobject1").vw.getLeft() + views.get("lbtittleobject1").vw.getWidth() + 5*scale ));
// Fills from 5*scale after the title to 99% of the width. With width 720 and scale 1, left is 15 +
// 504 + 5 = 524 and width is (int)(712.8 - 524) = 188.
views.get("btnfind").vw.setWidth((int)(0.99*width-(views.get("lbtittleobject1").vw.getLeft() + views.get("lbtittleobject1").vw.getWidth() + 5*scale)));



views.get("listobject1").vw.setWidth((int)(1*width));
views.get("listobject1").vw.setTop((int)(views.get("lbtittleobject1").vw.getTop() + views.get("lbtittleobject1").vw.getHeight()+10*scale));
views.get("listobject1").vw.setHeight((int)(1*height-(views.get("lbtittleobject1").vw.getTop() + views.get("lbtittleobject1").vw.getHeight()+10*scale)));

}
}
