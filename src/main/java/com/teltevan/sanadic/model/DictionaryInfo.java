/*
 * Plain mutable bean for one dictionary, filled either from a stored row or by JsonParseTask from
 * the online catalogue. JsonParseTask sets identifier, names, languages, word count, bilateral,
 * url, both sizes and downloadable, and leaves id, dbName, author, description and active null.
 * Most values stay strings as read; only installedSizeMb and downloadable are typed, and no setter
 * checks its input.
 */
package com.teltevan.sanadic.model;

/**
 * A tbdicinfo row or an entry of the online catalogue (url, sizes, downloadable).
 */
public class DictionaryInfo {
	private String id;
	/**
	 * identifier is the key JsonParseTask looks up in tbdicinfo to decide downloadable; id is a
	 * separate field and is not derived from it.
	 */
	private String identifier;
	private String dicName;
	private String dbName;
	private String author;
	private String description;
	/**
	 * wordNumber keeps the catalogue's text as is, so it must be parsed before any arithmetic.
	 */
	private String wordNumber;
	private String fromLanguage;
	private String toLanguage;
	private String active;
	private String bilateral;
	private String url;
	/**
	 * sizeMb is the download size as text, e.g. "12.3", while installedSizeMb is the installed
	 * size in whole MB, so the two cannot be compared without parsing sizeMb first.
	 */
	private String sizeMb;
	private int installedSizeMb;
	/**
	 * Defaults to false; JsonParseTask sets it to true only when the identifier is not yet in
	 * tbdicinfo.
	 */
	private boolean downloadable;

	public DictionaryInfo() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getDicName() {
		return dicName;
	}

	public void setDicName(String dicName) {
		this.dicName = dicName;
	}

	public String getDbName() {
		return dbName;
	}

	public void setDbName(String dbName) {
		this.dbName = dbName;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getWordNumber() {
		return wordNumber;
	}

	public void setWordNumber(String wordNumber) {
		this.wordNumber = wordNumber;
	}

	public String getFromLanguage() {
		return fromLanguage;
	}

	public void setFromLanguage(String fromLanguage) {
		this.fromLanguage = fromLanguage;
	}

	public String getToLanguage() {
		return toLanguage;
	}

	public void setToLanguage(String toLanguage) {
		this.toLanguage = toLanguage;
	}

	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public String getBilateral() {
		return bilateral;
	}

	public void setBilateral(String bilateral) {
		this.bilateral = bilateral;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSizeMb() {
		return sizeMb;
	}

	public void setSizeMb(String sizeMb) {
		this.sizeMb = sizeMb;
	}

	public int getInstalledSizeMb() {
		return installedSizeMb;
	}

	public void setInstalledSizeMb(int installedSizeMb) {
		this.installedSizeMb = installedSizeMb;
	}

	public boolean isDownloadable() {
		return downloadable;
	}

	public void setDownloadable(boolean downloadable) {
		this.downloadable = downloadable;
	}
}
