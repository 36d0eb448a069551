/*
 * Lays out the inverse register screen after scaling at rate 0.3. A toolbar and panel1 share the
 * full screen as in the other register layouts. The remaining views form a chain: each view's top
 * is read from the view above it, so the statements must keep this order. lbinfo straddles
 * panel1's top edge, the number row and code field sit below lbinfo, and the two buttons stack
 * under the code field. Every key must exist in vws, since a missing name gives null and a
 * NullPointerException.
 */
package tortatec.WM_BarbadosV2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lyregisterinv {
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> vws, int Width,
			int Height, float Scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(vws);
	vws.get("panel1").vw.setWidth((int)(Width*1.0));
	vws.get("actoolbarlight3").vw.setWidth((int)(Width*1.0));
	vws.get("actoolbarlight3").vw.setHeight((int)(Height*0.07));
	vws.get("panel1").vw.setTop((int)((vws.get("actoolbarlight3").vw.getTop()+vws.get("actoolbarlight3").vw.getHeight())));
	vws.get("panel1").vw.setHeight((int)((Height*1.0)-(vws.get("actoolbarlight3").vw.getTop()+vws.get("actoolbarlight3").vw.getHeight())));
	vws.get("lbinfo").vw.setLeft((int)((Width*0.5)-(vws.get("lbinfo").vw.getWidth()/2)));
	// Centres lbinfo vertically on panel1's top edge: half of it lies above panel1.
	vws.get("lbinfo").vw.setTop((int)((vws.get("panel1").vw.getTop())-(vws.get("lbinfo").vw.getHeight()/2)));
	// Subtracting half the width twice right-aligns lbnumber with lbinfo. For example, lbinfo left
	// 100 and width 200 with lbnumber width 80 gives 300-40-40 = 220, so lbnumber ends at 300.
	// With an odd width the int division drops a half pixel before the cast.
	vws.get("lbnumber").vw.setLeft((int)((vws.get("lbinfo").vw.getLeft()+vws.get("lbinfo").vw.getWidth())-(vws.get("lbnumber").vw.getWidth()/2.0)-(vws.get("lbnumber").vw.getWidth()/2)));
	// Adding the height and then taking half back leaves a gap of half lbnumber's height below
	// lbinfo's bottom edge; txtnumber, txtcode and both buttons use the same pattern.
	vws.get("lbnumber").vw.setTop((int)((vws.get("lbinfo").vw.getTop()+vws.get("lbinfo").vw.getHeight())+(vws.get("lbnumber").vw.getHeight())-(vws.get("lbnumber").vw.getHeight()/2)));
	vws.get("txtnumber").vw.setLeft((int)((vws.get("lbinfo").vw.getLeft()+vws.get("lbinfo").vw.getWidth())-(vws.get("txtnumber").vw.getWidth()/2.0)-(vws.get("txtnumber").vw.getWidth()/2)));
	vws.get("txtnumber").vw.setTop((int)((vws.get("lbinfo").vw.getTop()+vws.get("lbinfo").vw.getHeight())+(vws.get("txtnumber").vw.getHeight())-(vws.get("txtnumber").vw.getHeight()/2)));
	vws.get("txtcode").vw.setLeft((int)((Width*0.5)-(vws.get("txtcode").vw.getWidth()/2)));
	vws.get("txtcode").vw.setTop((int)((vws.get("lbinfo").vw.getTop()+vws.get("lbinfo").vw.getHeight())+(vws.get("txtcode").vw.getHeight())-(vws.get("txtcode").vw.getHeight()/2)));
	// The two half-width terms cancel for even widths, which puts spcountries flush with lbinfo's
	// left edge.
	vws.get("spcountries").vw.setLeft((int)((vws.get("lbinfo").vw.getLeft())+(vws.get("spcountries").vw.getWidth()/2.0)-(vws.get("spcountries").vw.getWidth()/2)));
	// Centres spcountries on lbnumber's vertical midpoint, so lbnumber's top must already be set.
	vws.get("spcountries").vw.setTop((int)((vws.get("lbnumber").vw.getTop()+vws.get("lbnumber").vw.getHeight()/2)-(vws.get("spcountries").vw.getHeight()/2)));
	vws.get("btnregister").vw.setTop((int)((vws.get("txtcode").vw.getTop()+vws.get("txtcode").vw.getHeight())+(vws.get("btnregister").vw.getHeight())-(vws.get("btnregister").vw.getHeight()/2)));
	vws.get("btnother").vw.setTop((int)((vws.get("btnregister").vw.getTop()+vws.get("btnregister").vw.getHeight())+(vws.get("btnother").vw.getHeight())-(vws.get("btnother").vw.getHeight()/2)));
	// Horizontal centring comes after the tops because no top depends on a left value.
	vws.get("btnregister").vw.setLeft((int)((Width*0.5)-(vws.get("btnregister").vw.getWidth()/2)));
	vws.get("btnother").vw.setLeft((int)((Width*0.5)-(vws.get("btnother").vw.getWidth()/2)));
	
	}
}
