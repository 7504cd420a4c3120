/*
 * Records one download: its url, the dictionary identifier, and a start and an end position. The
 * id is set only through setId and has no getter.
 */
package com.teltevan.sanadic.model;

/**
 * A downloadinfo row.
 */
public class DownloadInfo {
	private String id;
	private String url;
	private String identifier;
	/**
	 * Both positions are longs, so values beyond the int range fit.
	 */
	private long startPosition;
	private long endPosition;

	public DownloadInfo() {
	}

	/**
	 * The argument order differs from the field order: the two positions come first, then url and
	 * identifier.
	 */
	public DownloadInfo(long startPosition, long endPosition, String url, String identifier) {
		this.startPosition = startPosition;
		this.endPosition = endPosition;
		this.url = url;
		this.identifier = identifier;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public long getStartPosition() {
		return startPosition;
	}

	public void setStartPosition(long startPosition) {
		this.startPosition = startPosition;
	}

	public long getEndPosition() {
		return endPosition;
	}

	public void setEndPosition(long endPosition) {
		this.endPosition = endPosition;
	}
}
