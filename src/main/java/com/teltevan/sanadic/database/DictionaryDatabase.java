/*
 * Stores the dictionary app's local data in one SQLite file: the installed dictionaries, favorite
 * words, download offsets, flashcard groups and terms, and a chart of answers per word and day.
 * Each method asks the helper for a database, runs one query, update or insert against a single
 * table, and returns rows, counts or row ids; most of them close the handle before returning. The
 * schema is version 4: onCreate builds all six tables and seeds one flashcard group, and onUpgrade
 * brings versions 1, 2 and 3 up to that shape. A flashcard term's readState works as a level that
 * updateTermReadState steps and getStudyTerms sorts by. replaceAllData swaps the groups, terms,
 * favorites and chart rows for a reader's data inside one transaction.
 */
package com.teltevan.sanadic.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.teltevan.sanadic.model.AnswerRecord;
import com.teltevan.sanadic.model.DictionaryInfo;
import com.teltevan.sanadic.model.DownloadInfo;
import com.teltevan.sanadic.model.FavoriteWord;
import com.teltevan.sanadic.model.FlashcardGroup;
import com.teltevan.sanadic.model.FlashcardTerm;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The tables are not built in the constructor: SQLiteOpenHelper runs onCreate or onUpgrade when
 * getReadableDatabase or getWritableDatabase first opens the file, so any method here can be the
 * one that triggers a migration.
 */
public class DictionaryDatabase extends SQLiteOpenHelper {

    /**
     * Supplies the timestamp for the seeded group's identifier, the current time written to
     * timeread, and the null-or-empty test used for optional search and group arguments.
     */
    private AppHelper appHelper;
    Context context;

    public DictionaryDatabase(Context context) {
        // Version 4 is what the helper compares with the version stored in the file; a file at 1,
        // 2 or 3 is passed to onUpgrade with that old value. The null argument selects the default
        // cursor factory.
        super(context, "mydatabase.db", null, 4);
        this.context = context;
        appHelper = new AppHelper();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Every column except _id is TEXT, including active, wordnumber and bilateral, so filters
        // compare them with strings such as '1' and not with numbers.
        db.execSQL("CREATE TABLE tbdicinfo (_id INTEGER PRIMARY KEY," +
                "identifier TEXT," +
                "dicname TEXT," +
                "author TEXT," +
                "description TEXT," +
                "wordnumber TEXT," +
                "dbname TEXT," +
                "fromlanguage TEXT," +
                "tolanguage TEXT," +
                "active TEXT," +
                "bilateral TEXT)");

        // word is not declared unique, so the same word can be stored more than once;
        // favoriteExists, getFavoriteByWord and deleteFavoriteByWord all match it exactly.
        db.execSQL("CREATE TABLE tbfavorite(_id INTEGER PRIMARY KEY," +
                "word TEXT," +
                "meaningword TEXT," +
                "fromlanguage TEXT," +
                "tolanguage TEXT)");

        // The offsets are TEXT columns, yet getDownloadByUrl reads them with getInt, which relies
        // on SQLite converting the stored text to an integer.
        db.execSQL("CREATE TABLE downloadinfo (_id INTEGER PRIMARY KEY," +
                "url TEXT," +
                "startposition TEXT," +
                "endposition TEXT," +
                "identifier TEXT )");

        // Holds one answer per word per day, with year, month and day kept as separate text
        // values; state '0', '1' and '2' are the values getChartStateCounts counts as not
        // answered, correct and wrong.
        db.execSQL("CREATE TABLE chart (_id INTEGER PRIMARY KEY," +
                "groupid TEXT," +
                "wordId TEXT," +
                "year TEXT," +
                "month TEXT," +
                "day TEXT," +
                "state TEXT )");

        db.execSQL("CREATE TABLE flashcardgroup (_id INTEGER PRIMARY KEY," +
                "title TEXT," +
                "active TEXT," +
                "identifier TEXT )");

        // readState is an integer level, nowRead holds the last answer code, and timeread holds
        // the value from appHelper.getCurrentTime at the last update.
        db.execSQL("CREATE TABLE flashcardterms (_id INTEGER PRIMARY KEY," +
                "groupid TEXT," +
                "frontterm TEXT," +
                "backterm TEXT," +
                "readState INTEGER," +
                "nowRead INTEGER," +
                "active TEXT," +
                "gidentifier TEXT," +
                "timeread INTEGER )");

        // The seed group gets the current timestamp as its identifier and active '1'. The upgrade
        // from version 1 runs the same statement, so fresh and upgraded files both start with this
        // group.
        String timestamp = appHelper.getTimestamp();
        db.execSQL("INSERT INTO flashcardgroup (title,active,identifier) VALUES ('مجموعه فلش کارت 1','1','" + timestamp + "')");
    }

    @SuppressLint("NewApi")
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Delegating to the base class keeps SQLiteOpenHelper's default, which throws when a file
        // newer than version 4 is opened.
        super.onDowngrade(db, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the exact pairs 1→4, 2→4 and 3→4 are handled; any other old/new pair falls through
        // every branch and leaves the schema as it was.
        if (oldVersion == 1 && newVersion == 4) {
            // This branch creates the three study tables in their version 4 shape and seeds the
            // default group, so a file coming from version 1 ends up matching what onCreate
            // builds.
            db.execSQL("CREATE TABLE chart (_id INTEGER PRIMARY KEY," +
                    "groupid TEXT," +
                    "wordId TEXT," +
                    "year TEXT," +
                    "month TEXT," +
                    "day TEXT," +
                    "state TEXT )");

            db.execSQL("CREATE TABLE flashcardgroup (_id INTEGER PRIMARY KEY," +
                    "title TEXT," +
                    "active TEXT," +
                    "identifier TEXT )");
            db.execSQL("CREATE TABLE flashcardterms (_id INTEGER PRIMARY KEY," +
                    "groupid TEXT," +
                    "frontterm TEXT," +
                    "backterm TEXT," +
                    "readState INTEGER," +
                    "nowRead INTEGER," +
                    "active TEXT," +
                    "gidentifier TEXT," +
                    "timeread INTEGER )");

            String timestamp = appHelper.getTimestamp();
            db.execSQL("INSERT INTO flashcardgroup (title,active,identifier) VALUES ('مجموعه فلش کارت 1','1','" + timestamp + "')");
        } else if (oldVersion == 2 && newVersion == 4) {
            // From version 2 the groups gain identifier and the terms gain active, gidentifier and
            // timeread. Existing groups keep a NULL identifier, while existing terms are set
            // active '1' so the active filter in getStudyTerms still returns them.
            db.execSQL("ALTER TABLE flashcardgroup ADD COLUMN identifier TEXT;");
            db.execSQL("ALTER TABLE flashcardterms ADD COLUMN active TEXT;");
            db.execSQL("ALTER TABLE flashcardterms ADD COLUMN gidentifier TEXT;");
            db.execSQL("ALTER TABLE flashcardterms ADD COLUMN timeread INTEGER;");
            db.execSQL("UPDATE flashcardterms SET active='1';");
            db.execSQL("UPDATE flashcardterms SET timeread=0;");
        } else if (oldVersion == 3 && newVersion == 4) {

            // From version 3 the terms already have active, so only identifier, gidentifier and
            // timeread are added, and timeread is set to 0 for existing rows.
            db.execSQL("ALTER TABLE flashcardgroup ADD COLUMN identifier TEXT;");
            db.execSQL("ALTER TABLE flashcardterms ADD COLUMN gidentifier TEXT;");
            db.execSQL("ALTER TABLE flashcardterms ADD COLUMN timeread INTEGER;");
            db.execSQL("UPDATE flashcardterms SET timeread=0;");
        }
    }

