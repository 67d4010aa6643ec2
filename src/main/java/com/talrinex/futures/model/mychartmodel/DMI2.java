/*
 * Declares an empty class with no fields or methods.
 */
package com.talrinex.futures.model.mychartmodel;

public class DMI2 {
}
