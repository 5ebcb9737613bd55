package cn.com.lanrerex.patient.entity;

/**
 * 健康档案列表中的一条记录，即 DzdaAdapterEntity（由其 dateHelper 绑定显示）。
 */
public class HealthRecord extends DzdaAdapterEntity {
}
