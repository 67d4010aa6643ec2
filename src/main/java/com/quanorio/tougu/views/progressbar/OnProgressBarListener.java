/*
 * Callback interface reporting a progress bar's current value and its maximum.
 */
package com.quanorio.tougu.views.progressbar;

public interface OnProgressBarListener {

    void onProgressChange(int current, int max);
    
} // interface
