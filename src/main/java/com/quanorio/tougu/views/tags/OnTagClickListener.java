package com.quanorio.tougu.views.tags;

/**
 * Told which tag of a TagView was tapped.
 */
public interface OnTagClickListener {

    void onTagClick(int position, Tag tag);
}
