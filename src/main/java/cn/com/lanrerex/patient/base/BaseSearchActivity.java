package cn.com.lanrerex.patient.base;

/**
 * 带标题栏搜索按钮的列表页：打开后延迟开始加载（onSearchClick），点搜索按钮进入搜索。
 */
public class BaseSearchActivity extends SearchActivity {
}
