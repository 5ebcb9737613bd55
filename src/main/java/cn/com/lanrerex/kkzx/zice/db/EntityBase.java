package cn.com.lanrerex.kkzx.zice.db;

/**
 * 数据库实体基类：自增主键 id（xUtils 把名为 id 的字段当主键）
 */
public abstract class EntityBase {

	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
