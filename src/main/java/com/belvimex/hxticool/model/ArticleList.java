package com.belvimex.hxticool.model;

import java.util.List;

/**
 * A loaded page of questions, read as a list of Article.
 */
public interface ArticleList {
	/**
	 * Raw List; callers cast each element to Article.
	 */
	public List getArticles();
}
