/*
 * Declares one callback taking an int position and a boolean check state.
 */
package com.tech.galvetec.action;

public interface OnTableItemClickIf {
	
	public void OnTableItemClickListener(int position,boolean ischeck);
}
