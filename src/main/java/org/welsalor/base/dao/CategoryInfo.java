/*
 * Plain holder of a category's id and name, as getAllList fills it.
 */
package org.welsalor.base.dao;

public class CategoryInfo {
	public long id;
	public String name;
}
