/*
 * Looks up single words, pages through the word list, searches by prefix, and reads dictionary
 * metadata and flashcard terms through Android's SQLiteOpenHelper. Each read method works the same
 * way: it gets a readable connection, runs one query on a fixed table, copies each row's named
 * columns into a model object, and closes up. Columns are fetched by name with
 * getColumnIndexOrThrow, so a table without an expected column makes the call throw
 * IllegalArgumentException instead of returning partial data. Paging takes offset and count as
 * strings that are appended to the ORDER BY text.
 */
package com.teltevan.sanadic.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.teltevan.sanadic.model.DictionaryInfo;
import com.teltevan.sanadic.model.DictionaryItem;
import com.teltevan.sanadic.model.FlashcardTerm;

import java.util.ArrayList;

/**
 * Reads a prebuilt dictionary file. onCreate creates nothing, so the tables must already exist in
 * the named database. Each query method closes its cursor and the database before returning, and
 * the next call reopens it.
 */
public class DictionaryDbHelper extends SQLiteOpenHelper {

    /**
     * Passes no cursor factory and schema version 1. SQLiteOpenHelper resolves the name in the
     * app's database directory, and no file is opened until a method asks for a connection.
     */
    public DictionaryDbHelper(Context context,
                              String databaseName) {
        super(context, databaseName, null, 1);

    }

    /**
     * Find a word in database.
     */
    public DictionaryItem findWord(String word) {
        // Returns an empty DictionaryItem, whose setters were never called, rather than null when
        // nothing matches, so callers must inspect its fields to tell a miss from a hit.
        SQLiteDatabase db = this.getReadableDatabase();
        String id;
        String dicIdentifier;
        String wordItem;
        String meaningWord;
        DictionaryItem dictionaryItem = new DictionaryItem();
        // query search query
        Cursor cursor = db.query("tbword", null, "word = ? COLLATE NOCASE",
                new String[]{word}, null, null, "_id ASC LIMIT 1");
        // "LIMIT 1" is appended to the ORDER BY text, so at most one row comes back and the loop
        // body runs once at most; when a word appears twice, the row with the lowest _id wins.
        // SQLite's NOCASE folds only ASCII letters, so "Apple" matches "apple", but letters
        // outside ASCII must match exactly.
        if (cursor != null)
            if (cursor.moveToFirst()) {
                do {
                    id = cursor.getString(cursor
                            .getColumnIndexOrThrow("_id"));
                    dicIdentifier = cursor.getString(cursor
                            .getColumnIndexOrThrow("dicidentifier"));
                    wordItem = cursor.getString(cursor
                            .getColumnIndexOrThrow("word"));
                    meaningWord = cursor.getString(cursor
                            .getColumnIndexOrThrow("meaningword"));
                    dictionaryItem.setId(id);
                    dictionaryItem.setWord(wordItem);
                    dictionaryItem.setMeaningWord(meaningWord);
                    dictionaryItem.setDictionaryIdentifier(dicIdentifier);

                } while (cursor.moveToNext());

            }
        cursor.close();
        db.close();
        return dictionaryItem;
    }

