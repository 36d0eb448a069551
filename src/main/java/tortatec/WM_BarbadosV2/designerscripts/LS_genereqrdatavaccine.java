/*
 * Lays out a full-screen QR screen. After uniform scaling, panel1 is stretched over the whole
 * view. The logo, title label, panel2, description label and a footer row are then stacked top to
 * bottom, with buttons placed around panel2. Most positions come from other views' current bounds,
 * so a view must already have its final top or size before another reads it.
 */
package tortatec.WM_BarbadosV2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_genereqrdatavaccine {
public static void LS_general (LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

views.get("panel1").vw.setWidth((int)(1*width));
views.get("panel1").vw.setTop((int)(0 ));
views.get("panel1").vw.setHeight((int)(1*height - 0 ));


views.get("imglogoapp").vw.setLeft((int)(0.5*width - views.get("imglogoapp").vw.getWidth()/2));
views.get("imglogoapp").vw.setTop((int)(10*scale));
views.get("panel2").vw.setLeft((int)(0.5*width - views.get("panel2").vw.getWidth()/2));
// The two btnqrapp height terms cancel, which leaves panel2's top at btnqrapp's top plus 10*scale.
views.get("panel2").vw.setTop((int)(views.get("btnqrapp").vw.getTop() + views.get("btnqrapp").vw.getHeight() - views.get("btnqrapp").vw.getHeight()+10*scale))	;

views.get("btnqrapp").vw.setLeft((int)(0.38*width - views.get("btnqrapp").vw.getWidth()/2));
// btnqrurl's left edge is btnqrapp's left plus btnqrurl's own width, not btnqrapp's width.
views.get("btnqrurl").vw.setLeft(views.get("btnqrapp").vw.getLeft() + views.get("btnqrurl").vw.getWidth());


views.get("lbinfo").vw.setLeft((int)(0.5*width - views.get("lbinfo").vw.getWidth()/2)); 
views.get("lbinfo").vw.setTop((int)(0.95*height - views.get("lbinfo").vw.getHeight()/2));
 
// Centres imageview2 half its own height to the left of lbinfo's left edge; imageview3 below
// mirrors this past lbinfo's right edge.
views.get("imageview2").vw.setLeft((int)(views.get("lbinfo").vw.getLeft() - views.get("imageview2").vw.getHeight()/2.0 - views.get("imageview2").vw.getWidth()/2));
views.get("imageview2").vw.setTop((int)(0.95*height - views.get("imageview2").vw.getHeight()/2));
views.get("imageview3").vw.setLeft((int)(views.get("lbinfo").vw.getLeft() + views.get("lbinfo").vw.getWidth() + views.get("imageview3").vw.getHeight()/2.0 - views.get("imageview3").vw.getWidth()/2));
views.get("imageview3").vw.setTop((int)(0.95*height - views.get("imageview3").vw.getHeight()/2));


views.get("btnqrnew").vw.setLeft((int)(0.5*width - views.get("btnqrnew").vw.getWidth()/2));
views.get("btnqrnew").vw.setTop((int)(views.get("panel2").vw.getTop() + views.get("panel2").vw.getHeight() + 2*views.get("btnqrnew").vw.getHeight() - views.get("btnqrnew").vw.getHeight()/2));

views.get("lbqrtittle").vw.setLeft(views.get("panel2").vw.getLeft() + views.get("panel2").vw.getWidth()/2 - views.get("lbqrtittle").vw.getWidth()/2 );
views.get("lbqrtittle").vw.setWidth((int)(0.80*width));
views.get("lbqrtittle").vw.setTop((int)(views.get("imglogoapp").vw.getTop() + views.get("imglogoapp").vw.getHeight()+3*scale ));
// The height fills the gap from 3*scale under the logo to 5*scale above panel2, so both must be
// placed first.
views.get("lbqrtittle").vw.setHeight((int)(views.get("panel2").vw.getTop() -5*scale - (views.get("imglogoapp").vw.getTop() + views.get("imglogoapp").vw.getHeight() +3*scale  ) ));

views.get("lbqrdescrip").vw.setLeft((int)(0.5*width - views.get("lbqrdescrip").vw.getWidth()/2));
views.get("lbqrdescrip").vw.setWidth((int)(0.80*width));
 
views.get("lbqrdescrip").vw.setTop((int)(views.get("panel2").vw.getTop() + views.get("panel2").vw.getHeight() + 3*scale  ));
// Fills from 3*scale below panel2 to 10*scale above lbinfo, which relies on lbinfo's top having
// been set above.
views.get("lbqrdescrip").vw.setHeight((int)(views.get("lbinfo").vw.getTop() -10*scale - ( views.get("panel2").vw.getTop() + views.get("panel2").vw.getHeight() + 3*scale)));

}
}
