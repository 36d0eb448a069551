/*
 * Positions every view of this layout for the given width, height and scale, after the library's
 * automatic scaling at rate 0.3. Each statement sets one edge or size from the screen size or from
 * values set by earlier statements, so reordering lines can make a later one read a value not yet
 * set. A toolbar takes 7% of the height, and a header band runs from its bottom to 20% of the
 * height. A panel fills the rest, and a second full-height panel below the toolbar holds a web
 * view, two centred buttons and a list. Every name must be a key of the map, since a missing key
 * gives null and the next call throws NullPointerException.
 */
package tortatec.WM_BarbadosV2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lycodevaccine{
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) { 
LayoutBuilder.setScaleRate(0.3);
// Scaling runs first, so the getWidth and getHeight reads below see the scaled sizes, which the
// setters then override one property at a time.
LayoutBuilder.scaleAll(views);
views.get("panel1").vw.setWidth((int)((1d / 1) * width - 0 - 0d));
views.get("actoolbarlight3").vw.setWidth((int)((1d / 1) * width - 0 - 0d));
// With height 1000 the toolbar becomes 70 high; the 0*width term adds nothing.
views.get("actoolbarlight3").vw.setHeight((int)((0.07d / 1) * height - (0*(width * 1d / 1)) - 0d));
views.get("eventportada").vw.setTop((int)((0d / 1) * width + (views.get("actoolbarlight3").vw.getTop()) + views.get("actoolbarlight3").vw.getHeight() - 0d));
// The height is 20% of the screen minus the toolbar's bottom, so the band ends at 0.2*height: with
// toolbar top 0 and height 70, top 70 and height 130 end at 200.
views.get("eventportada").vw.setHeight((int)((0.2d / 1) * height - (0*(width * 1d / 1)) - (views.get("actoolbarlight3").vw.getHeight() + views.get("actoolbarlight3").vw.getTop()) - 0d));
views.get("eventportada").vw.setWidth((int)((1d / 1) * width - 0 - 0d));
views.get("eventimgperfil").vw.setLeft((int)(0));
// Takes half the band's width less 20*scale: width 500 and scale 2 give 250 - 40 = 210, at the
// band's own top and height.
views.get("eventimgperfil").vw.setWidth((int)(((views.get("eventportada").vw.getWidth()) / 2d) - 20d*scale - 0d));
views.get("eventimgperfil").vw.setHeight((int)(views.get("eventportada").vw.getHeight()));
views.get("eventimgperfil").vw.setTop((int)(views.get("eventportada").vw.getTop()));
views.get("panel1").vw.setTop((int)((0d / 1) * width + (views.get("eventportada").vw.getTop()) + views.get("eventportada").vw.getHeight() - 0d));
// Panel1 runs from the band's bottom to the screen's bottom: top 200 and height 800 in the example
// above.
views.get("panel1").vw.setHeight((int)((1d / 1) * height - (0*(width * 1d / 1)) - (views.get("eventportada").vw.getHeight() + views.get("eventportada").vw.getTop()) - 0d));
// The two half-width terms cancel, so the left edge is the image's right edge plus 10*scale: 0 +
// 210 + 20 = 230. This must follow the image width set above.
views.get("lbinfo").vw.setLeft((int)(views.get("eventimgperfil").vw.getLeft() + views.get("eventimgperfil").vw.getWidth() + (views.get("lbinfo").vw.getWidth()) / 2d + 10d*scale - 0d - (views.get("lbinfo").vw.getWidth() / 2)));
// Panel1's top equals the band's top plus its height, so this reduces to the band's top minus half
// the label's height: band top 70 and label height 40 give 50.
views.get("lbinfo").vw.setTop((int)((0d / 1) * width + (views.get("panel1").vw.getTop()) - views.get("eventportada").vw.getHeight() - (views.get("lbinfo").vw.getHeight()) / 2 - 0d));
views.get("txtnumber").vw.setLeft((int)(views.get("lbinfo").vw.getLeft() + (views.get("lbinfo").vw.getWidth()) / 2 - 0d - (views.get("txtnumber").vw.getWidth() / 2)));
// Adding the full height and removing half of it puts the top half its own height below lbinfo's
// bottom: lbinfo bottom 90 and height 40 give 110.
views.get("txtnumber").vw.setTop((int)((0d / 1) * width + views.get("lbinfo").vw.getTop() + views.get("lbinfo").vw.getHeight() + views.get("txtnumber").vw.getHeight() - 0d - (views.get("txtnumber").vw.getHeight() / 2)));
views.get("btnregister").vw.setTop((int)((0d / 1) * width + (views.get("txtnumber").vw.getTop()) + views.get("txtnumber").vw.getHeight() + views.get("btnregister").vw.getHeight() - 0d - (views.get("btnregister").vw.getHeight() / 2)));
// Uses lbinfo's bottom, not txtnumber's, so with equal heights btnother gets the same top as
// txtnumber.
views.get("btnother").vw.setTop((int)((0d / 1) * width + views.get("lbinfo").vw.getTop() + views.get("lbinfo").vw.getHeight() + views.get("btnother").vw.getHeight() - 0d - (views.get("btnother").vw.getHeight() / 2)));
// Both buttons are centred on lbinfo's horizontal middle, as txtnumber is.
views.get("btnregister").vw.setLeft((int)(views.get("lbinfo").vw.getLeft() + (views.get("lbinfo").vw.getWidth()) / 2 - 0d - (views.get("btnregister").vw.getWidth() / 2)));
views.get("btnother").vw.setLeft((int)(views.get("lbinfo").vw.getLeft() + (views.get("lbinfo").vw.getWidth()) / 2 - 0d - (views.get("btnother").vw.getWidth() / 2)));
views.get("lbeventittle").vw.setLeft((int)(5d*scale));
// The title starts at 5*scale and ends 10*scale left of lbinfo: with lbinfo left 230 and scale 2,
// width 230 - 30 = 200, ending at 210.
views.get("lbeventittle").vw.setWidth((int)(views.get("lbinfo").vw.getLeft() - 10d*scale - 5d*scale));
views.get("lbeventittle").vw.setTop((int)(10d*scale));
views.get("lbeventdecript").vw.setLeft((int)(views.get("lbeventittle").vw.getLeft()));
// The left terms cancel, so the description takes the title's width and lines up with it on both
// edges.
views.get("lbeventdecript").vw.setWidth((int)(views.get("lbeventittle").vw.getLeft() + views.get("lbeventittle").vw.getWidth() - views.get("lbeventittle").vw.getLeft()));
views.get("lbeventdecript").vw.setTop((int)((0d / 1) * width + (views.get("lbeventittle").vw.getTop()) + views.get("lbeventittle").vw.getHeight() + 5d*scale - 0d));
views.get("panel2").vw.setWidth((int)((1d / 1) * width - 0 - 0d));
views.get("panel2").vw.setTop((int)((0d / 1) * width + (views.get("actoolbarlight3").vw.getTop()) + views.get("actoolbarlight3").vw.getHeight() - 0d));
// Panel2 covers the same area as the header band and panel1 together, from the toolbar's bottom to
// the screen's bottom.
views.get("panel2").vw.setHeight((int)((1d / 1) * height - (0*(width * 1d / 1)) - (views.get("actoolbarlight3").vw.getHeight() + views.get("actoolbarlight3").vw.getTop()) - 0d));
views.get("panel2").vw.setLeft((int)(0.5d / 1 * width - (views.get("panel2").vw.getWidth() / 2)));
views.get("webview1").vw.setWidth((int)(views.get("panel2").vw.getWidth()));
// Panel2's top minus the toolbar height equals the toolbar's top, 0 in the example.
views.get("webview1").vw.setTop((int)((0d / 1) * width + (views.get("panel2").vw.getTop()) - views.get("actoolbarlight3").vw.getHeight() - 0d));
// Subtracting that same top puts the web view's bottom at 83% of the screen height: 830 for height
// 1000.
views.get("webview1").vw.setHeight((int)((0.83d / 1) * height - (0*(width * 1d / 1)) - (views.get("panel2").vw.getTop() - views.get("actoolbarlight3").vw.getHeight()) - 0d));
// Sits 10*scale below the web view: 830 + 20 = 850 with scale 2.
views.get("btnothercode").vw.setTop((int)((0d / 1) * width + (views.get("webview1").vw.getTop()) + views.get("webview1").vw.getHeight() + 10d*scale - 0d));
views.get("btnothercode").vw.setLeft((int)(0.5d / 1 * width - (views.get("btnothercode").vw.getWidth() / 2)));
views.get("btnviewvaccine").vw.setLeft((int)(0.5d / 1 * width - (views.get("btnviewvaccine").vw.getWidth() / 2)));
// The bottom edge lands 20*scale above btnothercode: with a height of 50, 850 - 40 - 50 = 760.
views.get("btnviewvaccine").vw.setTop((int)((0d / 1) * width + (views.get("btnothercode").vw.getTop()) - 20d*scale - views.get("btnviewvaccine").vw.getHeight() - 0d));
views.get("clvdataqrread").vw.setLeft((int)(0.5d / 1 * width - (views.get("clvdataqrread").vw.getWidth() / 2)));
views.get("clvdataqrread").vw.setTop((int)(views.get("panel2").vw.getTop() - 20d*scale));
// Height is btnviewvaccine's top minus panel2's top, so the list ends 20*scale above that button:
// panel2 top 70 and button top 760 give top 30, height 690, bottom 720.
views.get("clvdataqrread").vw.setHeight((int)(views.get("btnviewvaccine").vw.getTop() - 20d*scale - (views.get("panel2").vw.getTop() - 20d*scale) - 0));
}
}
