package com.evnorix.nedbank.roa.controllers;

/**
 * Something that can reload its own content on demand.
 */
public interface Refreshable {
	public void refresh();
}
