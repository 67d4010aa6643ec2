/*
 * Serializable bean that carries only a retcode and a message.
 */
package com.quanorio.tougu.module.quotation.jsonbean;

import java.io.Serializable;

public class DxjlResultBean implements Serializable {

    public int retcode;
    public String msg;
}
