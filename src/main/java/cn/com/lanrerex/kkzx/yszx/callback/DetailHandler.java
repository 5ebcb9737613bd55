package cn.com.lanrerex.kkzx.yszx.callback;

/**
 * 医生详情页的详情处理器（由加载本模块的程序设置）
 */
public interface DetailHandler {
}
