/*
 * Pairs an album's id with the name its spinner row shows; both are kept as strings.
 */
package com.example.daf360.Entity;

public class Albums_data {
	public String album_id;
	public String album_name;

	/**
	 * The name is what a spinner row shows.
	 */
	@Override
	public String toString() {
		return album_name;
	}
}
