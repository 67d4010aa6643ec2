/*
 * Supplies shared treemap helpers: summing item sizes, sorting a copy by size, and slicing a
 * rectangle into strips in proportion to those sizes. layout(MapModel, Rect) hands the model's
 * items to a subclass's array layout. sliceLayout writes each item's bounds through setBounds.
 */
package com.quanorio.tougu.module.marketquotation.treemap;

/**
 * 树图绘制的抽象类
 */
abstract public class AbstractMapLayout implements MapLayout {

    /**
     * VERTICAL has the same value as ASCENDING, and HORIZONTAL the same as DESCENDING; they go to
     * separate parameters.
     */
    public static final int VERTICAL = 0;
	public static final int HORIZONTAL = 1; 
	public static final int ASCENDING = 0;
	public static final int DESCENDING = 1; 
	public void layout(MapModel node, Rect bounds) {
        layout(node.getItems(), bounds);
	}
	public static double totalSize(Mappable[] nodes) {
		return totalSize(nodes, 0, nodes.length -1);
	}
	/**
	 * Sums sizes over the inclusive range from..to; an index equal to nodes.length is skipped, so
	 * passing to = length adds nothing extra.
	 */
	public static double totalSize(Mappable[] nodes, int from, 
	                                       int to) {
		double sum = 0;
        for (int i = from; i <= to; i++) {
            if (i != nodes.length)
                sum = sum + nodes[i].getSize();
        }
		return sum;
	}
	/**
	 * Bubble sort, largest first, on a copy, so the input keeps its order. Swaps happen only on a
	 * strict less-than, so items of equal size keep their relative order.
	 */
	public Mappable[] sortDescending(Mappable[] nodes) {
        int pos;
        boolean didwork = true;
        int numnodes = nodes.length;
        Mappable[] ret = new Mappable[numnodes];
        System.arraycopy(nodes, 0, ret, 0, nodes.length);
        while (didwork) {
            didwork = false;
        for (pos = 0; pos < numnodes - 1; pos++) {
            if (ret[pos].getSize() < ret[pos + 1].getSize()) {
                Mappable temp = ret[pos];
                ret[pos] = ret[pos + 1];
                ret[pos + 1] = temp;
                didwork = true;
            }
        }

    }
    return ret;
       }

    public static void sliceLayout(Mappable[] nodes, int from, int to, 
    		Rect bounds, int orientation) {
    	sliceLayout(nodes, from, to, bounds, orientation, ASCENDING);
    }
    /**
     * Splits bounds into strips stacked along y for VERTICAL, or along x otherwise, each strip's
     * share being its size over the range total. Example: sizes 1 and 3 with height 100 in
     * ascending order give y=0,h=25 and then y=25,h=75. In descending order the first strip sits
     * at y=75 and the second at y=0.
     */
    public static void sliceLayout(Mappable[] nodes, int from, int to, 
                        Rect bounds, int orientation, int order) {
		double total = totalSize(nodes, from, to);
        double curr_frac = 0;
		boolean vertical = orientation == VERTICAL;
    	for (int i = from; i <= to; i++) {
            if (i != nodes.length) {
    			Rect current_bounds = new Rect();	
    			double next_frac = (nodes[i].getSize() / total);
    			if (vertical) {
    				current_bounds.x = bounds.x;
    				current_bounds.w = bounds.w;
    				if (order == ASCENDING) {
    					current_bounds.y = bounds.y + (bounds.h * curr_frac);
    				} else {
                        current_bounds.y = bounds.y +
                                (bounds.h * (1 - curr_frac - next_frac));
    				}
    				current_bounds.h = bounds.h * next_frac;
    			} else {
                    // Horizontal
    				if (order == ASCENDING) {
    					current_bounds.x = bounds.x + (bounds.w * curr_frac);
    				} else {
                        current_bounds.x = bounds.x + 
                                (bounds.w * (1 - curr_frac - next_frac));
    				}
    				current_bounds.w = bounds.w * next_frac;
    				current_bounds.y = bounds.y;
    				current_bounds.h = bounds.h;
    			}
    			nodes[i].setBounds(current_bounds);
    			curr_frac += next_frac;
            }  
		}
    }
    abstract public void layout(Mappable[] nodes, Rect bounds);
}
