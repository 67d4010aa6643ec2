package com.quanorio.tougu.module.marketquotation.treemap;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the treemap: its own item and its children. The cells drawn are the leaves, in the
 * order they were added.
 */
public class TreeModel implements MapModel {
    private final Mappable mapItem;
    private final List<TreeModel> children = new ArrayList<>();
    private TreeModel parent;

    public TreeModel(Mappable mapItem) {
        this.mapItem = mapItem;
    }

    public void addChild(TreeModel child) {
        child.parent = this;
        child.setDepth(getDepth() + 1);
        children.add(child);
    }

    private void setDepth(int depth) {
        if (mapItem != null) {
            mapItem.setDepth(depth);
        }
        for (TreeModel child : children) {
            child.setDepth(depth + 1);
        }
    }

    private int getDepth() {
        return parent == null ? 0 : parent.getDepth() + 1;
    }

    public Mappable getMapItem() {
        return mapItem;
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    /** The items of the direct children. */
    @Override
    public Mappable[] getItems() {
        Mappable[] items = new Mappable[children.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = children.get(i).getMapItem();
        }
        return items;
    }

    /** The items of all leaves under this node, in the order they were added. */
    public Mappable[] getTreeItems() {
        List<Mappable> leaves = new ArrayList<>();
        collectLeaves(leaves);
        return leaves.toArray(new Mappable[leaves.size()]);
    }

    private void collectLeaves(List<Mappable> leaves) {
        for (TreeModel child : children) {
            if (child.children.isEmpty()) {
                if (child.mapItem != null) {
                    leaves.add(child.mapItem);
                }
            } else {
                child.collectLeaves(leaves);
            }
        }
    }
}
