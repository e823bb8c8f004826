/*
 * One entry in PaintView's stroke history, holding only the view it belongs to.
 */
package com.belvimex.hxticool;

final class PaintStroke {

	PaintStroke(PaintView view) {     		
   		this.view = view;      		
   	} 
	
	final PaintView view;
}