    /**
     * Four labels, held in the same order as the four ids in wordListIds.
     */
    String[] wordListNames = new String[]{
            "504 لغت ضروری",
            "لغات کتاب  1100",
            "601 لغت ضروری",
            "400 لغت تافل"
    };

    String[] wordListIds = new String[]{
            "10000001",
            "10000002",
            "10000003",
            "10000004"
    };

    /**
     * Works out the term's new level from its current level and the answer code, then writes
     * level, answer code and current time to the row with this _id. originalState is unboxed for
     * the arithmetic, so it must not be null. Returns the number of rows changed, which is 0 when
     * the id matches nothing.
     */
    public int updateTermReadState(String id, Integer originalState, String state) {
        SQLiteDatabase db = this.getWritableDatabase();
        int rowsAffected = 0;
        ContentValues values = new ContentValues();

        // Any code other than "1" or "2" resets the level to 0. Examples: level 3 with "1" becomes
        // 4, level 3 with "2" becomes 2, and level 3 with "0" becomes 0.
        String newState="0";
        if(state.equalsIgnoreCase("1")){
            Integer newLevel=originalState+1;
            newState=String.valueOf(newLevel);
        }else if(state.equalsIgnoreCase("2")){
            // Lowering stops at 0: level 0 with code "2" keeps the default "0", so this path never
            // writes a negative level.
            if(originalState>0){
                Integer newLevel=originalState-1;
                newState=String.valueOf(newLevel);
            }
        }

        // nowRead stores the raw answer code, not the level, so the two columns can differ after
        // this update.
        values.put("nowRead", state);
        values.put("readState",newState);
        values.put("timeread", appHelper.getCurrentTime());

        rowsAffected = db.update("flashcardterms", values, "_id = ?", new String[]{id});
        db.close();

        return rowsAffected;
    }

    /**
     * Writes activeState exactly as given; the lookups that filter on active match only the string
     * "1".
     */
    public int setDictionaryActive(String id, String activeState) {
        int rowsAffected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("active", activeState);

        rowsAffected = db.update("tbdicinfo", values, "_id = ?", new String[]{id});
        db.close();

        return rowsAffected;
    }

    /**
     * Sets updateColumnName to updateColumnValue on every row of tableName where columnName equals
     * columnValue. Only the value is passed as a bound argument; the table and column names go
     * into the SQL text and must be real identifiers.
     */
    public int updateColumn(String tableName, String columnName, String columnValue, String updateColumnName, String updateColumnValue) {
        int rowsAffected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(updateColumnName, updateColumnValue);

        rowsAffected = db.update(tableName, values, columnName + "=?", new String[]{columnValue});
        db.close();

        return rowsAffected;
    }

    /**
     * Inserts the answer only when the chart has no row for this word and date, and keeps the
     * record's own _id. Returns 0 when the row was skipped, the new row id on success, or -1 when
     * the insert fails, for example on a duplicate _id.
     */
    public long addChartRecord(AnswerRecord record) {
        long id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // chartRecordExists gets its database from this same helper, which hands out the one open
        // connection, and does not close it; db is therefore still open for the insert that
        // follows.
        if (!chartRecordExists(record.getWordId(), record.getYear(), record.getMonth(), record.getDay())) {
            values.put("_id", record.getId());
            values.put("groupid", record.getGroupId());
            values.put("wordId", record.getWordId());
            values.put("year", record.getYear());
            values.put("month", record.getMonth());
            values.put("day", record.getDay());
            values.put("state", record.getState());
            id = db.insert("chart", null, values);
        }

        db.close();
        return id;
    }

    /**
     * Adds a catalogue row with no duplicate check; dictionaryExists or dictionaryIdentifierExists
     * can be called first to avoid a second row. Returns the new _id, or -1 if the insert fails.
     */
    public long addDictionaryInfo(DictionaryInfo record) {
        long id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("identifier", record.getIdentifier());
        values.put("dicname", record.getDicName());
        values.put("dbname", record.getDbName());
        values.put("author", record.getAuthor());
        values.put("description", record.getDescription());
        values.put("wordnumber", record.getWordNumber());
        values.put("fromlanguage", record.getFromLanguage());
        values.put("tolanguage", record.getToLanguage());
        values.put("active", record.getActive());
        values.put("bilateral", record.getBilateral());

        id = db.insert("tbdicinfo", null, values);
        db.close();

        return id;
    }

    /**
     * Adds one download row; the url column is not unique, and updateDownloadPosition and
     * deleteDownloadByUrl act on every row with a matching url.
     */
    public long addDownload(DownloadInfo record) {
        long id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("url", record.getUrl());
        values.put("startposition", record.getStartPosition());
        values.put("endposition", record.getEndPosition());
        values.put("identifier", record.getIdentifier());

        id = db.insert("downloadinfo", null, values);
        db.close();

        return id;
    }

    /**
     * Adds the word without checking for an existing entry, so calling it twice for one word
     * stores two rows.
     */
    public long addFavorite(FavoriteWord record) {
        long id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("word", record.getWord());
        values.put("meaningword", record.getMeaningWord());
        values.put("fromlanguage", record.getFromLanguage());
        values.put("tolanguage", record.getToLanguage());

        id = db.insert("tbfavorite", null, values);
        db.close();

        return id;
    }

    /**
     * The _id is left for SQLite to assign; the returned row id is the value other code passes as
     * groupid for the group's terms.
     */
    public long addFlashcardGroup(FlashcardGroup record) {
        long id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("title", record.getTitle());
        values.put("active", record.getActive());
        values.put("identifier", record.getIdentifier());

        id = db.insert("flashcardgroup", null, values);
        db.close();

        return id;
    }

    /**
     * Stores the term's level, answer code, active flag and time exactly as they are on the
     * record, with an _id assigned by SQLite.
     */
    public long addFlashcardTerm(FlashcardTerm record) {
        long id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("groupid", record.getGroupId());
        values.put("frontterm", record.getFrontTerm());
        values.put("backterm", record.getBackTerm());
        values.put("readState", record.getReadState());
        values.put("nowRead", record.getNowRead());
        values.put("active", record.getActive());
        values.put("gidentifier", record.getGroupIdentifier());
        values.put("timeread", record.getTimeRead());

        id = db.insert("flashcardterms", null, values);
        db.close();

        return id;
    }

