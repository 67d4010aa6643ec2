/*
 * Single-method callback that hands a chosen ChooseStock to its implementer.
 */
package com.tech.galvetec.interfaces;

import com.tech.galvetec.model.ChooseStock;

public interface ChooseClickCallBack {
    void clickChoose(ChooseStock search);
}
