/*
 * Reads favorites, flashcard groups, flashcard terms and chart entries from a SQLite file at a
 * given path. Each method opens the file directly with SQLiteDatabase.openDatabase, reads one
 * whole table into a list of model objects, and closes the cursor and the connection before
 * returning. No WHERE clause is used, so every row comes back, and only the terms query sets an
 * order. Columns are looked up by name, so a missing column throws IllegalArgumentException.
 */
package com.teltevan.sanadic.database;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.teltevan.sanadic.model.AnswerRecord;
import com.teltevan.sanadic.model.FavoriteWord;
import com.teltevan.sanadic.model.FlashcardGroup;
import com.teltevan.sanadic.model.FlashcardTerm;

import java.util.ArrayList;

public class UserDataReader {


	private String databasePath;
	private AppHelper appHelper;
	Activity activity;
	
	/**
	 * Only stores the path. The file is not opened until a query method runs, so a wrong path
	 * shows up then as an SQLiteException.
	 */
	public UserDataReader(Activity activity, String databasePath) {
		this.activity = activity;
		this.appHelper = new AppHelper();
		this.databasePath = databasePath;

	}
	
	/**
	 *  get Favorite words
	 */
	public ArrayList getFavorites() {
		
		// The flags hold only NO_LOCALIZED_COLLATORS, which skips locale-aware collation setup.
		// Without OPEN_READONLY or CREATE_IF_NECESSARY, the file is opened read-write and must
		// already exist.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(this.databasePath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		String id;
		String word;
		String meaningWord;
		String fromLanguage;
		String toLanguage;
		ArrayList favoriteList = new ArrayList();
		// No ORDER BY is given, so the list follows the order in which SQLite scans tbfavorite,
		// and callers should not rely on it.
		Cursor cursor = db.query("tbfavorite", null, null, null, null,
				null, null);
		if (cursor != null)

			if (cursor.moveToFirst()) {
				do {


					id = cursor.getString(cursor
							.getColumnIndexOrThrow("_id"));
					word = cursor.getString(cursor
							.getColumnIndexOrThrow("word"));

					meaningWord = cursor.getString(cursor
							.getColumnIndexOrThrow("meaningword"));

					fromLanguage = cursor.getString(cursor
							.getColumnIndexOrThrow("fromlanguage"));

					toLanguage = cursor.getString(cursor
							.getColumnIndexOrThrow("tolanguage"));

					FavoriteWord favoriteWordObj = new FavoriteWord(id, word, meaningWord, fromLanguage, toLanguage);
					favoriteList.add(favoriteWordObj);

				} while (cursor.moveToNext());

			}
		cursor.close();
		db.close();
		return favoriteList;
	}

	/**
	 * Returns a list of all groups.
	 */
	public ArrayList getFlashcardGroups() {

		ArrayList flashcardGroupList = new ArrayList() ;

		SQLiteDatabase db = SQLiteDatabase.openDatabase(this.databasePath, null,
				SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		
		Cursor cursor = db.query("flashcardgroup", null, null, null, null, null, null);
		// Each row gets a fresh FlashcardGroup filled through setters. An empty table returns an
		// empty list, because both the count check and moveToFirst stop before the loop.
		if(cursor != null)

			if(cursor.getCount() != 0)
				if (cursor.moveToFirst()) {
					do {
						FlashcardGroup flashcardGroup = new FlashcardGroup();
						String id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
						String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
						String active = cursor.getString(cursor.getColumnIndexOrThrow("active"));
						String identifier = cursor.getString(cursor.getColumnIndexOrThrow("identifier"));

						flashcardGroup.setId(id);
						flashcardGroup.setTitle(title);
						flashcardGroup.setActive(active);
						flashcardGroup.setIdentifier(identifier);
						flashcardGroupList.add(flashcardGroup);

					} while(cursor.moveToNext());

				}
		cursor.close();
		db.close();
		return flashcardGroupList;
	}
	/**
	 *  get Flashcard terms
	 */
	public ArrayList getFlashcardTerms() {
		
		SQLiteDatabase db = SQLiteDatabase.openDatabase(this.databasePath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		String id;
		String groupId;
		String frontTerm;
		String backTerm;
		int nowRead;
		int readState;
		String active;
		String identifier;
		long timeread;
		ArrayList flashcardTermList = new ArrayList();
		// Rows come back in ascending _id order across all groups.
		Cursor cursor = db.query("flashcardterms", null, null, null, null,
				null, "_id ASC");
		if (cursor != null)

			if (cursor.moveToFirst()) {
				do {


					id = cursor.getString(cursor
							.getColumnIndexOrThrow("_id"));
					groupId = cursor.getString(cursor
							.getColumnIndexOrThrow("groupid"));
					frontTerm = cursor.getString(cursor
							.getColumnIndexOrThrow("frontterm"));

					backTerm = cursor.getString(cursor
							.getColumnIndexOrThrow("backterm"));

					nowRead = cursor.getInt(cursor
							.getColumnIndexOrThrow("nowRead"));
					readState = cursor.getInt(cursor
							.getColumnIndexOrThrow("readState"));

					active = cursor.getString(cursor
							.getColumnIndexOrThrow("active"));

					// Unlike the dictionary helper's per-group query, this also loads gidentifier
					// as the term identifier and timeread as a long, and passes both to the
					// nine-argument constructor.
					identifier = cursor.getString(cursor
							.getColumnIndexOrThrow("gidentifier"));

					timeread = cursor.getLong(cursor
							.getColumnIndexOrThrow("timeread"));
					FlashcardTerm flashcardTermObj = new FlashcardTerm(id, groupId, frontTerm, backTerm, readState, nowRead, active, identifier, timeread);
					flashcardTermList.add(flashcardTermObj);

				} while (cursor.moveToNext());

			}

		cursor.close();
		db.close();
		return flashcardTermList;
	}

	/**
	 * get statistics chart entries.
	 */
	public ArrayList getChartEntries() {
		ArrayList entryList = new ArrayList() ;

		SQLiteDatabase db = SQLiteDatabase.openDatabase(this.databasePath, null,
				SQLiteDatabase.NO_LOCALIZED_COLLATORS);

		// Each chart row stores its date as separate year, month and day columns, all read as
		// strings along with state. The word column is spelled wordId in camel case, so a rename
		// of that column must be matched here.
		Cursor cursor = db.query("chart", null, null, null, null, null, null);
		if(cursor != null)

			if(cursor.getCount() != 0)
				if (cursor.moveToFirst()) {
					do {
						AnswerRecord entry = new AnswerRecord();
						String id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
						String groupId = cursor.getString(cursor.getColumnIndexOrThrow("groupid"));
						String wordId = cursor.getString(cursor.getColumnIndexOrThrow("wordId"));
						String year = cursor.getString(cursor.getColumnIndexOrThrow("year"));
						String month = cursor.getString(cursor.getColumnIndexOrThrow("month"));
						String day = cursor.getString(cursor.getColumnIndexOrThrow("day"));
						String state = cursor.getString(cursor.getColumnIndexOrThrow("state"));

						entry.setId(id);
						entry.setGroupId(groupId);
						entry.setWordId(wordId);
						entry.setYear(year);
						entry.setMonth(month);
						entry.setDay(day);
						entry.setState(state);
						entryList.add(entry);

					} while(cursor.moveToNext());

				}
		cursor.close();
		db.close();
		return entryList;
	}
	
}
