/*
 * Weekly footer that sets a spacing of 3 months in landscape, or 6 months in portrait when the
 * diagram scale is below 0.5. KFooter.draw then sets the spacing again from the visible months and
 * the width.
 */
package com.quanorio.tougu.stock;

import android.content.Context;
import android.graphics.Canvas;

public class KWeekFooter extends KFooter{

	public KWeekFooter(Context c, Diagram diagram) {
		super(c, diagram);
		
		monthCountForDraw=3;
	}
	
	@Override
	public void draw(Canvas canvas) {
		if( context.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE){//横屏
			monthCountForDraw=3;
		
		}else if(diagram.getScale()<0.5){
			monthCountForDraw=6;
		}	
		super.draw(canvas);
	}

}
