/*
 * Orders category items by comparing their deptId strings. parseCategories uses it to sort the
 * flattened categories so that entries from the same department sit next to each other.
 */
package cn.com.lanrerex.kkzx.fragment;

import cn.com.lanrerex.patient.entity.CategoryItem;

import java.util.Comparator;

class CategoryIdComparator implements Comparator
{
	final PhysicalExamCategoryFragment owner;
	CategoryIdComparator(PhysicalExamCategoryFragment physicalExamCategoryFragment)
	{
		this.owner = physicalExamCategoryFragment;
	}

	@Override
	public int compare(Object object, Object object2)
	{
		return compareIds((CategoryItem) object, (CategoryItem) object2);
	}
	public int compareIds(CategoryItem leftCategory, CategoryItem rightCategory)
	{
		// String.compareTo orders the ids lexically, so "10" sorts before "9". deptId must be
		// non-null; parseCategories fills it with optString, which never returns null.
		return leftCategory.deptId.compareTo(rightCategory.deptId);
	}

}
