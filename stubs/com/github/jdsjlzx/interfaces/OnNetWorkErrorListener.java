// Stand-in for LRecyclerView's listener com.github.jdsjlzx.interfaces.OnNetWorkErrorListener (not served by Maven Central):
// the footer of a failed page load was tapped.
package com.github.jdsjlzx.interfaces;

public interface OnNetWorkErrorListener {
    void reload();
}
