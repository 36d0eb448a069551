/*
 * Lays out a login screen much like the plain login layout, after automatic scaling at rate 0.3,
 * but with no caption label and with a second button under the first. The footer label and its two
 * side images all centre on 87% of the height. Every top is taken from the view placed before it,
 * so the statements must keep their order.
 */
package tortatec.WM_BarbadosV2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lylogingenereqr{
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) { 
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("panel1").vw.setWidth((int)((1d / 1) * width - 0 - 0d));
views.get("actoolbarlight3").vw.setWidth((int)((1d / 1) * width - 0 - 0d));
views.get("actoolbarlight3").vw.setHeight((int)((0.07d / 1) * height - (0*(width * 1d / 1)) - 0d));
views.get("panel1").vw.setTop((int)((0d / 1) * width + (views.get("actoolbarlight3").vw.getTop()) + views.get("actoolbarlight3").vw.getHeight() - 0d));
views.get("panel1").vw.setHeight((int)((1d / 1) * height - (0*(width * 1d / 1)) - (views.get("actoolbarlight3").vw.getHeight() + views.get("actoolbarlight3").vw.getTop()) - 0d));
views.get("imglogoapp").vw.setLeft((int)(0.5d / 1 * width - (views.get("imglogoapp").vw.getWidth() / 2)));
views.get("imglogoapp").vw.setTop((int)(0.12d / 1 * height - (views.get("imglogoapp").vw.getHeight() / 2)));
views.get("panel2").vw.setLeft((int)(0.5d / 1 * width - (views.get("panel2").vw.getWidth() / 2)));
// Adding panel2's full height and removing half puts its top half its own height below the logo's
// bottom: logo bottom 180 and panel height 200 give 280.
views.get("panel2").vw.setTop((int)((views.get("imglogoapp").vw.getTop()) + views.get("imglogoapp").vw.getHeight() + (views.get("panel2").vw.getHeight()) - (views.get("panel2").vw.getHeight() / 2)));
views.get("btningresar").vw.setLeft((int)(0.5d / 1 * width - (views.get("btningresar").vw.getWidth() / 2)));
// The button's centre sits 40*scale below panel2's bottom.
views.get("btningresar").vw.setTop((int)(views.get("panel2").vw.getTop() + views.get("panel2").vw.getHeight() + 40d*scale - (views.get("btningresar").vw.getHeight() / 2)));
views.get("btnregister").vw.setLeft((int)(0.5d / 1 * width - (views.get("btnregister").vw.getWidth() / 2)));
// btnregister starts 10*scale below btningresar's bottom: bottom 560 and scale 2 give 580.
views.get("btnregister").vw.setTop((int)(views.get("btningresar").vw.getTop() + views.get("btningresar").vw.getHeight() + 10d*scale));
views.get("lbinfo").vw.setLeft((int)(0.5d / 1 * width - (views.get("lbinfo").vw.getWidth() / 2)));
// Centres the label on 87% of the height: height 1000 and label height 40 give 850.
views.get("lbinfo").vw.setTop((int)(0.87d / 1 * height - (views.get("lbinfo").vw.getHeight() / 2)));
// A square image ends at lbinfo's left edge, since its half height and half width add to its
// width.
views.get("imageview2").vw.setLeft((int)(views.get("lbinfo").vw.getLeft() - (views.get("imageview2").vw.getHeight()) / 2d - (views.get("imageview2").vw.getWidth() / 2)));
views.get("imageview2").vw.setTop((int)(0.87d / 1 * height - (views.get("imageview2").vw.getHeight() / 2)));
// The same rule mirrored places a square image starting at lbinfo's right edge.
views.get("imageview3").vw.setLeft((int)(views.get("lbinfo").vw.getLeft() + views.get("lbinfo").vw.getWidth() + (views.get("imageview3").vw.getHeight()) / 2d - (views.get("imageview3").vw.getWidth() / 2)));
views.get("imageview3").vw.setTop((int)(0.87d / 1 * height - (views.get("imageview3").vw.getHeight() / 2)));
views.get("txtuser").vw.setWidth((int)(views.get("panel2").vw.getWidth()));
views.get("txtpassword").vw.setWidth((int)(views.get("panel2").vw.getWidth()));
// The fields share panel2's width, so both lefts become 0 within it.
views.get("txtpassword").vw.setLeft((int)((views.get("panel2").vw.getWidth()) / 2d - (views.get("txtpassword").vw.getWidth() / 2)));
views.get("txtuser").vw.setLeft((int)((views.get("panel2").vw.getWidth()) / 2d - (views.get("txtuser").vw.getWidth() / 2)));
// Keeps the password field's bottom 8*scale above panel2's height; txtuser's top is left as
// scaled.
views.get("txtpassword").vw.setTop((int)((views.get("panel2").vw.getHeight()) - 8d*scale - 0 - views.get("txtpassword").vw.getHeight()));
}
}
