/*
 * Gson type token carrying ArrayList<DoctorListModel>; parseDoctorList uses it to decode YSList
 * arrays.
 */
package cn.com.lanrerex.kkzx.yszx.parser;

import cn.com.lanrerex.kkzx.yszx.model.DoctorListModel;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class DoctorListTypeToken extends TypeToken<ArrayList<DoctorListModel>> {

}
