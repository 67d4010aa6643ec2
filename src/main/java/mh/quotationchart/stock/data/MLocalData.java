/*
 * Declares a subclass of LocalData that adds no members of its own.
 */
package mh.quotationchart.stock.data;

public class MLocalData extends com.quanorio.tougu.stock.LocalData {
}
