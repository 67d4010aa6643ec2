/*
 * Declares an empty class with no fields or methods.
 */
package com.quanorio.tougu.net.result.quotes;

public class HangQingData {

}
