/*
 * Declares one no-argument updateView callback for implementers to supply.
 */
package com.quanorio.tougu.module.tougu.info;

public interface IStockTgdtCallback {
	public void updateView();
}