    /**
     * Returns every catalogue row, active or not, with no ORDER BY, so the order is whatever
     * SQLite yields. identifier, author and description are not copied into the records.
     */
    public ArrayList<DictionaryInfo> getAllDictionaries() {
        ArrayList<DictionaryInfo> dictionaries = new ArrayList<DictionaryInfo>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.query("tbdicinfo", null, null, null, null, null,
                null);

        // An empty table, or a cursor that cannot move to its first row, yields an empty list, not
        // null.
        if (cur != null && cur.moveToFirst()) {
            do {

                DictionaryInfo record = new DictionaryInfo();
                String id = cur.getString(cur.getColumnIndexOrThrow("_id"));
                String dicname = cur.getString(cur.getColumnIndexOrThrow("dicname"));
                String dbname = cur.getString(cur.getColumnIndexOrThrow("dbname"));
                String fromLanguage = cur.getString(cur.getColumnIndexOrThrow("fromlanguage"));
                String toLanguage = cur.getString(cur.getColumnIndexOrThrow("tolanguage"));
                String wordNumber = cur.getString(cur.getColumnIndexOrThrow("wordnumber"));
                String active = cur.getString(cur.getColumnIndexOrThrow("active"));
                String bilateral = cur.getString(cur.getColumnIndexOrThrow("bilateral"));


                record.setId(id);
                record.setDicName(dicname);
                record.setDbName(dbname);
                record.setFromLanguage(fromLanguage);
                record.setToLanguage(toLanguage);
                record.setWordNumber(wordNumber);
                record.setActive(active);
                record.setBilateral(bilateral);
                dictionaries.add(record);


            } while (cur.moveToNext());
        }
        cur.close();
        db.close();

        return dictionaries;
    }

    /**
     * Despite the parameter name, the text is matched against dbname, and it only affects the
     * order: every active dictionary is returned. For dicName "med", a row with dbname
     * "medical.db" ranks 0 and all others rank 1; rows with equal rank have no set order.
     */
    public ArrayList<DictionaryInfo> searchDictionariesByName(String dicName) {

        ArrayList<DictionaryInfo> dictionaries = new ArrayList<DictionaryInfo>();

        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT * FROM tbdicinfo WHERE active='1' ORDER BY ";
        query += "CASE WHEN dbname LIKE ? THEN 0 ";
        query += "ELSE 1 END ASC";

        // Wrapping the text in % gives a substring match; an empty dicName matches every row, so
        // all rank 0. A % or _ inside dicName acts as a wildcard.
        Cursor cur = db.rawQuery(query, new String[]{"%" + dicName + "%"});

        if (cur != null && cur.moveToFirst()) {
            do {

                DictionaryInfo record = new DictionaryInfo();
                String id = cur.getString(cur.getColumnIndexOrThrow("_id"));
                String dicname = cur.getString(cur.getColumnIndexOrThrow("dicname"));
                String dbname = cur.getString(cur.getColumnIndexOrThrow("dbname"));
                String fromLanguage = cur.getString(cur.getColumnIndexOrThrow("fromlanguage"));
                String toLanguage = cur.getString(cur.getColumnIndexOrThrow("tolanguage"));
                String wordNumber = cur.getString(cur.getColumnIndexOrThrow("wordnumber"));
                String active = cur.getString(cur.getColumnIndexOrThrow("active"));
                String bilateral = cur.getString(cur.getColumnIndexOrThrow("bilateral"));


                record.setId(id);
                record.setDicName(dicname);
                record.setDbName(dbname);
                record.setFromLanguage(fromLanguage);
                record.setToLanguage(toLanguage);
                record.setWordNumber(wordNumber);
                record.setActive(active);
                record.setBilateral(bilateral);
                dictionaries.add(record);


            } while (cur.moveToNext());
        }
        cur.close();
        db.close();

        return dictionaries;
    }

    /**
     * Returns favorites whose word starts with searchWord, sorted by word, one page at a time.
     * start is the number of matches to skip and limit the page size: start "20" and limit "10"
     * give matches 21 to 30. Both are placed into the ORDER BY text, so they must be plain
     * numbers.
     */
    public ArrayList<FavoriteWord> searchFavoritesPage(String searchWord, String start, String limit) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<FavoriteWord> favorites = new ArrayList<FavoriteWord>();

        Cursor cur = db.query("tbfavorite", null, "word LIKE ? ",
                new String[]{searchWord + "%"}, null, null, "word ASC LIMIT " + start + "," + limit);

