/*
 * BaseReasultBean subclass whose data field carries one UploadHeadDataBean.
 */
package com.tech.galvetec.bean;

public class UploadHeadResultBean extends BaseReasultBean {

    public UploadHeadDataBean data;
}
