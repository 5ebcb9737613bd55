package cn.com.lanrerex.kkzx.yszx;

import cn.com.lanrerex.kkzx.yszx.model.ConsultCategory;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for a list of ConsultCategory, so a JSON array can be read with its element type
 * kept.
 */
class ConsultCategoryListToken extends TypeToken<List<ConsultCategory>> {

    final AskActivity activity;

    ConsultCategoryListToken(AskActivity activity) {
        this.activity = activity;
    }
}
