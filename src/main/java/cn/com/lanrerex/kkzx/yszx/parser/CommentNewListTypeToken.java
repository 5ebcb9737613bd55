/*
 * Gson type token carrying ArrayList<CommentNewModel>, so comment arrays decode into typed model
 * objects.
 */
package cn.com.lanrerex.kkzx.yszx.parser;

import cn.com.lanrerex.kkzx.yszx.model.CommentNewModel;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CommentNewListTypeToken extends TypeToken<ArrayList<CommentNewModel>>{

}
