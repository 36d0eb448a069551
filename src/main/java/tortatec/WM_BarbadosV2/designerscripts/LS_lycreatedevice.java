/*
 * Stacks a toolbar, a full-width logo band, a GPS button, two centred panels and a button, after
 * automatic scaling at rate 0.3. Each top is computed from the view above it, so the order of the
 * statements carries the whole layout.
 */
package tortatec.WM_BarbadosV2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lycreatedevice{
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) { 
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("panel1").vw.setWidth((int)((1d / 1) * width - 0 - 0d));
views.get("actoolbarlight3").vw.setWidth((int)((1d / 1) * width - 0 - 0d));
views.get("actoolbarlight3").vw.setHeight((int)((0.07d / 1) * height - (0*(width * 1d / 1)) - 0d));
views.get("panel1").vw.setTop((int)((0d / 1) * width + (views.get("actoolbarlight3").vw.getTop()) + views.get("actoolbarlight3").vw.getHeight() - 0d));
// Panel1 fills everything below the 7%-high toolbar: 930 of a height of 1000.
views.get("panel1").vw.setHeight((int)((1d / 1) * height - (0*(width * 1d / 1)) - (views.get("actoolbarlight3").vw.getHeight() + views.get("actoolbarlight3").vw.getTop()) - 0d));
views.get("imglogoapp").vw.setLeft((int)(0));
views.get("imglogoapp").vw.setWidth((int)((1d / 1) * width - 0 - 0d));
views.get("imglogoapp").vw.setHeight((int)((0.15d / 1) * height - (0*(width * 1d / 1)) - 0d));
// Centres the logo vertically on the toolbar's bottom edge: toolbar bottom 70 and logo height 150
// give a top of -5.
views.get("imglogoapp").vw.setTop((int)((0d / 1) * width + (views.get("actoolbarlight3").vw.getTop()) + views.get("actoolbarlight3").vw.getHeight() - 0d - (views.get("imglogoapp").vw.getHeight() / 2)));
// The two half-width terms add to the full width, so the right edge sits 30*scale from the screen
// edge: width 500, button 60, scale 2 give 380.
views.get("btngetgps").vw.setLeft((int)((1d / 1) * width - 0 - (views.get("btngetgps").vw.getWidth()) / 2d - 30d*scale - 0d - (views.get("btngetgps").vw.getWidth() / 2)));
// The bottom edge ends up 20*scale below the toolbar's bottom.
views.get("btngetgps").vw.setTop((int)((0d / 1) * width + (views.get("actoolbarlight3").vw.getTop()) + views.get("actoolbarlight3").vw.getHeight() - views.get("btngetgps").vw.getHeight() - 0d + 20d*scale));
views.get("panel2").vw.setLeft((int)(0.5d / 1 * width - (views.get("panel2").vw.getWidth() / 2)));
views.get("panel2").vw.setTop((int)((0d / 1) * width + (views.get("imglogoapp").vw.getTop()) + views.get("imglogoapp").vw.getHeight() - 0d + 15d * scale));
views.get("panel3").vw.setLeft((int)(0.5d / 1 * width - (views.get("panel3").vw.getWidth() / 2)));
// Panel2 and panel3 each leave a 15*scale gap below the view above.
views.get("panel3").vw.setTop((int)((0d / 1) * width + (views.get("panel2").vw.getTop()) + views.get("panel2").vw.getHeight() - 0d + 15d * scale));
views.get("btningresar").vw.setLeft((int)(0.5d / 1 * width - (views.get("btningresar").vw.getWidth() / 2)));
views.get("btningresar").vw.setTop((int)((0d / 1) * width + (views.get("panel3").vw.getTop()) + views.get("panel3").vw.getHeight() - 0d + 10d*scale));
}
}
