/*
 * Serializable holder of a description, two int counters and a long points value. Unset numbers
 * read as 0 and the description reads as null.
 */
package com.fendario.ssmn.a;

import java.io.Serializable;

public final class PointsBody implements Serializable {
	private String description;
	private int exchange;
	private int numOfTime;
	private long points;
	
	public PointsBody() {
		super();
	}
	public final String getDescription() {
		return description;
	}
	public final int getExchange() {
		return exchange;
	}
	/**
	 * points is a long while exchange and numOfTime are ints. The accessor is spelled
	 * getNumoftime, so bean tools see the property numoftime.
	 */
	public final int getNumoftime() {
		return numOfTime;
	}
	public final long getPoints() {
		return points;
	}
	public final void setDescription(String description) {
		this.description = description;
	}
	public final void setExchange(int exchange) {
		this.exchange = exchange;
	}
	public final void setNumoftime(int numOfTime) {
		this.numOfTime = numOfTime;
	}
	public final void setPoints(long points) {
		this.points = points;
	}
	
	
	
}
