/*
 * Maps each ConsultCategory to its display label, which is its raw FLMC field, returned with no
 * formatting or null handling.
 */
package cn.com.lanrerex.kkzx.yszx;

import cn.com.lanrerex.kkzx.base.entity.ItemLabelMapper;
import cn.com.lanrerex.kkzx.yszx.model.ConsultCategory;

class CategoryNameMapper implements ItemLabelMapper<ConsultCategory, String> {
    
    final AskActivity activity;

    CategoryNameMapper(final AskActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getLabel(ConsultCategory item) {
        return item.FLMC;
    }
}
