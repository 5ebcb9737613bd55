/*
 * Sends analytics events to Umeng's MobclickAgent, either as a bare event id or with string
 * attributes put into a new HashMap, and defines the string constants grouped below for callers to
 * pass as ids or keys. Each method builds its own map per call and keeps no state between calls.
 */
package cn.com.lanrerex.patient.common;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * @Description 统计类
 */
public class AnalyticsHelper {
    /**
     * Records an event with no attributes; the context and id reach MobclickAgent unchanged.
     */
    public static void logEvent(Context context, String eventId)
    {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * Wraps a single key/value pair in a fresh map, so an event with one attribute needs no map
     * built by the caller.
     */
    public static void logEventKeyValue(Context context, String eventId, String key, String value)
    {
        HashMap<String, String> mapKeyValues = new HashMap<>();
        mapKeyValues.put(key, value);
        MobclickAgent.onEvent(context, eventId, mapKeyValues);
    }

    public static void logEventMap(Context context, String eventId, String[] key, String[] value)
    {
        HashMap<String, String> mapKeyValues = new HashMap<>();
        // Pairs the arrays by index and loops over key.length only, so value must be at least as
        // long as key or value[i] throws ArrayIndexOutOfBoundsException; extra value entries are
        // ignored, and a repeated key keeps its last value, e.g. keys {"A","A"} with values
        // {"1","2"} send A=2.
        for(int i=0;i<key.length;i++)
        {
            mapKeyValues.put(key[i],value[i]);
        }
        MobclickAgent.onEvent(context, eventId, mapKeyValues);
    }

    public static final String projectKey= "Project";
    public static final String projectDetailKey = "ProjectDetail";

    public static final String departmentsKey="Departments";
    public static final String departmentKey="Department";
    public static final String zixunTitleKey="ZixunTitle";
    public static final String zixunDetailKey="ZixunDetail";
    public static final String userNameKey="UserName";

    public static final String encyclopediaKey="Encyclopedia";
    public static final String encyclopediaNameKey="EncyclopediaName";

    public static final String sampleInformeKey="SampleInforme";
    /**
     * Several constants below share the value ViewCount or EditCount, so as map keys they are
     * interchangeable.
     */
    public static final String sampleInformeViewCountKey="ViewCount";

    public static final String physicalExamInformeDetailKey="PhysicalExamInformeDetail";
    public static final String physicalExamViewCountKey="ViewCount";//检验检查报告的次数
    public static final String tableInformeDetailKey="TableInformeDetail";
    public static final String tableInformeEditCountKey="EditCount";
    public static final String photoInformeDetailKey="PhotoInformeDetail";
    public static final String photoInformeEditCountKey="EditCount";

    public static final String wikiDetailKey="WiKiDetail";
    public static final String wikiViewCountKey="ViewCount";

    public static final String nutritionNameKey="NutritionName";

    public static final String healthInformationKey = "HealthInformation";
    public static final String classifyViewCountKey = "ClassifyViewCount";

    public static final String personalInfoKey="PersonalInfo";
    public static final String personalInfoViewCountKey="ViewCount";

    public static final String mainTabCountKey="MainTabCount";
    public static final String reportKey="Report";
    public static final String reportViewCountKey="ViewCount";//查看detail次数
}
