package com.evnorix.nedbank.roa.views;

/**
 * Marks a document screen whose page needs the web view's DOM storage.
 */
public interface DomStorageDocument {
}
