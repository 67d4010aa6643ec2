package com.quanorio.tougu.net.result.comment;

/**
 * A page of an article's comments; the news page lists them as rows of CommentItem.
 */
public class CommentListResult {

    public static class CommentItem {
    }
}
