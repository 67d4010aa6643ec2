/*
 * Declares an empty main method that does nothing.
 */
package com.tech.galvetec.ui;

public class HttpCilentExample {

	public static void main(String[] args) {
	}

}
