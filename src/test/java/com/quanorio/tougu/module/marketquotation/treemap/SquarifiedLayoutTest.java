/*
 * Lays out TreeModel children with SquarifiedLayout and checks the bounds it writes into them:
 * areas in proportion to size, inside the box and without overlap, near squares, the largest item
 * first, empty cells for size zero, and no cell for the root. model builds a root and its
 * children, and getTreeItems returns the children that the layout then fills with bounds and
 * order.
 */
package com.quanorio.tougu.module.marketquotation.treemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The market treemap: cells share the bounds in proportion to their sizes, as near squares. */
public class SquarifiedLayoutTest {

    /**
     * The root is given a size of its own, but only its children are laid out.
     */
    private static TreeModel model(double... sizes) {
        TreeModel root = new TreeModel(new AndroidMapItem(1E9, null));
        for (double size : sizes) {
            root.addChild(new TreeModel(new AndroidMapItem(size, null, 1)));
        }
        return root;
    }

    @Test
    public void cellsFillTheBoundsInProportionToTheirSizesWithoutOverlap() {
        Mappable[] items = model(6, 6, 4, 3, 2, 2, 1).getTreeItems();
        new SquarifiedLayout().layout(items, new Rect(0, 0, 600, 400));

        // The sizes add up to 24, so in a 600 by 400 box each unit of size gets 10000 square
        // units: each size-6 cell gets 60000 and the size-1 cell 10000.
        double total = 24;
        double areaSum = 0;
        for (Mappable item : items) {
            Rect r = item.getBounds();
            assertEquals(600 * 400 * item.getSize() / total, r.w * r.h, 1e-6);
            assertTrue(r.x >= -1e-9 && r.y >= -1e-9 && r.x + r.w <= 600 + 1e-9 && r.y + r.h <= 400 + 1e-9);
            areaSum += r.w * r.h;
        }
        assertEquals(600 * 400, areaSum, 1e-6);
        for (int i = 0; i < items.length; i++) {
            for (int j = i + 1; j < items.length; j++) {
                Rect a = items[i].getBounds();
                Rect b = items[j].getBounds();
                // Two cells overlap only if they share both width and height; cells that merely
                // share an edge give zero on one axis and pass within 1e-6.
                double overlapW = Math.min(a.x + a.w, b.x + b.w) - Math.max(a.x, b.x);
                double overlapH = Math.min(a.y + a.h, b.y + b.h) - Math.max(a.y, b.y);
                assertTrue("cells " + i + " and " + j + " overlap", overlapW <= 1e-6 || overlapH <= 1e-6);
            }
        }
    }

    @Test
    public void cellsStayNearSquaresUnlikeASlice() {
        Mappable[] items = model(6, 6, 4, 3, 2, 2, 1).getTreeItems();
        new SquarifiedLayout().layout(items, new Rect(0, 0, 6, 4));
        double worst = 0;
        for (Mappable item : items) {
            // The largest ratio over every cell is the one compared with the limit.
            worst = Math.max(worst, item.getBounds().aspectRatio());
        }
        // One slice of the 6 x 4 area would give the smallest cell a ratio of 24.
        assertTrue("worst aspect ratio " + worst, worst < 3);
    }

    @Test
    public void largestItemIsPlacedFirstWhateverTheInputOrder() {
        Mappable[] items = model(1, 2, 9).getTreeItems();
        new SquarifiedLayout().layout(items, new Rect(0, 0, 100, 100));
        // Given the sizes 1, 2 and 9, the size-9 item comes last in the input, yet it gets order 0
        // and the top-left corner.
        assertEquals(0, items[2].getOrder());
        assertEquals(0, items[2].getBounds().x, 1e-9);
        assertEquals(0, items[2].getBounds().y, 1e-9);
    }

    @Test
    public void itemsWithoutSizeGetEmptyCells() {
        // Two zero sizes add up to zero; each item must still get bounds of zero area.
        Mappable[] items = model(0, 0).getTreeItems();
        new SquarifiedLayout().layout(items, new Rect(0, 0, 100, 50));
        for (Mappable item : items) {
            assertEquals(0, item.getBounds().w * item.getBounds().h, 0);
        }
    }

    @Test
    public void theRootIsNotACell() {
        // A root with no children gives no items, and three children give three, the root not
        // counted.
        assertEquals(0, model().getTreeItems().length);
        assertEquals(3, model(1, 2, 3).getTreeItems().length);
    }
}
