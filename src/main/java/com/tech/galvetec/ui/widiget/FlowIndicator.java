package com.tech.galvetec.ui.widiget;

/**
 * Also a ViewSwitchListener, so the attached ViewFlow reports both page switches and raw scroll
 * offsets to the indicator.
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {
	
	/**
	 * Sets the current ViewFlow. This method is called by the ViewFlow when the
	 * Indicator is attached to it.
	 * 
	 * @param view
	 */
	public void setViewFlow(ViewFlow view);
	
	/**
	 * Informs the Indicator on scrolling events.
	 * 
	 * @param h
	 *            Current horizontal scroll origin.
	 * @param v
	 *            Current vertical scroll origin.
	 * @param oldh
	 *            Previous horizontal scroll origin.
	 * @param oldv
	 *            Previous vertical scroll origin.
	 */
	public void onScrolled(int h, int v, int oldh, int oldv);

}
