/*
 * Receives each result the engine's broadcast receiver delivers.
 */
package com.belronor.android.sdk.engine.handler;

public interface BeifuEngineHandler {
	public void onResult(BeifuEngineResult result);
}
