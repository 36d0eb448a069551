/*
 * Lays out a list item 170*scale tall. An image sits at the left, with label2pe1 on top and
 * label3pe1 below it to the image's right. label1pe1 sits under the image's middle, and btnbooking
 * goes in the bottom-right corner. Positions mix raw pixels (20, 50, 10) with scale-based margins.
 */
package tortatec.WM_BarbadosV2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_itempublicevents {
public static void LS_general (LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("basepanel").vw.setWidth((int)(1*width));
views.get("basepanel").vw.setHeight((int)(170*scale));

views.get("imgitempe1").vw.setLeft(20);
views.get("imgitempe1").vw.setWidth((int)(0.3*width - 20));
views.get("imgitempe1").vw.setTop(50);
views.get("imgitempe1").vw.setHeight((int)(views.get("basepanel").vw.getHeight() - 50));
// With basepanel at 170*scale this gives 85*scale, and the next line makes the image 85*scale wide
// as well.
views.get("imgitempe1").vw.setHeight((int)(views.get("basepanel").vw.getHeight()/2));
views.get("imgitempe1").vw.setWidth((int)(views.get("basepanel").vw.getHeight()/2));
views.get("label1pe1").vw.setHeight(views.get("imgitempe1").vw.getHeight());


views.get("label1pe1").vw.setTop((int)(10*scale+views.get("imgitempe1").vw.getHeight()/2.0 ));
// Spans from 10*scale below the image's half-height to the image's bottom edge. With image top 50,
// height 85 and scale 1, this gives top 52 and height (int)(135 - 52.5) = 82.
views.get("label1pe1").vw.setHeight((int)(views.get("imgitempe1").vw.getTop() + views.get("imgitempe1").vw.getHeight() - (views.get("imgitempe1").vw.getHeight()/2.0 + 10*scale)));

views.get("label1pe1").vw.setLeft(10);
views.get("label1pe1").vw.setWidth((int)(0.28*width - 10));
views.get("label3pe1").vw.setLeft((int)(views.get("imgitempe1").vw.getLeft() + views.get("imgitempe1").vw.getWidth() + 5*scale));
views.get("label3pe1").vw.setWidth((int)(0.98*width - (views.get("imgitempe1").vw.getLeft() + views.get("imgitempe1").vw.getWidth() + 5*scale)));


views.get("label2pe1").vw.setLeft((int)(views.get("imgitempe1").vw.getLeft() + views.get("imgitempe1").vw.getWidth() + 5*scale));
views.get("label2pe1").vw.setWidth((int)(0.98*width - (views.get("imgitempe1").vw.getLeft() + views.get("imgitempe1").vw.getWidth() + 5*scale)));
views.get("label2pe1").vw.setTop((int)(5*scale));
((LayoutBuilder.DesignerTextSizeMethod)views.get("label2pe1").vw).setTextSize((float)(0.01*width));
views.get("label3pe1").vw.setTop((int)(views.get("label2pe1").vw.getTop() + views.get("label2pe1").vw.getHeight() + 3*scale));
// Fills from 3*scale under label2pe1 to 5*scale above the panel's bottom, so label2pe1's top must
// be set first.
views.get("label3pe1").vw.setHeight((int)(views.get("basepanel").vw.getHeight() -5*scale - (views.get("label2pe1").vw.getTop() + views.get("label2pe1").vw.getHeight() + 3*scale  )));
 
views.get("btnbooking").vw.setTop((int)(views.get("basepanel").vw.getTop() + views.get("basepanel").vw.getHeight() -10*scale - views.get("btnbooking").vw.getHeight()));
views.get("btnbooking").vw.setLeft((int)(1*width - 10*scale - views.get("btnbooking").vw.getWidth()));

}
}