        if (cur != null && cur.moveToFirst()) {
            do {
                String id = cur.getString(cur.getColumnIndexOrThrow("_id"));
                String word = cur.getString(cur
                        .getColumnIndexOrThrow("word"));
                String meaningword = cur.getString(cur.getColumnIndexOrThrow("meaningword"));
                String fromlanguage = cur.getString(cur.getColumnIndexOrThrow("fromlanguage"));
                String tolanguage = cur.getString(cur.getColumnIndexOrThrow("tolanguage"));

                FavoriteWord record = new FavoriteWord(id, word, meaningword, fromlanguage, tolanguage);
                favorites.add(record);
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();
        return favorites;
    }

    /**
     * Counts chart rows by state for one period: selectedPeriod 2 covers all rows, 3 covers the
     * given date, and any other value covers the date from a new PersianDate. The date is compared
     * as text built with String.valueOf, so month 5 matches only rows stored as "5", not "05".
     */
    public HashMap getChartStateCounts(int selectedPeriod, int year, int month, int day) {
        HashMap<String, Integer> resultMap = new HashMap();
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = null;
        if (selectedPeriod == 2) {
            sql = "SELECT state, COUNT(state) FROM chart GROUP BY state ORDER BY state ASC;";
        } else if (selectedPeriod == 3) {
            sql = "SELECT state, COUNT(state) FROM chart WHERE year='" + String.valueOf(year) + "' AND month='" + String.valueOf(month) + "' AND day='" + String.valueOf(day) + "' GROUP BY state ORDER BY state ASC;";
        } else {
            // PersianDate's getYear, getMonth and getDay supply the date here, and the year, month
            // and day arguments are ignored.
            PersianDate today = new PersianDate();
            sql = "SELECT state, COUNT(state) FROM chart WHERE year='" + String.valueOf(today.getYear()) + "' AND month='" + String.valueOf(today.getMonth()) + "' AND day='" + String.valueOf(today.getDay()) + "' GROUP BY state ORDER BY state ASC;";
        }

        Cursor cursor = db.rawQuery(sql, null);
        // The three keys are only filled in when at least one row matched, so an empty period
        // returns an empty map and callers must check for missing keys. Example: four rows in
        // state '1' and one in '2' give notanswer 0, correct 4, wrong 1.
        if (cursor != null && cursor.getCount() != 0) {

            resultMap.put("notanswer", 0);
            resultMap.put("correct", 0);
            resultMap.put("wrong", 0);
            if (cursor.moveToFirst()) {

                do {

                    // Column 0 is the state and column 1 its count; a group whose state is not
                    // "0", "1" or "2" is left out of the map.
                    String state = cursor.getString(0);
                    if (state.equalsIgnoreCase("0")) {
                        resultMap.put("notanswer", cursor.getInt(1));
                    } else if (state.equalsIgnoreCase("1")) {
                        resultMap.put("correct", cursor.getInt(1));
                    } else if (state.equalsIgnoreCase("2")) {
                        resultMap.put("wrong", cursor.getInt(1));
                    }

                } while (cursor.moveToNext());
            }

        }
        cursor.close();
        db.close();
        return resultMap;
    }

    /**
     * Swaps the flashcard groups, terms, favorites and chart rows for the reader's lists;
     * tbdicinfo and downloadinfo are not touched. Returns true after commit, or false after any
     * exception, in which case the deletes and inserts are rolled back together. Each list from
     * the reader is cleared once its rows are written.
     */
    public boolean replaceAllData(UserDataReader reader) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {

            // Every delete and insert below joins this transaction, so a failure partway through
            // never leaves the tables half replaced.
            db.beginTransaction();

            // The old rows are deleted before inserting, so the inserted _id values cannot clash
            // with existing ones.
            db.delete("flashcardgroup", null, null);
            db.delete("flashcardterms", null, null);
            db.delete("tbfavorite", null, null);
            db.delete("chart", null, null);


            ArrayList<FlashcardGroup> flashcardGroups = reader.getFlashcardGroups();
            for (int i = 0; i < flashcardGroups.size(); i++) {
                ContentValues values = new ContentValues();

                // Groups keep their source _id so that the groupid values in the imported terms
                // still point at them. A failed insert returns -1 without throwing, so it is
                // skipped and does not cause a rollback.
                values.put("_id", flashcardGroups.get(i).getId());
                values.put("title", flashcardGroups.get(i).getTitle());
                values.put("active", flashcardGroups.get(i).getActive());
                values.put("identifier", flashcardGroups.get(i).getIdentifier());

                db.insert("flashcardgroup", null, values);
            }
            flashcardGroups.clear();

            ArrayList<FlashcardTerm> flashcardTerms = reader.getFlashcardTerms();
            for (int i = 0; i < flashcardTerms.size(); i++) {
                ContentValues values = new ContentValues();

                // Terms also keep their _id along with their level, answer code and timeread, so
                // the imported study progress carries over unchanged.
                values.put("_id", flashcardTerms.get(i).getId());
                values.put("groupid", flashcardTerms.get(i).getGroupId());
                values.put("frontterm", flashcardTerms.get(i).getFrontTerm());
                values.put("backterm", flashcardTerms.get(i).getBackTerm());
                values.put("readState", flashcardTerms.get(i).getReadState());
                values.put("nowRead", flashcardTerms.get(i).getNowRead());
                values.put("active", flashcardTerms.get(i).getActive());
                values.put("gidentifier", flashcardTerms.get(i).getGroupIdentifier());
                values.put("timeread", flashcardTerms.get(i).getTimeRead());

                db.insert("flashcardterms", null, values);
            }
            flashcardTerms.clear();

            ArrayList<FavoriteWord> favoriteWords = reader.getFavorites();
            for (int i = 0; i < favoriteWords.size(); i++) {
                ContentValues values = new ContentValues();

                // No _id is set here, so SQLite numbers the favorites afresh.
                values.put("word", favoriteWords.get(i).getWord());
                values.put("meaningword", favoriteWords.get(i).getMeaningWord());
                values.put("fromlanguage", favoriteWords.get(i).getFromLanguage());
                values.put("tolanguage", favoriteWords.get(i).getToLanguage());

                db.insert("tbfavorite", null, values);
            }
            favoriteWords.clear();

            ArrayList<AnswerRecord> answerRecords = reader.getChartEntries();
            for (int i = 0; i < answerRecords.size(); i++) {
                ContentValues values = new ContentValues();

                // Chart rows keep their source _id, as groups and terms do, so the groupid and
                // wordId references stay valid and duplicate ids in the input are dropped by the
                // primary key. Favorites get new ids from SQLite.
                values.put("_id", answerRecords.get(i).getId());
                values.put("groupid", answerRecords.get(i).getGroupId());
                values.put("wordId", answerRecords.get(i).getWordId());
                values.put("year", answerRecords.get(i).getYear());
                values.put("month", answerRecords.get(i).getMonth());
                values.put("day", answerRecords.get(i).getDay());
                values.put("state", answerRecords.get(i).getState());

                db.insert("chart", null, values);
            }
            answerRecords.clear();

            // Marking the transaction successful before endTransaction is what commits it; without
            // this call endTransaction would undo every change above.
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            return true;

        } catch (Exception e) {
            // Ending without setTransactionSuccessful rolls back the deletes and inserts, leaving
            // the earlier data in place.
            db.endTransaction();
            db.close();
            return false;
        }

    }

