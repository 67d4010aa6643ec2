/*
 * Result whose data member is a VersionTypeBean.
 */
package com.tech.galvetec.model;

public class VersionBean extends BaseResultBean {
    public VersionTypeBean data;
}
