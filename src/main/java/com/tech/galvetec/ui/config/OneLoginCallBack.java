/*
 * Single-method callback whose implementer reacts to a one-tap login click.
 */
package com.tech.galvetec.ui.config;

public interface OneLoginCallBack {
    void oneLoginClick();
}
