/*
 * Pairs a section's id with the name its spinner row shows.
 */
package com.example.daf360.Entity;

public class Sections {
	public String section_id;
	public String section_name;

	/**
	 * The name is what a spinner row shows.
	 */
	@Override
	public String toString() {
		return section_name;
	}
}
