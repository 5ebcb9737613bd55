/*
 * Maps numeric code strings to Chinese display names for education level and job title, using the
 * parsed code as an array index, where index 0 is the unknown entry.
 */
package cn.com.lanrerex.patient.common;

import cn.com.lanrerex.patient.util.ParseUtil;

/**
 * 将数字代码翻译成文字
 */
public final class EducationJobNames{
 private final String[] jobTitles={"未知","医师","主治医师","副主任医师","主任医师","护士","护师","护士长"};
 public final String[] educationLevels={"未知","文盲/半文盲","小学","初中","高中","中专","大专","本科","硕士","博士","博士后"};
 public final String getEducationLevel(String code){
  String edu = "未知学历";
  try{
   // A code outside the array throws, and the catch logs it and returns the fallback "未知学历".
   edu=this.educationLevels[ParseUtil.parseIntOrZero(code)];
  }catch(Exception e){
   DebugLog.printErr("警告!获取文化程度名称失败啦!"+code);
  }
  return edu;
 }
 public final String getJobTitle(String code){
  String edu = "未知职称";
  try{
   edu=this.jobTitles[ParseUtil.parseIntOrZero(code)];
  }catch(Exception e){
   DebugLog.printErr("警告!获取职称名称失败啦!"+code);
  }
  return edu;
 }
}
