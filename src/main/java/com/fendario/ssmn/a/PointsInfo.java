/*
 * Stores a points balance as a primitive long and an int exchange flag; both default to 0 and the
 * setters accept any value.
 */
package com.fendario.ssmn.a;

/**
 * 积分信息（积分查询使用）
 */
public final class PointsInfo {

	private long points;

	// 是否可兑换
	private int exchange;

	public final int getExchange() {
		return exchange;
	}

	public final long getPoints() {
		return points;
	}

	public final void setExchange(int exchange) {
		this.exchange = exchange;
	}

	public final void setPoints(long points) {
		this.points = points;
	}

}
