/*
 * Lays out the start screen. A toolbar 7% of the height spans the top, with panel1 filling the
 * rest and the logo and label1 in a row near the top. panel2 holds eventlist inset within it, and
 * below sit btnsalir and a footer of lbinfo between two images at 87% of the height. Many bounds
 * are read from other views, so statement order decides which values are used.
 */
package tortatec.WM_BarbadosV2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_liinicio {
public static void LS_general (LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("panel1").vw.setWidth((int)(1*width));
views.get("actoolbarlight3").vw.setWidth((int)(1*width));
views.get("actoolbarlight3").vw.setHeight((int)(0.07*height));

// Starts panel1 exactly at the toolbar's bottom edge.
views.get("panel1").vw.setTop(   (views.get("actoolbarlight3").vw.getTop() + views.get("actoolbarlight3").vw.getHeight() ) );
views.get("panel1").vw.setHeight((int)(1*height - (views.get("actoolbarlight3").vw.getTop() + views.get("actoolbarlight3").vw.getHeight() )));

// The half-width terms cancel apart from rounding, which leaves the logo's left at about 4*scale.
views.get("imglogoapp").vw.setLeft((int)(views.get("imglogoapp").vw.getWidth()/2.0 + 4*scale - views.get("imglogoapp").vw.getWidth()/2));
views.get("imglogoapp").vw.setTop((int)(0.07*height - views.get("imglogoapp").vw.getHeight()/2));

// Again the half-width terms nearly cancel, putting label1 2*scale right of the logo and centred
// on its vertical middle.
views.get("label1").vw.setLeft((int)(views.get("imglogoapp").vw.getLeft() + views.get("imglogoapp").vw.getWidth() + views.get("label1").vw.getWidth()/2.0 + 2*scale - views.get("label1").vw.getWidth()/2));
views.get("label1").vw.setTop((int)(views.get("imglogoapp").vw.getTop() + views.get("imglogoapp").vw.getHeight()/2 - views.get("label1").vw.getHeight()/2));



views.get("panel2").vw.setWidth( (int)( 0.85*width));
views.get("panel2").vw.setLeft( (int)(  0.5*width - views.get("panel2").vw.getWidth()/2 ) );
views.get("panel2").vw.setTop( (int)(  views.get("imglogoapp").vw.getTop() + views.get("imglogoapp").vw.getHeight() + 10*scale  ) );
// Reads btnsalir's top as it stands here, before btnsalir is repositioned further down, so panel2
// ends 10*scale below that earlier top.
views.get("panel2").vw.setHeight( (int)(   views.get("btnsalir").vw.getTop() + 10*scale   -    ( views.get("imglogoapp").vw.getTop() + views.get("imglogoapp").vw.getHeight() + 10*scale)   )   );
views.get("eventlist").vw.setWidth((int)(views.get("panel2").vw.getWidth()- 20*scale ));
views.get("eventlist").vw.setHeight((int)(views.get("panel2").vw.getHeight()- 20*scale ));
// With eventlist 20*scale smaller each way, left and top both come out at 10*scale, measured from
// panel2's own width and height rather than its screen position.
views.get("eventlist").vw.setLeft((int)(views.get("panel2").vw.getWidth()/2.0 - views.get("eventlist").vw.getWidth()/2));
views.get("eventlist").vw.setTop((int)(views.get("panel2").vw.getHeight()/2.0 - views.get("eventlist").vw.getHeight()/2));


views.get("btnsalir").vw.setLeft((int)(0.5*width - views.get("btnsalir").vw.getWidth()/2));
// Likewise reads lbinfo's top before lbinfo is moved to 87% of the height.
views.get("btnsalir").vw.setTop((int)(views.get("lbinfo").vw.getTop()+10*scale - views.get("btnsalir").vw.getHeight()/2));

views.get("lbinfo").vw.setLeft((int)(0.5*width - views.get("lbinfo").vw.getWidth()/2));
views.get("lbinfo").vw.setTop((int)(0.87*height - views.get("lbinfo").vw.getHeight()/2));
views.get("imageview2").vw.setLeft((int)(views.get("lbinfo").vw.getLeft() - views.get("imageview2").vw.getHeight()/2.0 - views.get("imageview2").vw.getWidth()/2));
views.get("imageview2").vw.setTop((int)(0.87*height - views.get("imageview2").vw.getHeight()/2));
views.get("imageview3").vw.setLeft((int)(views.get("lbinfo").vw.getLeft() + views.get("lbinfo").vw.getWidth() + views.get("imageview3").vw.getHeight()/2.0 - views.get("imageview3").vw.getWidth()/2));
views.get("imageview3").vw.setTop((int)(0.87*height - views.get("imageview3").vw.getHeight()/2));

}
}
