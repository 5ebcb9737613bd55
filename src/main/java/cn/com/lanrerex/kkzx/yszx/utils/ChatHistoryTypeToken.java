/*
 * Gson TypeToken subclass whose getType() yields the full generic type
 * List<ChatHistoryTextImageModel>, which erasure would otherwise hide.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import cn.com.lanrerex.kkzx.yszx.model.ChatHistoryTextImageModel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ChatHistoryTypeToken extends TypeToken<List<ChatHistoryTextImageModel>> {
}
