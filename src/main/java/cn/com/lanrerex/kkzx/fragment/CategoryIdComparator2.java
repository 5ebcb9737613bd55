/*
 * Orders CategoryItem objects by their department id strings, so sorting the category list groups
 * items of one department together.
 */
package cn.com.lanrerex.kkzx.fragment;

import java.util.Comparator;

import cn.com.lanrerex.patient.entity.CategoryItem;

class CategoryIdComparator2 implements Comparator{
    final AbnormalCategoryFragment owner;

    CategoryIdComparator2(AbnormalCategoryFragment fragment) {
        owner=fragment;
    }

    @Override
    public int compare(Object first, Object second) {
        CategoryItem lhs = (CategoryItem) first;
        CategoryItem rhs = (CategoryItem) second;
        return compareById(lhs,rhs);
    }

    public int compareById(CategoryItem lhs, CategoryItem rhs) {
        // The ids are compared as text, so "10" sorts before "9".
        return lhs.deptId.compareTo(rhs.deptId);
    }
}