    /**
     * Returns true when at least one chart row has this wordId and the same year, month and day,
     * all compared as text. The database is left open, which addChartRecord relies on when it
     * calls this before its insert.
     */
    public boolean chartRecordExists(String wordId, String year, String month, String day) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.query("chart", null, "wordId = ? AND year = ? AND month = ? AND day = ?", new String[]{wordId, year, month, day}, null, null, null, null);
        if (cur == null || cur.getCount() == 0) {
            cur.close();
            return false;
        } else {
            cur.close();
            return true;
        }
    }

    /**
     * Changes the state of every chart row for this word and date and returns how many rows
     * changed; when none exists nothing is inserted and the result is 0.
     */
    public int updateChartState(AnswerRecord record) {
        int rowsAffected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("state", record.getState());

        rowsAffected = db.update("chart", values, "wordId = ? AND year = ? AND month = ? AND day = ?", new String[]{record.getWordId(), record.getYear(), record.getMonth(), record.getDay()});
        db.close();

        return rowsAffected;
    }

    /**
     * Only startposition is written, for every row with this url; endposition and identifier keep
     * their stored values.
     */
    public int updateDownloadPosition(DownloadInfo record) {
        int rowsAffected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("startposition", record.getStartPosition());
        rowsAffected = db.update("downloadinfo", values, "url = ?", new String[]{record.getUrl()});
        db.close();

        return rowsAffected;
    }

    /**
     * Changes only the front and back text of the term with this _id; its level, answer code and
     * timeread are kept.
     */
    public int updateTermTexts(FlashcardTerm record) {
        int rowsAffected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("frontterm", record.getFrontTerm());
        values.put("backterm", record.getBackTerm());

        rowsAffected = db.update("flashcardterms", values, "_id = ?", new String[]{record.getId()});
        db.close();

        return rowsAffected;
    }

    /**
     * columnName is used as a ContentValues key and must be an existing flashcardgroup column,
     * otherwise the update throws.
     */
    public int updateGroupColumn(String id, String columnName, String columnValue) {
        int rowsAffected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(columnName, columnValue);

        rowsAffected = db.update("flashcardgroup", values, "_id = ?", new String[]{id});
        db.close();

        return rowsAffected;
    }

    /**
     * The same single-column update by _id as updateGroupColumn, for any table; both names must
     * exist in the schema.
     */
    public int updateRowColumn(String tableName, String columnName, String id, String columnValue) {
        int rowsAffected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(columnName, columnValue);

        rowsAffected = db.update(tableName, values, "_id = ?", new String[]{id});
        db.close();

        return rowsAffected;
    }


    /**
     * The filter binds the string "1", matching the TEXT column; rows holding any other active
     * value are left out.
     */
    public ArrayList<DictionaryInfo> getActiveDictionaries() {
        ArrayList<DictionaryInfo> dictionaries = new ArrayList<DictionaryInfo>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.query("tbdicinfo", null, "active = ? ", new String[]{"1"}, null, null,
                null);

        if (cur != null && cur.moveToFirst()) {
            do {

                DictionaryInfo record = new DictionaryInfo();
                String id = cur.getString(cur.getColumnIndexOrThrow("_id"));
                String dicname = cur.getString(cur.getColumnIndexOrThrow("dicname"));
                String dbname = cur.getString(cur.getColumnIndexOrThrow("dbname"));
                String fromLanguage = cur.getString(cur.getColumnIndexOrThrow("fromlanguage"));
                String toLanguage = cur.getString(cur.getColumnIndexOrThrow("tolanguage"));
                String wordNumber = cur.getString(cur.getColumnIndexOrThrow("wordnumber"));
                String active = cur.getString(cur.getColumnIndexOrThrow("active"));
                String bilateral = cur.getString(cur.getColumnIndexOrThrow("bilateral"));


                record.setId(id);
                record.setDicName(dicname);
                record.setDbName(dbname);
                record.setFromLanguage(fromLanguage);
                record.setToLanguage(toLanguage);
                record.setWordNumber(wordNumber);
                record.setActive(active);
                record.setBilateral(bilateral);
                dictionaries.add(record);


            } while (cur.moveToNext());
        }
        cur.close();
        db.close();

        return dictionaries;
    }

    /**
     * Returns all active dictionaries with two sort keys, first source language, then target
     * language. CASE checks its WHEN clauses in order, so a fromlanguage matching the bound
     * pattern ranks 0 even when it also contains one of the later names.
     */
    public ArrayList<DictionaryInfo> getDictionariesByLanguage(String language) {

        ArrayList<DictionaryInfo> dictionaries = new ArrayList<DictionaryInfo>();

        SQLiteDatabase db = this.getReadableDatabase();

        String query = "";
        // equalsIgnoreCase sends "english" here as well; SQLite's LIKE ignores ASCII case, so the
        // bound pattern still matches. Example: English→Persian sorts as (0,0), French→Persian as
        // (1,0), Persian→English as (2,1), Arabic→Persian as (3,0).
        if (language.equalsIgnoreCase("English")) {
            query = "SELECT * FROM tbdicinfo WHERE active='1' ORDER BY ";
            query += "CASE WHEN fromlanguage LIKE ? THEN 0 ";
            query += "WHEN fromlanguage LIKE '%Persian%' THEN 2 ";
            query += "WHEN fromlanguage LIKE '%Arabic%' THEN 3 ";
            query += "ELSE 1 END ASC, ";
            query += "CASE WHEN tolanguage LIKE '%Persian%' THEN 0 ";
            query += "ELSE 1 END ASC";
        } else {
            // For any other language the order is the matching source first, then Arabic, then
            // English, then the rest, with English targets first within each rank. For "Persian":
            // Persian→English (0,0), Arabic→Persian (1,1), English→Persian (2,1).
            query = "SELECT * FROM tbdicinfo WHERE active='1' ORDER BY ";
            query += "CASE WHEN fromlanguage LIKE ? THEN 0 ";
            query += "WHEN fromlanguage LIKE '%Arabic%' THEN 1 ";
            query += "WHEN fromlanguage LIKE '%English%' THEN 2 ";
            query += "ELSE 3 END ASC, ";
            query += "CASE WHEN tolanguage LIKE '%English%' THEN 0 ";
            query += "ELSE 1 END ASC";
        }

        Cursor cur = db.rawQuery(query, new String[]{"%" + language + "%"});

        if (cur != null && cur.moveToFirst()) {
            do {

                DictionaryInfo record = new DictionaryInfo();
                String id = cur.getString(cur.getColumnIndexOrThrow("_id"));
                String dicname = cur.getString(cur.getColumnIndexOrThrow("dicname"));
                String dbname = cur.getString(cur.getColumnIndexOrThrow("dbname"));
                String fromLanguage = cur.getString(cur.getColumnIndexOrThrow("fromlanguage"));
                String toLanguage = cur.getString(cur.getColumnIndexOrThrow("tolanguage"));
                String wordNumber = cur.getString(cur.getColumnIndexOrThrow("wordnumber"));
                String active = cur.getString(cur.getColumnIndexOrThrow("active"));
                String bilateral = cur.getString(cur.getColumnIndexOrThrow("bilateral"));


                record.setId(id);
                record.setDicName(dicname);
                record.setDbName(dbname);
                record.setFromLanguage(fromLanguage);
                record.setToLanguage(toLanguage);
                record.setWordNumber(wordNumber);
                record.setActive(active);
                record.setBilateral(bilateral);
                dictionaries.add(record);


            } while (cur.moveToNext());
        }
        cur.close();
        db.close();

        return dictionaries;
    }

    /**
     * True only when one row matches both identifier and wordnumber exactly as text, so the same
     * identifier with a different word count counts as absent.
     */
    public boolean dictionaryExists(String identifier, String wordNumber) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.query("tbdicinfo", new String[]{"_id"}, "identifier = ? AND wordnumber = ?", new String[]{identifier, wordNumber}, null, null, null);
        if (cur != null && cur.getCount() > 0) {
            cur.close();
            return true;
        } else {
            cur.close();
            return false;
        }
    }

    /**
     * Always returns a DictionaryInfo, never null: with no match its fields keep the defaults, and
     * with several matches each row overwrites the same record, so the last row's values win.
     */
    public DictionaryInfo getDictionaryByIdentifier(String identifier) {
        DictionaryInfo record = new DictionaryInfo();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.query("tbdicinfo", null, "identifier = ? ", new String[]{identifier}, null, null,
                null);

        if (cur != null && cur.moveToFirst()) {
            do {

                String id = cur.getString(cur.getColumnIndexOrThrow("_id"));
                String dicname = cur.getString(cur.getColumnIndexOrThrow("dicname"));
                String dbname = cur.getString(cur.getColumnIndexOrThrow("dbname"));
                String fromLanguage = cur.getString(cur.getColumnIndexOrThrow("fromlanguage"));
                String toLanguage = cur.getString(cur.getColumnIndexOrThrow("tolanguage"));
                String wordNumber = cur.getString(cur.getColumnIndexOrThrow("wordnumber"));
                String active = cur.getString(cur.getColumnIndexOrThrow("active"));
                String bilateral = cur.getString(cur.getColumnIndexOrThrow("bilateral"));


                record.setId(id);
                record.setDicName(dicname);
                record.setDbName(dbname);
                record.setFromLanguage(fromLanguage);
                record.setToLanguage(toLanguage);
                record.setWordNumber(wordNumber);
                record.setActive(active);
                record.setBilateral(bilateral);

            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return record;
    }

    /**
     * The same paging as searchFavoritesPage without the prefix filter: start rows are skipped and
     * at most limit rows are returned, sorted by word.
     */
    public ArrayList<FavoriteWord> getFavoritesPage(String start, String limit) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<FavoriteWord> favorites = new ArrayList<FavoriteWord>();

        Cursor cur = db.query("tbfavorite", null, null,
                null, null, null, "word ASC LIMIT " + start + "," + limit);

        if (cur != null && cur.moveToFirst()) {
            do {
                String id = cur.getString(cur.getColumnIndexOrThrow("_id"));
                String word = cur.getString(cur
                        .getColumnIndexOrThrow("word"));
                String meaningword = cur.getString(cur.getColumnIndexOrThrow("meaningword"));
                String fromlanguage = cur.getString(cur.getColumnIndexOrThrow("fromlanguage"));
                String tolanguage = cur.getString(cur.getColumnIndexOrThrow("tolanguage"));

                FavoriteWord record = new FavoriteWord(id, word, meaningword, fromlanguage, tolanguage);
                favorites.add(record);
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();
        return favorites;
    }

    /**
     * A null or empty searchWord lists all terms; otherwise only terms whose front text starts
     * with it. Results are ordered by _id, and start and limit page through them as in
     * searchFavoritesPage.
     */
    public ArrayList<FlashcardTerm> getTermsPage(String searchWord, String start, String limit) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<FlashcardTerm> terms = new ArrayList<FlashcardTerm>();
        Cursor cur = null;

        if (appHelper.isNullOrEmpty(searchWord)) {
            cur = db.query("flashcardterms", null, null,
                    null, null, null, "_id ASC LIMIT " + start + "," + limit);
        } else {
            cur = db.query("flashcardterms", null, "frontterm LIKE ? ",
                    new String[]{searchWord + "%"}, null, null, "_id ASC LIMIT " + start + "," + limit);
        }


        if (cur != null && cur.moveToFirst()) {
            do {
                String id = cur.getString(cur.getColumnIndexOrThrow("_id"));
                String groupid = cur.getString(cur.getColumnIndexOrThrow("groupid"));
                String frontterm = cur.getString(cur.getColumnIndexOrThrow("frontterm"));
                String backterm = cur.getString(cur.getColumnIndexOrThrow("backterm"));
                int nowRead = cur.getInt(cur.getColumnIndexOrThrow("nowRead"));
                int readState = cur.getInt(cur.getColumnIndexOrThrow("readState"));
                String active = cur.getString(cur.getColumnIndexOrThrow("active"));
                String groupIdentifier = cur.getString(cur.getColumnIndexOrThrow("gidentifier"));
                long timeRead = cur.getLong(cur.getColumnIndexOrThrow("timeread"));

                FlashcardTerm record = new FlashcardTerm(id, groupid, frontterm, backterm, readState, nowRead, active, groupIdentifier, timeRead);
                terms.add(record);
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();
        return terms;
    }


    /**
     * Returns "a" as the number of catalogue rows and "b" as the number whose dbname is not,
     * ignoring case, the file name in the comparison below. Example: three rows, one with that
     * name, give a 3 and b 2.
     */
    public HashMap getDictionaryCounts() {
        SQLiteDatabase db = this.getReadableDatabase();
        int allCount = 0;
        int otherCount = 0;
        HashMap<String, Integer> resultMap = new HashMap();
        Cursor cur = db.query("tbdicinfo", null, null,
                null, null, null, null);

        if (cur != null && cur.moveToFirst()) {
            do {
                String dbName = cur.getString(cur.getColumnIndexOrThrow("dbname"));
                allCount++;

                if (!dbName.equalsIgnoreCase("QuickDictionary.db")) {
                    otherCount++;
                }

            } while (cur.moveToNext());
        }
        cur.close();
        db.close();

        resultMap.put("a", allCount);
        resultMap.put("b", otherCount);

        return resultMap;
    }

    /**
     * Counts active rows by loading them into a cursor and reading getCount; no rows gives 0.
     */
    public int countActiveDictionaries() {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.query("tbdicinfo", null, "active = ? ", new String[]{"1"}, null, null,
                null);

        if (cur == null || cur.getCount() == 0) {
            cur.close();
            db.close();
            return 0;
        } else {
            int count = cur.getCount();
            cur.close();
            db.close();
            return count;
        }
    }

    /**
     * Behaves like getDictionaryByIdentifier but matches dbname: a blank record when nothing
     * matches, the last row's values when several do.
     */
    public DictionaryInfo getDictionaryByDbName(String dbName) {
        DictionaryInfo record = new DictionaryInfo();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.query("tbdicinfo", null, "dbname = ? ", new String[]{dbName}, null, null,
                null);

        if (cur != null && cur.moveToFirst()) {
            do {

                String id = cur.getString(cur.getColumnIndexOrThrow("_id"));
                String dicname = cur.getString(cur.getColumnIndexOrThrow("dicname"));
                String dbname = cur.getString(cur.getColumnIndexOrThrow("dbname"));
                String fromLanguage = cur.getString(cur.getColumnIndexOrThrow("fromlanguage"));
                String toLanguage = cur.getString(cur.getColumnIndexOrThrow("tolanguage"));
                String wordNumber = cur.getString(cur.getColumnIndexOrThrow("wordnumber"));
                String active = cur.getString(cur.getColumnIndexOrThrow("active"));
                String bilateral = cur.getString(cur.getColumnIndexOrThrow("bilateral"));


                record.setId(id);
                record.setDicName(dicname);
                record.setDbName(dbname);
                record.setFromLanguage(fromLanguage);
                record.setToLanguage(toLanguage);
                record.setWordNumber(wordNumber);
                record.setActive(active);
                record.setBilateral(bilateral);

            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return record;
    }

    /**
     * Returns study terms lowest level first, then by _id, at most limit of them. With no groupId
     * it takes active terms from all groups; with a groupId it takes that group's terms, active or
     * not. Either way rows with a negative readState are left out. limit goes into the SQL text
     * and must be a number.
     */
    public ArrayList<FlashcardTerm> getStudyTerms(String groupId, String limit) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<FlashcardTerm> terms = new ArrayList<FlashcardTerm>();
        Cursor cur = null;

        if (appHelper.isNullOrEmpty(groupId)) {
            cur = db.query("flashcardterms", null, "readState >= 0 AND active='1'", null, null, null, "readState ASC, _id ASC LIMIT " + limit);
        } else {
            cur = db.query("flashcardterms", null, "readState >= 0 AND groupid = ?",
                    new String[]{groupId}, null, null, "readState ASC, _id ASC LIMIT " + limit);
        }

        // The marker entries are added only when some term matched, so an empty result stays an
        // empty list.
        if (cur != null && cur.getCount() != 0) {

            // A fixed entry that goes first in the list, with its own constant id and the word
            // start as its texts, placed ahead of the real terms.
            FlashcardTerm startMarker = new FlashcardTerm("888888888", "start", "start", "start", 1, 1, "1", "12345", 0);
            terms.add(startMarker);

            if (cur.moveToFirst()) {
                do {
                    String id = cur.getString(cur.getColumnIndexOrThrow("_id"));
                    String groupid = cur.getString(cur.getColumnIndexOrThrow("groupid"));
                    String frontterm = cur.getString(cur.getColumnIndexOrThrow("frontterm"));
                    String backterm = cur.getString(cur.getColumnIndexOrThrow("backterm"));
                    int nowRead = cur.getInt(cur.getColumnIndexOrThrow("nowRead"));
                    int readState = cur.getInt(cur.getColumnIndexOrThrow("readState"));
                    String active = cur.getString(cur.getColumnIndexOrThrow("active"));
                    String groupIdentifier = cur.getString(cur.getColumnIndexOrThrow("gidentifier"));
                    long timeRead = cur.getLong(cur.getColumnIndexOrThrow("timeread"));


                    FlashcardTerm record = new FlashcardTerm(id, groupid, frontterm, backterm, readState, nowRead, active, groupIdentifier, timeRead);
                    terms.add(record);
                } while (cur.moveToNext());
            }
        }

        // The list only holds entries when the first marker was added, so this second marker
        // appears exactly when there are real terms. Example: three matching terms give five
        // entries: marker, the three terms, marker.
        if (terms.size() > 0) {
            FlashcardTerm endMarker = new FlashcardTerm("999999999", "end", "end", "end", 1, 1, "1", "12345", 0);
            terms.add(endMarker);
        }
        cur.close();
        db.close();

        return terms;
    }

    /**
     * Pages through the terms of one group in _id order, skipping start rows and returning at most
     * limit.
     */
    public ArrayList<FlashcardTerm> getGroupTermsPage(String groupId, String start, String limit) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<FlashcardTerm> terms = new ArrayList<FlashcardTerm>();
        Cursor cur = null;

        cur = db.query("flashcardterms", null, "groupid=" + groupId, null, null, null, "_id ASC LIMIT " + start + "," + limit);

        if (cur != null && cur.getCount() != 0) {

            if (cur.moveToFirst()) {
                do {
                    String id = cur.getString(cur.getColumnIndexOrThrow("_id"));
                    String groupid = cur.getString(cur.getColumnIndexOrThrow("groupid"));
                    String frontterm = cur.getString(cur.getColumnIndexOrThrow("frontterm"));
                    String backterm = cur.getString(cur.getColumnIndexOrThrow("backterm"));
                    int nowRead = cur.getInt(cur.getColumnIndexOrThrow("nowRead"));
                    int readState = cur.getInt(cur.getColumnIndexOrThrow("readState"));
                    String active = cur.getString(cur.getColumnIndexOrThrow("active"));
                    String groupIdentifier = cur.getString(cur.getColumnIndexOrThrow("gidentifier"));
                    long timeRead = cur.getLong(cur.getColumnIndexOrThrow("timeread"));


                    FlashcardTerm record = new FlashcardTerm(id, groupid, frontterm, backterm, readState, nowRead, active, groupIdentifier, timeRead);
                    terms.add(record);
                } while (cur.moveToNext());
            }
        }

        cur.close();
        db.close();

        return terms;
    }

    /**
     * Counts all favorites, duplicates included, through the cursor's getCount.
     */
    public int countFavorites() {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.query("tbfavorite", null, null, null, null, null,
                null);

        if (cur == null || cur.getCount() == 0) {
            cur.close();
            db.close();
            return 0;
        } else {
            int count = cur.getCount();
            cur.close();
            db.close();
            return count;
        }

    }

    /**
     * Returns the number of catalogue rows deleted, 0 when the id is unknown; the handle is left
     * open.
     */
    public int deleteDictionary(String id) {

        SQLiteDatabase db = this.getWritableDatabase();
        int result = db.delete("tbdicinfo", "_id = ?", new String[]{id});
        return result;

    }

    /**
     * Writes the same value to both nowRead and readState and stamps the current time. Unlike
     * updateTermReadState it sets the level directly: "0" returns the term to the lowest level,
     * and a negative value keeps it out of getStudyTerms, which selects readState >= 0.
     */
    public int setTermReadState(String id, String value) {
        SQLiteDatabase db = this.getWritableDatabase();
        int rowsAffected = 0;
        ContentValues values = new ContentValues();

        values.put("nowRead", value);
        values.put("readState", value);
        values.put("timeread", appHelper.getCurrentTime());

        rowsAffected = db.update("flashcardterms", values, "_id = ?", new String[]{id});
        db.close();

        return rowsAffected;
    }

    /**
     * Deletes every row of tableName whose columnName equals columnValue and returns how many
     * went; the names are placed in the SQL text.
     */
    public int deleteByColumn(String tableName, String columnName, String columnValue) {
        SQLiteDatabase db = this.getWritableDatabase();
        int result = db.delete(tableName, columnName + "= ?", new String[]{columnValue});
        return result;
    }

    /**
     * Deletes by _id from any table; deleting a group this way leaves its terms in flashcardterms.
     */
    public int deleteById(String tableName, String id) {
        int rowsAffected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        rowsAffected = db.delete(tableName, "_id = ?", new String[]{id});

        return rowsAffected;
    }

    /**
     * Lists every group, active or not, with no ORDER BY.
     */
    public ArrayList<FlashcardGroup> getAllFlashcardGroups() {
        ArrayList<FlashcardGroup> groups = new ArrayList<FlashcardGroup>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.query("flashcardgroup", null, null, null, null, null,
                null);

        if (cur != null && cur.getCount() != 0) {
            if (cur.moveToFirst()) {
                do {

                    FlashcardGroup record = new FlashcardGroup();
                    String id = cur.getString(cur.getColumnIndexOrThrow("_id"));
                    String title = cur.getString(cur.getColumnIndexOrThrow("title"));
                    String active = cur.getString(cur.getColumnIndexOrThrow("active"));
                    String identifier = cur.getString(cur.getColumnIndexOrThrow("identifier"));

                    record.setId(id);
                    record.setTitle(title);
                    record.setActive(active);
                    record.setIdentifier(identifier);
                    groups.add(record);


                } while (cur.moveToNext());
            }
        }
        cur.close();
        db.close();

        return groups;
    }

    /**
     * Checks only the identifier, while dictionaryExists also requires the word count to match.
     */
    public boolean dictionaryIdentifierExists(String identifier) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.query("tbdicinfo", new String[]{"_id"}, "identifier = ? ", new String[]{identifier}, null, null, null);
        if (cur != null && cur.getCount() > 0) {
            cur.close();
            return true;
        } else {
            cur.close();
            return false;
        }
    }

    /**
     * Returns null when no favorite has exactly this word, unlike the dictionary and term lookups,
     * which return blank objects. LIMIT 1 means at most one row is read even if duplicates exist.
     */
    public FavoriteWord getFavoriteByWord(String searchWord) {
        SQLiteDatabase db = this.getReadableDatabase();
        FavoriteWord record = null;

        Cursor cur = null;

        cur = db.query("tbfavorite", null, "word = ? ", new String[]{searchWord}, null, null, "word ASC LIMIT 1");


        if (cur != null && cur.moveToFirst()) {
            do {
                String id = cur.getString(cur.getColumnIndexOrThrow("_id"));
                String word = cur.getString(cur.getColumnIndexOrThrow("word"));
                String meaningword = cur.getString(cur.getColumnIndexOrThrow("meaningword"));
                String fromlanguage = cur.getString(cur.getColumnIndexOrThrow("fromlanguage"));
                String tolanguage = cur.getString(cur.getColumnIndexOrThrow("tolanguage"));

                record = new FavoriteWord(id, word, meaningword, fromlanguage, tolanguage);
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();
        return record;
    }

    /**
     * Removes every favorite with exactly this word, so duplicates go in one call; returns the
     * count removed.
     */
    public int deleteFavoriteByWord(String word) {

        SQLiteDatabase db = this.getWritableDatabase();
        int result = db.delete("tbfavorite", "word = ?", new String[]{word});
        return result;

    }

    /**
     * Exact, case-sensitive match on word, as used by getFavoriteByWord and deleteFavoriteByWord.
     */
    public boolean favoriteExists(String searchWord) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.query("tbfavorite", new String[]{"_id"}, "word = ? ", new String[]{searchWord}, null, null, null);
        if (cur != null && cur.getCount() > 0) {
            cur.close();
            return true;
        } else {
            cur.close();
            return false;
        }
    }

    /**
     * Returns null when no row has this url. Otherwise the stored text offsets are read as ints,
     * and if several rows share the url the last one's values are returned.
     */
    public DownloadInfo getDownloadByUrl(String url) {

        DownloadInfo record = new DownloadInfo();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.query("downloadinfo", null, "url = ? ", new String[]{url}, null, null,
                null);

        if (cur != null && cur.getCount() != 0) {
            if (cur.moveToFirst()) {
                do {

                    String id = cur.getString(cur.getColumnIndexOrThrow("_id"));
                    String storedUrl = cur.getString(cur.getColumnIndexOrThrow("url"));
                    int startposition = cur.getInt(cur.getColumnIndexOrThrow("startposition"));
                    int endposition = cur.getInt(cur.getColumnIndexOrThrow("endposition"));
                    String identifier = cur.getString(cur.getColumnIndexOrThrow("identifier"));


                    record.setId(id);
                    record.setUrl(storedUrl);
                    record.setEndPosition(endposition);
                    record.setStartPosition(startposition);
                    record.setIdentifier(identifier);


                } while (cur.moveToNext());
            }
            cur.close();
            db.close();
            return record;
        } else {
            cur.close();
            db.close();
            return null;
        }
    }

    /**
     * Removes every download row with this url and returns how many were removed.
     */
    public int deleteDownloadByUrl(String url) {

        SQLiteDatabase db = this.getWritableDatabase();
        int result = db.delete("downloadinfo", "url = ?", new String[]{url});
        return result;

    }

    /**
     * Returns a blank FlashcardGroup, not null, when the id matches nothing.
     */
    public FlashcardGroup getFlashcardGroupById(String groupId) {
        FlashcardGroup record = new FlashcardGroup();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.query("flashcardgroup", null, "_id=?", new String[]{groupId}, null, null, null);
        if (cur != null && cur.getCount() != 0) {
            if (cur.moveToFirst()) {
                do {

                    String id = cur.getString(cur.getColumnIndexOrThrow("_id"));
                    String title = cur.getString(cur.getColumnIndexOrThrow("title"));
                    String active = cur.getString(cur.getColumnIndexOrThrow("active"));
                    String identifier = cur.getString(cur.getColumnIndexOrThrow("identifier"));

                    record.setId(id);
                    record.setTitle(title);
                    record.setActive(active);
                    record.setIdentifier(identifier);

                } while (cur.moveToNext());
            }
        }

        cur.close();
        db.close();

        return record;
    }

    /**
     * Returns a FlashcardTerm built with the no-argument constructor when the id is unknown, so
     * callers cannot tell a missing term by a null check.
     */
    public FlashcardTerm getTermById(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        FlashcardTerm record = new FlashcardTerm();

        Cursor cur = null;

        cur = db.query("flashcardterms", null, "_id= ?", new String[]{id}, null, null, null);

        if (cur != null && cur.moveToFirst()) {
            do {
                String termId = cur.getString(cur.getColumnIndexOrThrow("_id"));
                String groupid = cur.getString(cur.getColumnIndexOrThrow("groupid"));
                String frontterm = cur.getString(cur.getColumnIndexOrThrow("frontterm"));
                String backterm = cur.getString(cur.getColumnIndexOrThrow("backterm"));
                int nowRead = cur.getInt(cur.getColumnIndexOrThrow("nowRead"));
                int readState = cur.getInt(cur.getColumnIndexOrThrow("readState"));
                String active = cur.getString(cur.getColumnIndexOrThrow("active"));
                String groupIdentifier = cur.getString(cur.getColumnIndexOrThrow("gidentifier"));
                long timeRead = cur.getLong(cur.getColumnIndexOrThrow("timeread"));

                record = new FlashcardTerm(termId, groupid, frontterm, backterm, readState, nowRead, active, groupIdentifier, timeRead);
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();
        return record;
    }

    /**
     * Counts every term in the group, including terms whose active flag is not "1".
     */
    public int countTermsInGroup(String groupId) {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.query("flashcardterms", null, "groupid = ? ", new String[]{groupId}, null, null,
                null);

        if (cur == null || cur.getCount() == 0) {
            cur.close();
            db.close();
            return 0;
        } else {
            int count = cur.getCount();
            cur.close();
            db.close();
            return count;
        }
    }

    /**
     * Gives the same result as getTermById, a blank term when the id is missing, but leaves
     * through an early return.
     */
    public FlashcardTerm getTermByIdChecked(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        FlashcardTerm record = new FlashcardTerm();
        Cursor cur = null;

        cur = db.query("flashcardterms", null, "_id = ? ", new String[]{id}, null, null, null);

        // getCount is checked before moveToFirst, so an empty result returns the blank term
        // without trying to position the cursor.
        if (cur == null || cur.getCount() == 0 || cur.moveToFirst() == false) {
            cur.close();
            db.close();
            return record;
        } else {
            do {
                String termId = cur.getString(cur.getColumnIndexOrThrow("_id"));
                String groupid = cur.getString(cur.getColumnIndexOrThrow("groupid"));
                String frontterm = cur.getString(cur.getColumnIndexOrThrow("frontterm"));
                String backterm = cur.getString(cur.getColumnIndexOrThrow("backterm"));
                int nowRead = cur.getInt(cur.getColumnIndexOrThrow("nowRead"));
                int readState = cur.getInt(cur.getColumnIndexOrThrow("readState"));
                String active = cur.getString(cur.getColumnIndexOrThrow("active"));
                String groupIdentifier = cur.getString(cur.getColumnIndexOrThrow("gidentifier"));
                long timeRead = cur.getLong(cur.getColumnIndexOrThrow("timeread"));

                record = new FlashcardTerm(termId, groupid, frontterm, backterm, readState, nowRead, active, groupIdentifier, timeRead);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return record;
    }

    /**
     * There is no WHERE clause, so every term's nowRead becomes state; readState levels and
     * timeread are kept.
     */
    public int resetReadState(String state) {
        SQLiteDatabase db = this.getWritableDatabase();
        int rowsAffected = 0;
        ContentValues values = new ContentValues();

        values.put("nowRead", state);

        rowsAffected = db.update("flashcardterms", values, null, null);
        db.close();

        return rowsAffected;
    }

    /**
     * Counts the rows of any table by loading them into a cursor; tableName goes straight into the
     * query.
     */
    public int countRows(String tableName) {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = db.query(tableName, null, null, null, null, null, null);
        if (cur == null || cur.getCount() == 0) {
            cur.close();
            db.close();
            return 0;
        } else {
            int count = cur.getCount();
            cur.close();
            db.close();
            return count;
        }
    }
}
