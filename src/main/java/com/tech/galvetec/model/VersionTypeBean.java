/*
 * Plain holder whose single public field carries a VersionDataBean for Android.
 */
package com.tech.galvetec.model;

public class VersionTypeBean {

    public VersionDataBean android;
}
