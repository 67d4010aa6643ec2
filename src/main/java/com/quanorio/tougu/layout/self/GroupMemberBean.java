package com.quanorio.tougu.layout.self;

/**
 * A member of a list sorted by letter (PinyinComparator): the letter it is filed under, "@" before
 * all letters and "#" after them.
 */
public class GroupMemberBean {

	private String sortLetters;

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
