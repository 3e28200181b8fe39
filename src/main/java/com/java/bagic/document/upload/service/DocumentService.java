/*
 * Checks uploaded files and stores them as Document records in MongoDB through DocumentRepository.
 * Both operations take the extension from the original filename and require it to be in the
 * configured allowed list. An upload then needs an unused document ID and inserts a new record. An
 * update needs an existing record and overwrites its owner, filename and bytes through save.
 * Failures are logged and thrown as the document exceptions.
 */
package com.java.bagic.document.upload.service;

import com.java.bagic.document.upload.exception.DocumentAlreadyExists;
import com.java.bagic.document.upload.exception.DocumentNotFound;
import com.java.bagic.document.upload.exception.DocumentTypeNotSupported;
import com.java.bagic.document.upload.model.Document;
import com.java.bagic.document.upload.repositories.DocumentRepository;

import java.io.IOException;
import java.util.List;

import org.bson.BsonBinarySubType;
import org.bson.types.Binary;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class DocumentService {

	Logger logger = LoggerFactory.getLogger(DocumentService.class);

	@Autowired
	private DocumentRepository docRepo;
	
	/**
	 * Bound from the document.upload.file.type property; Spring splits a comma-separated value
	 * into this list, and the match against it is exact and case-sensitive, so "PDF" and "pdf"
	 * differ.
	 */
	@Value(value = "${document.upload.file.type}")
	private List<String> allowedExtn;

	public String uploadDocument(String documentId, String username, String category, String subCategory,
			MultipartFile file) throws IOException {
		String filename = file.getOriginalFilename();
		// Takes the text after the last dot: "scan.v2.pdf" gives "pdf". With no dot, lastIndexOf
		// returns -1, so the whole name, such as "scan", is compared.
		String extn = null != filename ? filename.substring(filename.lastIndexOf(".") + 1) : null;
		if (null != filename && allowedExtn.contains(extn)) {
			// A null documentId also falls to the DocumentAlreadyExists branch, because the lookup
			// runs only for a non-null ID.
			if (null != documentId && null == docRepo.findByDocumentId(documentId)) {

				logger.debug(
						"Uploading document with following attributes uploaded by: {} , Category: {} , subcategory: {} ,content-type: {} ,filename: {} , filesize: {} ",
						username, category, subCategory, file.getContentType(), file.getOriginalFilename(),
						file.getSize());
				Document document = new Document();
				document.setDocumentId(documentId);
				document.setUsername(username);
				document.setCategory(category);
				document.setSubCategory(subCategory);
				document.setFilename(filename);
				// The file is read fully into memory and wrapped as a generic BSON binary inside
				// the record.
				document.setDocument(new Binary(BsonBinarySubType.BINARY, file.getBytes()));

				document = docRepo.insert(document);
				logger.debug("Uploading finished.");
				return document.get_id();
			} else {
				DocumentAlreadyExists ex = new DocumentAlreadyExists(
						"Document already exist for document ID : " + documentId);
				logger.error(ex.getMessage(), ex);
				throw ex;
			}
		} else {
			DocumentTypeNotSupported ex = new DocumentTypeNotSupported(
					"Attached file type not supported. Filename: " + extn);
			logger.error(ex.getMessage(), ex);
			throw ex;
		}
	}

	public String updateDocument(String documentId, String username, MultipartFile file)
			throws IOException {
		String filename = file.getOriginalFilename();
		String extn = null != filename ? filename.substring(filename.lastIndexOf(".") + 1) : null;
		if (null != filename && allowedExtn.contains(extn)) {

			logger.debug("Updating file with document id {} modifying by user {} ", documentId, username);
			String _id = "-1";
			try {
				// The lookup uses documentId alone, so the path username need not match the
				// current owner; it replaces the owner.
				Document doc = docRepo.findByDocumentId(documentId);
				if (null == doc) {
					DocumentNotFound ex = new DocumentNotFound(
							"No document found with document id: " + documentId);
					logger.error(ex.getMessage(), ex);
					throw ex;
				}

				doc.setUsername(username);
				doc.setFilename(filename);
				doc.setDocument(new Binary(BsonBinarySubType.BINARY, file.getBytes()));
				_id = docRepo.save(doc).get_id();
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				throw e;
			}
			return _id;
		} else {
			DocumentTypeNotSupported ex = new DocumentTypeNotSupported(
					"Attached file type not supported. Filename: " + extn);
			logger.error(ex.getMessage(), ex);
			throw ex;
		}

	}
}
