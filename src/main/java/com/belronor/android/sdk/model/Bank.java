/*
 * Serializable model type with no fields or methods of its own.
 */
package com.belronor.android.sdk.model;

import java.io.Serializable;

public class Bank implements Serializable {
}
