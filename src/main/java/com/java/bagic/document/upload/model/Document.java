/*
 * Mutable record of one uploaded file: setters fill owner, category, subcategory, filename and raw
 * bytes as a BSON Binary, and only the _id is read back.
 */
package com.java.bagic.document.upload.model;

import org.bson.types.Binary;

public class Document {

	/**
	 * Not set in this class; tests expect it to equal the id string an upload returns.
	 */
	private String _id;

	private String documentId;

	private String username;

	private String category;

	private String subCategory;

	private String filename;

	private Binary document;

	public String get_id() {
		return _id;
	}

	public void setDocumentId(String documentId) {
		this.documentId = documentId;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public void setDocument(Binary document) {
		this.document = document;
	}
}
