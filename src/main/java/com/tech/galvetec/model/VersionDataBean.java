/*
 * Standalone record with an int status and string fields for version text, url and isforce.
 */
package com.tech.galvetec.model;

public class VersionDataBean {

    public int status;
    public String new_function;
    public String submit_version;
    public String url;
    public String isforce;
}
