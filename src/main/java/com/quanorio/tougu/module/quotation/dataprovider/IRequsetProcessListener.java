package com.quanorio.tougu.module.quotation.dataprovider;

import com.quanorio.tougu.net.Request;

/**
 * Told when a quotation request starts and ends; the flag says whether it shows a progress dialog.
 */
public interface IRequsetProcessListener {
    void onStart(Request request, boolean isShowDialog);

    void onEnd(Request request, boolean isShowDialog);
}
