/*
 * Gson type token carrying ArrayList<DoctorListModel>; parseDoctorListOrNull uses it to decode
 * YSList arrays.
 */
package cn.com.lanrerex.kkzx.yszx.parser;

import cn.com.lanrerex.kkzx.yszx.model.DoctorListModel;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class DoctorModelListTypeToken extends TypeToken<ArrayList<DoctorListModel>>{

}
