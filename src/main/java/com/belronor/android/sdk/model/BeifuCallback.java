/*
 * Serializable package and activity names carried inside the shared parameter.
 */
package com.belronor.android.sdk.model;

import java.io.Serializable;

public class BeifuCallback implements Serializable {
	public String callback_package = "";
	public String callback_activity = "";
}
