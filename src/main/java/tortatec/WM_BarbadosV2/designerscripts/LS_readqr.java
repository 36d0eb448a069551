/*
 * Lays out the QR reading screen after scaling at rate 0.3. A 6% toolbar tops panel1, which fills
 * the screen below it. panel2 is 60% of Width by 30% of Height, and the photo is centred on
 * panel2's vertical midpoint. qrcrv is inset inside panel2. The retry button goes under panel2 or
 * under the photo depending on whether the photo is visible, and the data list follows from that
 * button down to 80% of Height.
 */
package tortatec.WM_BarbadosV2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_readqr {
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> vws, int Width,
			int Height, float Scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(vws);
	vws.get("panel1").vw.setWidth((int)(Width*1.0));
	vws.get("actoolbarlight3").vw.setWidth((int)(Width*1.0));
	vws.get("actoolbarlight3").vw.setHeight((int)(Height*0.06));
	vws.get("panel1").vw.setTop((int)((vws.get("actoolbarlight3").vw.getTop()+vws.get("actoolbarlight3").vw.getHeight())));
	vws.get("panel1").vw.setHeight((int)((1.0*Height)-(vws.get("actoolbarlight3").vw.getTop()+vws.get("actoolbarlight3").vw.getHeight())));
	vws.get("panel2").vw.setWidth((int)(0.6*Width));
	vws.get("panel2").vw.setHeight((int)(0.3*Height));
	vws.get("panel2").vw.setLeft((int)((0.5*Width)-(vws.get("panel2").vw.getWidth()/2)));
	vws.get("imgphoto").vw.setLeft((int)((0.5*Width)-(vws.get("imgphoto").vw.getWidth()/2)));
	vws.get("imgphoto").vw.setTop((int)((vws.get("panel2").vw.getTop()+vws.get("panel2").vw.getHeight()/2)-(vws.get("imgphoto").vw.getHeight()/2)));
	vws.get("qrcrv").vw.setWidth((int)(vws.get("panel2").vw.getWidth()));
	// Left and top are a bare 10*Scale and the size is panel2's less 20*Scale, which leaves a
	// 10*Scale margin on every side in panel2's coordinates.
	vws.get("qrcrv").vw.setLeft((int)(10.0*Scale));
	vws.get("qrcrv").vw.setWidth((int)((vws.get("panel2").vw.getWidth()-(10.0*Scale))-(10.0*Scale)));
	vws.get("qrcrv").vw.setTop((int)(10.0*Scale));
	vws.get("qrcrv").vw.setHeight((int)((vws.get("panel2").vw.getHeight()-(10.0*Scale))-(10.0*Scale)));
	vws.get("btndenuevo").vw.setLeft((int)((0.5*Width)-(vws.get("btndenuevo").vw.getWidth()/2)));
	// getVisible's boolean is compared as text: a hidden photo places the button 5*Scale below
	// panel2, and a visible one places it 5*Scale below the photo.
	if ((String.valueOf(vws.get("imgphoto").vw.getVisible())).equals("false")) { 
			vws.get("btndenuevo").vw.setTop((int)((vws.get("panel2").vw.getTop()+vws.get("panel2").vw.getHeight())+(5.0*Scale)));
		}
	else {
			vws.get("btndenuevo").vw.setTop((int)((vws.get("imgphoto").vw.getTop()+vws.get("imgphoto").vw.getHeight())+(5.0*Scale)));
		}
	vws.get("listdataqr").vw.setWidth((int)(0.85*Width));
	vws.get("listdataqr").vw.setLeft((int)((0.5*Width)-(vws.get("listdataqr").vw.getWidth()/2)));
	// The list top leaves a gap of two button heights below the button. Example: button top 900
	// and height 100 with Height 2000 give top 1200 and height 1600-1200 = 400.
	vws.get("listdataqr").vw.setTop((int)((vws.get("btndenuevo").vw.getTop()+vws.get("btndenuevo").vw.getHeight())+(vws.get("btndenuevo").vw.getHeight()*2.0)));
	vws.get("listdataqr").vw.setHeight((int)((0.8*Height)-((vws.get("btndenuevo").vw.getTop()+vws.get("btndenuevo").vw.getHeight())+(vws.get("btndenuevo").vw.getHeight()*2.0))));
	
	}
}
