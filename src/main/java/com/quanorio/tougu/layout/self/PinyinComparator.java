/*
 * Orders group members by sort letter, putting "@" entries first and "#" entries last.
 */
package com.quanorio.tougu.layout.self;

import java.util.Comparator;

public class PinyinComparator implements Comparator<GroupMemberBean> {

	public int compare(GroupMemberBean o1, GroupMemberBean o2) {
		if (o1.getSortLetters().equals("@")
				|| o2.getSortLetters().equals("#")) {
			return -1;
		} else if (o1.getSortLetters().equals("#")
				|| o2.getSortLetters().equals("@")) {
			return 1;
		} else {
			// Other letters use plain String order, so "A" precedes "B".
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

}
