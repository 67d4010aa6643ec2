package com.quanorio.tougu.module.marketquotation.treemap;

/**
 * The squarified treemap layout: items, largest first, are laid in strips along the shorter side
 * of the space left; an item joins the current strip while that keeps the strip's cells closer to
 * squares, otherwise a new strip starts. Each cell's area is in proportion to its size.
 */
public class SquarifiedLayout extends AbstractMapLayout {

    @Override
    public void layout(Mappable[] items, Rect bounds) {
        if (items == null || items.length == 0) {
            return;
        }
        Mappable[] sorted = sortDescending(items);
        for (int i = 0; i < sorted.length; i++) {
            sorted[i].setOrder(i);
        }
        squarify(sorted, 0, sorted.length - 1, bounds.copy());
    }

    private void squarify(Mappable[] items, int start, int end, Rect bounds) {
        while (start <= end) {
            double total = totalSize(items, start, end);
            if (total <= 0) {
                // Nothing left to share the space: the remaining items get empty cells.
                for (int i = start; i <= end; i++) {
                    items[i].setBounds(new Rect(bounds.x, bounds.y, 0, 0));
                }
                return;
            }
            double area = bounds.w * bounds.h;
            boolean wide = bounds.w >= bounds.h;
            double side = wide ? bounds.h : bounds.w;

            int rowEnd = start;
            double rowSize = items[start].getSize();
            double worst = worstRatio(items, start, rowEnd, rowSize, total, area, side);
            while (rowEnd + 1 <= end && items[rowEnd + 1].getSize() > 0) {
                double nextSize = rowSize + items[rowEnd + 1].getSize();
                double nextWorst = worstRatio(items, start, rowEnd + 1, nextSize, total, area, side);
                if (nextWorst > worst) {
                    break;
                }
                rowEnd++;
                rowSize = nextSize;
                worst = nextWorst;
            }

            double frac = rowSize / total;
            if (wide) {
                // A column at the left, its cells stacked top to bottom.
                double width = bounds.w * frac;
                sliceLayout(items, start, rowEnd, new Rect(bounds.x, bounds.y, width, bounds.h), VERTICAL);
                bounds = new Rect(bounds.x + width, bounds.y, bounds.w - width, bounds.h);
            } else {
                // A row at the top, its cells side by side.
                double height = bounds.h * frac;
                sliceLayout(items, start, rowEnd, new Rect(bounds.x, bounds.y, bounds.w, height), HORIZONTAL);
                bounds = new Rect(bounds.x, bounds.y + height, bounds.w, bounds.h - height);
            }
            start = rowEnd + 1;
        }
    }

    /**
     * The worst (largest) aspect ratio of the cells of items[from..to] laid as one strip along a
     * side of length side, the strip's share of the area being rowSize / total.
     */
    private static double worstRatio(Mappable[] items, int from, int to, double rowSize, double total,
                                     double area, double side) {
        double rowArea = area * rowSize / total;
        if (rowArea <= 0 || side <= 0) {
            return Double.MAX_VALUE;
        }
        double thickness = rowArea / side;
        double worst = 0;
        for (int i = from; i <= to; i++) {
            double length = side * items[i].getSize() / rowSize;
            if (length <= 0) {
                return Double.MAX_VALUE;
            }
            worst = Math.max(worst, Math.max(thickness / length, length / thickness));
        }
        return worst;
    }

    @Override
    public String getName() {
        return "Squarified";
    }

    @Override
    public String getDescription() {
        return "Lays items in strips chosen to keep the cells close to squares.";
    }
}
