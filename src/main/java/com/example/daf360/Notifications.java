/*
 * Holds a notification's id, created date and message, each set and read through plain accessors;
 * nothing here touches the table itself.
 */
package com.example.daf360;

/**
 * One row of the "notifications" table.
 */
public class Notifications {
	private long id;
	private String createdDate;
	private String message;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
