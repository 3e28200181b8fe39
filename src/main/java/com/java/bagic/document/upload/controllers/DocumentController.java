/*
 * Exposes the upload service over HTTP under /document and passes request data straight to
 * DocumentService. The service checks the file extension and whether a record exists, then stores
 * the bytes in MongoDB. A PUT creates a record from form parameters and a multipart file, and a
 * POST to /{username}/{documentId} replaces the file and owner of an existing record. Both return
 * the stored record's _id, and service exceptions propagate to the controller advice, which turns
 * them into Error responses.
 */
package com.java.bagic.document.upload.controllers;

import com.java.bagic.document.upload.service.DocumentService;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping(value = "/document")
public class DocumentController {

	Logger logger = LoggerFactory.getLogger(DocumentController.class);

	@Autowired
	private DocumentService documentService;

	/**
	 * Creates a new record. If documentId, username, category or file is missing, Spring rejects
	 * the request before this method runs; subCategory may arrive as null and is stored as it is.
	 */
	@PutMapping
	@ApiOperation(value = "Uploads a new document", notes = "Uploads a new document with given attributes", response = String.class, responseContainer = "ID of the document")
	public String uploadDocument(
			@ApiParam(value = "Document ID: it could be policy number or any document unique number", required = true) @RequestParam(value = "documentId", required = true) String documentId,
			@ApiParam(value = "Username of the user", required = true) @RequestParam(value = "username", required = true) String username,
			@ApiParam(value = "Document type", required = true) @RequestParam(value = "category", required = true) String category,
			@ApiParam(value = "Document sub-type") @RequestParam(value = "subCategory", required = false) String subCategory,
			@ApiParam(value = "File to upload", required = true) @RequestParam(value = "file", required = true) MultipartFile file)
			throws IOException {
		return documentService.uploadDocument(documentId, username, category, subCategory, file);
	}

	/**
	 * Replaces the file of the record whose documentId matches the path and sets its username to
	 * the one in the path; category and subCategory stay unchanged.
	 */
	@PostMapping(value = "/{username}/{documentId}")
	@ApiOperation(value = "Update document and username", notes = "Update actual document and user details", response = String.class, responseContainer = "ID of the document")
	public String updateDocument(
			@ApiParam(value = "Updating username", required = true) @PathVariable(value = "username", required = true) String username,
			@ApiParam(value = "Document ID", required = true) @PathVariable(value = "documentId", required = true) String documentId,
			@ApiParam(value = "Updated document to save", required = true) @RequestParam(value = "file", required = true) MultipartFile file)
			throws IOException {
		return documentService.updateDocument(documentId, username, file);
	}
}