    /**
     * Both arguments are joined into "LIMIT offset,count". For beforePage "20" and pageSize "10",
     * the query skips the first 20 rows by _id and returns at most the next 10, rows 21 to 30.
     * Each row becomes a new DictionaryItem from the four-argument constructor, and an offset past
     * the end gives an empty list.
     */
    public ArrayList getWordsPage(String beforePage, String pageSize) {
        SQLiteDatabase db = this.getReadableDatabase();
        String id;
        String dicIdentifier;
        String word;
        String meaningWord;
        ArrayList dicList = new ArrayList();
        Cursor cursor = db.query(
                "tbword",
                null,
                null, null, null, null, "_id ASC LIMIT " + beforePage + ","
                        + pageSize);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    id = cursor.getString(cursor
                            .getColumnIndexOrThrow("_id"));
                    dicIdentifier = cursor.getString(cursor
                            .getColumnIndexOrThrow("dicidentifier"));
                    word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                    meaningWord = cursor.getString(cursor
                            .getColumnIndexOrThrow("meaningword"));
                    DictionaryItem dictionaryItem = new DictionaryItem(id, dicIdentifier,
                            word, meaningWord);
                    dicList.add(dictionaryItem);

                } while (cursor.moveToNext());

            }
        }
        cursor.close();
        db.close();
        return dicList;
    }

    // Search for words starting with a word
    public ArrayList searchWordsByPrefix(String prefix, String beforePage,
                                                String pageSize) {
        SQLiteDatabase db = this.getReadableDatabase();
        String id;
        String dicIdentifier;
        String word;
        String meaningWord;
        ArrayList wordList = new ArrayList();
        // search query
        Cursor cursor = db.query("tbword", null, "word LIKE ? ",
                new String[]{prefix + "%"}, null, null, "_id ASC LIMIT "
                        + beforePage + "," + pageSize);

        // The pattern is prefix + "%", so "ab" becomes "ab%" and matches "about" and "abc".
        // SQLite's LIKE ignores ASCII case by default, and any % or _ inside the prefix also acts
        // as a wildcard. Results are paged by _id with the same offset,count rule as getWordsPage.
        if (cursor != null)
            if (cursor.moveToFirst()) {
                do {
                    id = cursor.getString(cursor
                            .getColumnIndexOrThrow("_id"));
                    dicIdentifier = cursor.getString(cursor
                            .getColumnIndexOrThrow("dicidentifier"));
                    word = cursor.getString(cursor
                            .getColumnIndexOrThrow("word"));
                    meaningWord = cursor.getString(cursor
                            .getColumnIndexOrThrow("meaningword"));
                    DictionaryItem dictionaryItem = new DictionaryItem(id, dicIdentifier,
                            word, meaningWord);
                    wordList.add(dictionaryItem);

                } while (cursor.moveToNext());

            }
        cursor.close();
        db.close();
        return wordList;
    }


    // Create an index on the word column
    public void createWordIndex() {
        // CREATE INDEX without IF NOT EXISTS raises SQLiteException when word_index already
        // exists, so this must run only once per database file. It needs a writable connection
        // because it changes the schema.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("CREATE INDEX word_index ON tbword (word)");
    }

    // get dictionary info
    public DictionaryInfo getDictionaryInfo() {
        // Only the tbdicinfo row with the lowest _id is read. An empty table yields a
        // DictionaryInfo whose setters were never called. All eleven columns are read as strings,
        // including wordnumber, active and bilateral.
        SQLiteDatabase db = this.getReadableDatabase();
        String id;
        String identifier;
        String dicName;
        String dbName;
        String author;
        String description;
        String wordNumber;
        String fromLanguage;
        String toLanguage;
        String active;
        String bilateral;
        DictionaryInfo dicInfo = new DictionaryInfo();
        Cursor cursor = db.query("tbdicinfo", null, null, null, null, null,
                "_id ASC LIMIT 1");
        if (cursor != null)
            if (cursor.moveToFirst()) {
                do {
                    id = cursor.getString(cursor
                            .getColumnIndexOrThrow("_id"));
                    identifier = cursor.getString(cursor
                            .getColumnIndexOrThrow("identifier"));
                    dicName = cursor.getString(cursor
                            .getColumnIndexOrThrow("dicname"));
                    dbName = cursor.getString(cursor
                            .getColumnIndexOrThrow("dbname"));
                    author = cursor.getString(cursor
                            .getColumnIndexOrThrow("author"));
                    description = cursor.getString(cursor
                            .getColumnIndexOrThrow("description"));
                    wordNumber = cursor.getString(cursor
                            .getColumnIndexOrThrow("wordnumber"));
                    fromLanguage = cursor.getString(cursor
                            .getColumnIndexOrThrow("fromlanguage"));
                    toLanguage = cursor.getString(cursor
                            .getColumnIndexOrThrow("tolanguage"));
                    active = cursor.getString(cursor
                            .getColumnIndexOrThrow("active"));
                    bilateral = cursor.getString(cursor.getColumnIndexOrThrow("bilateral"));
                    dicInfo.setId(id);
                    dicInfo.setIdentifier(identifier);
                    dicInfo.setDicName(dicName);
                    dicInfo.setDbName(dbName);
                    dicInfo.setAuthor(author);
                    dicInfo.setDescription(description);
                    dicInfo.setFromLanguage(fromLanguage);
                    dicInfo.setToLanguage(toLanguage);
                    dicInfo.setWordNumber(wordNumber);
                    dicInfo.setActive(active);
                    dicInfo.setBilateral(bilateral);
                } while (cursor.moveToNext());

            }
        cursor.close();
        db.close();
        return dicInfo;
    }



    public ArrayList getFlashcardsInGroup(String groupId) {
        // Returns every term whose groupid equals the argument, in ascending _id order; the id is
        // bound as a query argument, not spliced into SQL. A group with no terms yields an empty
        // list.
        SQLiteDatabase db = this.getReadableDatabase();
        String id;
        String termGroupId;
        String frontTerm;
        String backTerm;
        int nowRead;
        int readState;
        String active;
        ArrayList flashcardTermList = new ArrayList();

        // search query
        Cursor cursor = db.query("flashcardterms", null, "groupid = ? ",
                new String[]{groupId}, null, null, "_id ASC");

        if (cursor != null)
            if (cursor.moveToFirst()) {
                do {
                    id = cursor.getString(cursor
                            .getColumnIndexOrThrow("_id"));
                    termGroupId = cursor.getString(cursor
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

                    // The constructor takes readState before nowRead. No identifier or read time is
                    // loaded here, so null and 0 are passed.
                    FlashcardTerm flashcardTermObj = new FlashcardTerm(id, termGroupId,
                            frontTerm, backTerm, readState, nowRead, active, null, 0L);
                    flashcardTermList.add(flashcardTermObj);

                } while (cursor.moveToNext());

            }
        cursor.close();
        db.close();
        return flashcardTermList;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // SQLiteOpenHelper calls this when the file's user_version is 0 and sets it to 1
        // afterwards; its only effect here is a verbose log of the file path.
        Log.v("DATABASES", "On create Called:" + db.getPath());

    }

    /**
     * With version 1 passed to the superclass, a file at version 0 goes to onCreate and a higher
     * one to onDowngrade, so this body is reached only after the constructor's version is raised;
     * it migrates nothing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


}
