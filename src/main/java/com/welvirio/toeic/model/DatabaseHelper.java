/*
 * Gives the app its data access over a prebuilt SQLite file that copyDatabaseIfMissing copies from
 * the assets into the app's database folder; onCreate and onUpgrade do nothing, so that copy has
 * to happen before any query can find its tables. A typical read method opens the database through
 * the helper, walks a cursor into model objects, decodes blob text columns with decrypt, and
 * closes the database. The writers cover notes, remembering notes, checked flags and the
 * OldVocabulary history. Most methods keep the open handle in the shared database field, while
 * getExercises, getParentSubjects and getSubjectsOfParent use a local one.
 */
package com.welvirio.toeic.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.welvirio.toeic.R;
import com.welvirio.toeic.audio.AudioState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public final class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Used both as the asset name and as the helper's database file name, so the copied file is
	 * the one the helper later opens.
	 */
	private static String databaseName = "toeic_database.sqlite";
	/**
	 * Shared handle that most methods reassign on each call; a nested call such as getExamples
	 * inside getWordsBySubject reassigns it too.
	 */
	private SQLiteDatabase database;
	private final Context context;
	private String databasePath;

	public DatabaseHelper(Context context) {
		// Passes a null cursor factory and version 1; with empty onCreate and onUpgrade, the
		// tables come only from the copied asset file.
		super(context, databaseName, null, 1);
		this.context = context;
		// The folder SQLiteOpenHelper uses for databaseName, with a trailing separator.
		this.databasePath = context.getDatabasePath(databaseName).getParent() + "/";
	}

	/**
	 * Decodes a blob by XOR with the bytes of the textkey string resource, repeated: byte i uses
	 * key byte i mod key length, so with a 4-byte key, byte 5 uses key byte 1. The input array is
	 * changed in place, a null blob yields an empty string, and both byte conversions use the
	 * platform default charset. Applying the same XOR twice restores the original bytes.
	 */
	private String decrypt(byte[] input) {
		if(input == null)
			return "";
		byte secret[] = context.getResources().getString(R.string.textkey).getBytes();
		for (int i = 0; i < input.length; i++)
			input[i] = (byte) (input[i] ^ secret[i % secret.length]);
		return new String(input);
	}

	/**
	 * Runs only when the helper finds no database file; it creates nothing, so the empty file made
	 * in copyDatabaseIfMissing stays empty until the asset overwrites it.
	 */
	@Override
	public final void onCreate(SQLiteDatabase database) {
	}

	/**
	 * Left empty, so raising the version passed to super would run no migration.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
	}

	/**
	 * Overwrites databasePath + databaseName with the asset's bytes through a 1024-byte buffer;
	 * read returns -1 at end of stream, which ends the loop. Any IOException propagates to
	 * copyDatabaseIfMissing.
	 */
	private void copyDatabaseFromAssets() throws IOException {
		InputStream databaseInput = context.getAssets().open(databaseName);
		String outputFileName = databasePath + databaseName;
		OutputStream databaseOutput = new FileOutputStream(outputFileName);
		byte[] buffer = new byte[1024];
		int length;
		while ((length = databaseInput.read(buffer)) > 0)
			databaseOutput.write(buffer, 0, length);
		databaseOutput.flush();
		databaseOutput.close();
		databaseInput.close();
	}

	/**
	 * Returns every exercise of one subject and type, reading columns by name; Content, Question
	 * and Option are decoded blobs and Answer is kept as an int. Example: a decoded Option of
	 * "a##b##c" gives options {"a", "b", "c"}.
	 */
	public final ArrayList getExercises(int idSubject, int type) {
		SQLiteDatabase db = getReadableDatabase();
		ArrayList exercises = new ArrayList();
		Cursor cursor = db.query("Excercise", new String[] { "IDSubject", "IDExcercise", "Type", "Content", "Question", "Option", "Answer"}, "IDSubject=" + idSubject + " and Type=" + type, null, null, null, null);
	
		// The do-while reads a row before testing moveToNext, so the query must match at least one
		// row.
		cursor.moveToFirst();
		do {
			Exercise exercise = new Exercise();
			exercise.idSubject = cursor.getInt(cursor.getColumnIndex("IDSubject"));
			exercise.idExercise = cursor.getInt(cursor.getColumnIndex("IDExcercise"));
			exercise.type = cursor.getInt(cursor.getColumnIndex("Type"));
			exercise.content = decrypt(cursor.getBlob(cursor.getColumnIndex("Content")));
			exercise.question = decrypt(cursor.getBlob(cursor.getColumnIndex("Question")));
			exercise.rawOptions = decrypt(cursor.getBlob(cursor.getColumnIndex("Option")));
			// String.split drops trailing empty strings, so "a##b##" yields two options, not
			// three.
			exercise.options = exercise.rawOptions.split("##");
			exercise.answer = cursor.getInt(cursor.getColumnIndex("Answer"));
			exercises.add(exercise);
		} while (cursor.moveToNext());

		cursor.close();
		db.close();
		return exercises;
	}

	/**
	 * Loads one word per id, in the order of ids, with one SELECT per id; columns are read by
	 * position: 0 subject id, 1 word id, 2 and 3 encoded texts, 4 kind, 5 phonetic, 6 the checked
	 * flag.
	 */
	public final List getWordsByIds(List ids) {
		ArrayList wordItems = new ArrayList();
		database = getReadableDatabase();
		String query;
		for (Iterator iterator = ids.iterator(); iterator.hasNext();) {
			// Each element of ids must be an Integer, or the cast fails.
			int id = ((Integer) iterator.next()).intValue();
			query = "SELECT * FROM Word WHERE IDWord=" + id;
			Cursor cursor = database.rawQuery(query, null);
			// A null cursor ends the loop and returns the words gathered so far.
			if (cursor == null)
				return wordItems;
			// Each id must match a row, since the first row is read without checking what
			// moveToFirst returns.
			cursor.moveToFirst();
			WordItem wordItem = new WordItem();
			wordItem.setSubjectId(cursor.getInt(0));
			wordItem.setWordId(cursor.getInt(1));
			wordItem.setEnglish(decrypt(cursor.getBlob(2)));
			wordItem.setVietnamese(decrypt(cursor.getBlob(3)));
			wordItem.setKind(cursor.getString(4));
			wordItem.setPhonetic(cursor.getString(5));
			// Column 6 (Checked): zero means not checked, any other value means checked.
			if (cursor.getInt(6) == 0)
				wordItem.setChecked(false);
			else
				wordItem.setChecked(true);
			wordItems.add(wordItem);
			cursor.close();
		}
		database.close();
		return wordItems;
	}

	/**
	 * Copies only when no file exists at the path; an existing file, even an older one, is kept as
	 * it is.
	 */
	public final void copyDatabaseIfMissing() throws IOException {
		String databaseFileName = databasePath + databaseName;
		File databaseFile = new File(databaseFileName);
		if (!databaseFile.exists()) {
			// Opening and closing first makes the helper create the database folder and an empty
			// file, which the asset copy then overwrites.
			getReadableDatabase();
			close();
			try {
				copyDatabaseFromAssets();
			} catch (IOException e) {
				// A copy failure becomes an Error, which catch (Exception) blocks in callers do
				// not intercept.
				throw new Error("ErrorCopyingDataBase");
			}
		}
	}

	/**
	 * Removes the note with this IDNote from the Node table, where notes are stored; when no row
	 * matches, nothing is deleted and no error is raised.
	 */
	public final void deleteNote(int noteId) {
		database = getWritableDatabase();
		String table = "Node";
		String whereClause = "IDNote =" + noteId;
		database.delete(table, whereClause, null);
	}

	/**
	 * Replaces all remembering notes of a word: its existing rows are deleted first, then each
	 * String in notes is inserted in list order. An empty list leaves the word with no notes.
	 */
	public final void saveRememberNotes(int idWord, List notes) {
		database = getWritableDatabase();
		String table = "WayRemember";
		String whereClause = "IDWord =" + idWord;
		database.delete(table, whereClause, null);
		int i = 0;
		while (i < notes.size()) {
			String note = (String) notes.get(i);
			ContentValues values = new ContentValues();
			values.put("IDWord", idWord);
			values.put("Note", note);
			try {
				database.insert("WayRemember", null, values);
				// advance only after a successful insert
				i++;
			} catch (Exception e) {
				database.close();
				e.printStackTrace();
			}
		}
		database.close();
	}

	/**
	 * Adds one row to "Node" and keeps its new IDNote in note.id. An insert failure is swallowed
	 * and the database is closed either way.
	 */
	public final void insertNote(Note note) {
		// insert reports failure as -1 rather than throwing, so note.id can end up -1.
		database = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("IDWord", note.wordId);
		values.put("Text", note.text);
		values.put("Date", note.date);
		try {
			note.id = (int) database.insert("Node", null, values);
			database.close();
		} catch (Exception e) {
			database.close();
		}
	}

	/**
	 * Reads every ParentSubject row by column name; the texts are plain strings, unlike the
	 * decoded texts of Subject rows. The do-while needs at least one row.
	 */
	public final ArrayList getParentSubjects() {
		SQLiteDatabase db = getReadableDatabase();
		ArrayList subjects = new ArrayList();

		Cursor cursor = db.query(ParentSubjectColumns.table, new String[] { ParentSubjectColumns.parentIdColumn, ParentSubjectColumns.enTextColumn, ParentSubjectColumns.vnTextColumn, ParentSubjectColumns.iconIdColumn }, null, null,
				null, null, null);
		cursor.moveToFirst();
		do {
			SubjectBase subject = new SubjectBase();
			subject.parentId = cursor.getInt(cursor.getColumnIndex(ParentSubjectColumns.parentIdColumn));
			subject.englishText = cursor.getString(cursor.getColumnIndex(ParentSubjectColumns.enTextColumn));
			subject.vietnameseText = cursor.getString(cursor.getColumnIndex(ParentSubjectColumns.vnTextColumn));
			subjects.add(subject);
		} while (cursor.moveToNext());

		cursor.close();
		db.close();
		return subjects;
	}

	/**
	 * Returns the subjects whose IDParentSubject equals parentId, with decoded English and
	 * Vietnamese texts; at least one row must match, because the do-while reads before it tests.
	 */
	public final ArrayList getSubjectsOfParent(int parentId) {
		Subject subject;
		SQLiteDatabase db = getReadableDatabase();
		ArrayList subjects = new ArrayList();

		Cursor cursor = db.query(SubjectColumns.table, new String[] { SubjectColumns.parentIdColumn, SubjectColumns.idColumn, SubjectColumns.enTextColumn, SubjectColumns.vnTextColumn, SubjectColumns.iconIdColumn }, SubjectColumns.parentIdColumn + "=" + parentId, null, null, null, null);
		cursor.moveToFirst();
		do {
			subject = new Subject();
			subject.parentId = cursor.getInt(cursor.getColumnIndex(SubjectColumns.parentIdColumn));
			// The IDSubject column is stored as id and the IDIcon column as iconId, so
			// readers of Subject must use them that way.
			subject.setId(cursor.getInt(cursor.getColumnIndex(SubjectColumns.idColumn)));
			subject.englishText = decrypt(cursor.getBlob(cursor.getColumnIndex(SubjectColumns.enTextColumn)));
			subject.vietnameseText = decrypt(cursor.getBlob(cursor.getColumnIndex(SubjectColumns.vnTextColumn)));
			subject.setIconId(cursor.getInt(cursor.getColumnIndex(SubjectColumns.iconIdColumn)));
			subjects.add(subject);
		} while (cursor.moveToNext());

		cursor.close();
		db.close();
		return subjects;
	}

	/**
	 * Rewrites Text and Date of the row whose IDNote equals note.id, bound as a ? argument; wordId
	 * is left as stored, and a missing row means nothing is updated.
	 */
	public final void updateNote(Note note) {
		database = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("Text", note.text);
		values.put("Date", note.date);
		String whereClause = "IDNote= ?";
		String args[] = { String.valueOf(note.id) };
		database.update("Node", values, whereClause, args);
		database.close();
	}

	/**
	 * Stores checked as given; pass 1 for checked, since getCheckedWordTree selects Checked=1 and
	 * getWordsBySubject treats only 1 as checked, while getWordsByIds treats any nonzero value as
	 * checked.
	 */
	public final void updateWordChecked(int wordId, int checked) {
		database = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("Checked", checked);
		String args[] = { String.valueOf(wordId) };
		database.update("Word", values, "IDWord= ?", args);
		database.close();
	}

	/**
	 * Stores each shown word in OldVocabulary with today's date and a day offset for later range
	 * queries.
	 */
	public final void saveOldVocabulary(List wordItems) {
		// All words of one call share one date label and one offset, taken once before the loop.
		Calendar calendar = Calendar.getInstance();
		int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, hence the +1; day 5 of month index 2 gives "5/3/" followed
		// by the year.
		String date = calendar.get(Calendar.DAY_OF_MONTH) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + year;
		// Day count taken as year * 365 + day of year; year 2000 at day 40 gives 730000 + 40 =
		// 730040. getOldVocabulary compares against offsets computed the same way.
		long dateOffset = year * 365 + currentDay;
		database = getWritableDatabase();
		for (Iterator iterator = wordItems.iterator(); iterator.hasNext();) {
			WordItem word = (WordItem) iterator.next();
			// Only shown words are saved; the others are skipped.
			if (word.isShown()) {
				ContentValues values = new ContentValues();
				// Word fields map to columns as subjectId→IDSubject, wordId→IDWord, english→EnText,
				// vietnamese→VnText, kind→KindWord, phonetic→Phonetic.
				values.put("IDSubject", word.getSubjectId());
				values.put("IDWord", word.getWordId());
				values.put("EnText", word.getEnglish());
				values.put("VnText", word.getVietnamese());
				values.put("KindWord", word.getKind());
				values.put("Phonetic", word.getPhonetic());
				values.put("Date", date);
				values.put("OffsetDate", dateOffset);
				try {
					// replace is INSERT OR REPLACE: a row that conflicts on a unique constraint of
					// OldVocabulary is replaced instead of rejected.
					database.replace("OldVocabulary", null, values);
				} catch (Exception e) {
					database.close();
				}
			}
		}
		database.close();
	}

	/**
	 * Returns the examples of one word, with columns 2 and 3 decoded as English and Vietnamese
	 * text; the other columns are not read.
	 */
	public final ArrayList getExamples(int wordID) {
		database = getReadableDatabase();
		ArrayList examples = new ArrayList();
		String query = "SELECT * FROM Example WHERE IDWord=" + wordID;
		Cursor cursor = database.rawQuery(query, null);
		if (cursor == null)
			return examples;
		cursor.moveToFirst();
		// isAfterLast is true at once for an empty cursor, so a word with no examples gives an
		// empty list.
		while (!cursor.isAfterLast()) {
			Example example = new Example();
			example.setEnglish(decrypt(cursor.getBlob(2)));
			example.setVietnamese(decrypt(cursor.getBlob(3)));
			examples.add(example);
			cursor.moveToNext();
		}
		cursor.close();
		database.close();
		return examples;
	}

	/**
	 * Builds a flat list: each subject with at least one checked word, marked as a subject header, followed
	 * by its checked words.
	 */
	public final List getCheckedWordTree() {
		database = getReadableDatabase();
		ArrayList wordItems = new ArrayList();
		database = getReadableDatabase();
		String query = "SELECT * FROM Subject";
		Cursor subjects = database.rawQuery(query, null);
		if (subjects == null)
			database.close();
		else {
			subjects.moveToFirst();
			while (!subjects.isAfterLast()) {
				WordItem subjectItem = new WordItem();
				subjectItem.markSubjectHeader();
				// Subject rows are read by position: 1 subject id, 2 and 3 encoded texts, and 5
				// stored in the header's wordId; loadSubjectTree reads the same column 5 as the
				// icon id.
				int subjectId = subjects.getInt(1);
				subjectItem.setEnglish(decrypt(subjects.getBlob(2)));
				subjectItem.setVietnamese(decrypt(subjects.getBlob(3)));
				subjectItem.setWordId(subjects.getInt(5));
				// Advanced before the inner query; nothing below reads the subject cursor again in
				// this pass.
				subjects.moveToNext();
				Cursor words = database.rawQuery("SELECT * FROM Word WHERE Checked=1 AND IDSubject=" + subjectId, null);
				words.moveToFirst();
				if (words.getCount() != 0) {
					wordItems.add(subjectItem);
					while (!words.isAfterLast()) {
						WordItem wordItem = new WordItem();
						// Only ids, texts and phonetic are copied; the kind in column 4 is not
						// read here.
						wordItem.setSubjectId(words.getInt(0));
						wordItem.setWordId(words.getInt(1));
						wordItem.setEnglish(decrypt(words.getBlob(2)));
						wordItem.setVietnamese(decrypt(words.getBlob(3)));
						wordItem.setPhonetic(words.getString(5));
						words.moveToNext();
						wordItems.add(wordItem);
					}
				}
				words.close();
			}
			subjects.close();
			database.close();
		}
		return wordItems;
	}

	/**
	 * Returns DictionaryWord rows whose Date, in epoch milliseconds, falls within the last 30
	 * days, newest first.
	 */
	public final ArrayList getDictionaryWords() {
		database = getReadableDatabase();
		ArrayList dictWords = new ArrayList();
		long current = System.currentTimeMillis();
		// 30 days * 86400000 ms per day = 2592000000 ms; the L suffix keeps the constant a long.
		long before = current - 2592000000L; // 30 days
		String query = "SELECT * FROM DictionaryWord WHERE Date > " + before + " ORDER BY Date DESC";
		Log.i("DICH", "Query: " + query);
		Cursor cursor = database.rawQuery(query, null);
		if (cursor == null)
			database.close();
		else {
			cursor.moveToFirst();
			int count = cursor.getCount();
			while (!cursor.isAfterLast()) {
				Log.i("DICH", "Count: " + count);
				Log.i("DICH", "current: " + current);
				Log.i("DICH", "Date: " + cursor.getLong(cursor.getColumnIndex("Date")));
				Log.i("DICH", "" + cursor.getString(cursor.getColumnIndex("SourceW")));
				Log.i("DICH", "" + cursor.getString(cursor.getColumnIndex("DesW")));
				DictionaryWord entry = new DictionaryWord();
				entry.date = cursor.getLong(cursor.getColumnIndex("Date"));
				entry.sourceWord = cursor.getString(cursor.getColumnIndex("SourceW"));
				entry.sourceLang = cursor.getString(cursor.getColumnIndex("SourceLang"));
				entry.desLang = cursor.getString(cursor.getColumnIndex("DesLang"));
				String allChunks = cursor.getString(cursor.getColumnIndex("DesW"));
				if(allChunks!=null) {
					StringTokenizer mainTokens = new StringTokenizer(allChunks, "*");
					while (mainTokens.hasMoreTokens()) {
						String chunk = mainTokens.nextToken();
						String[] chunkTokens = chunk.split("\\|");
						// The code must parse as an int; codes without a case, such as 400, are
						// ignored, and any text after a second '|' is dropped.
						switch(Integer.parseInt( chunkTokens[0] ) ) {
						case 0:
							// A later chunk with code 0 overwrites an earlier meaning.
							entry.meaning = chunkTokens[1];
							break;
						case 100:
							entry.examples.add(chunkTokens[1]);
							break;
						case 200:
							entry.idioms.add(chunkTokens[1]);
							break;
						case 300:
							entry.collocations.add(chunkTokens[1]);
							break;
						case 500:
							entry.synonyms.add(chunkTokens[1]);
							break;
						case 600:
							entry.usages.add(chunkTokens[1]);
							break;
						case 700:
							entry.notes.add(chunkTokens[1]);
							break;
						}
					}
				}
				dictWords.add(entry);
				cursor.moveToNext();
			}
			cursor.close();
			database.close();
		}
		return dictWords;
	}

	/**
	 * Loads the related word forms of a word. The queried wordID, not a column, is stored as subjectId.
	 */
	public final ArrayList getFamilyWords(int wordID) {
		ArrayList familyWords = new ArrayList();
		String query = "SELECT * FROM FamilyWord WHERE IDWord=" + wordID;
		database = getReadableDatabase();
		Cursor cursor = database.rawQuery(query, null);
		if (cursor == null)
			database.close();
		else {
			// Columns are read by position: 0 as wordId, 2 and 3 as decoded texts, 4 kind, 5
			// phonetic, and 7 as the decoded example text.
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
				WordItem wordItem = new WordItem();
				wordItem.setSubjectId(wordID);
				wordItem.setWordId(cursor.getInt(0));
				wordItem.setEnglish(decrypt(cursor.getBlob(2)));
				wordItem.setVietnamese(decrypt(cursor.getBlob(3)));
				wordItem.setKind(cursor.getString(4));
				wordItem.setPhonetic(cursor.getString(5));
				Example example = new Example();
				String exampleText = decrypt(cursor.getBlob(7));
				// decrypt never returns null, so every item gets a one-element examples list, with
				// empty text when column 7 is null.
				if (exampleText != null) {
					ArrayList examples = new ArrayList();
					// Only the English side of the example is set; its Vietnamese stays null.
					example.setEnglish(exampleText);
					examples.add(example);
					wordItem.setExamples(examples);
				}
				familyWords.add(wordItem);
			}

			cursor.close();
			database.close();
		}
		return familyWords;
	}

	/**
	 * Returns the decoded Means of the first FullMean row for the id, or an empty string when no
	 * row matches.
	 */
	public final String getFullMean(int familyWordID) {
		database = getReadableDatabase();
		String query = "SELECT Means FROM FullMean WHERE IDWord=" + familyWordID;
		Cursor cursor = database.rawQuery(query, null);
		String fullMean = "";
		if (cursor == null) {
			fullMean = "";
			database.close();
		} else {
			cursor.moveToFirst();
			if (cursor.getCount() == 0) {
				fullMean = "";
				cursor.close();
				database.close();
			} else {
				fullMean = decrypt(cursor.getBlob(0));
				cursor.close();
				database.close();
			}
		}
		return fullMean;
	}

	/**
	 * Returns all notes, highest IDNote first; Node columns are read by position as 0 id, 1 text,
	 * 2 date, 3 word id, reordered to fit Note's constructor (id, wordId, text, date).
	 */
	public final List getNotes() {
		ArrayList notes = new ArrayList();
		database = getReadableDatabase();
		String query = "Select * From Node ORDER BY IDNote DESC";
		Cursor cursor = database.rawQuery(query, null);
		if (cursor == null)
			database.close();
		else {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				Note note = new Note(cursor.getInt(0), cursor.getInt(3), cursor.getString(1),
						cursor.getString(2));
				notes.add(note);
				cursor.moveToNext();
			}
			cursor.close();
			database.close();
		}
		return notes;
	}

	/**
	 * Rebuilds the shared AudioState.subjectTree as a flat tree: each parent subject followed by
	 * its children.
	 */
	public final void loadSubjectTree() {
		database = getReadableDatabase();
		try {
			// The static field gets a new list, so code still holding the old list keeps the old
			// contents.
			AudioState.subjectTree = null;
			AudioState.subjectTree = new ArrayList();
			// Parent texts are read as plain strings and child texts are decoded, the same split
			// as in getParentSubjects and getSubjectsOfParent.
			Cursor subjectCursor = database.rawQuery("SELECT * FROM ParentSubject", null);
			if (subjectCursor == null)
				database.close();
			else {
				subjectCursor.moveToFirst();
				while (!subjectCursor.isAfterLast()) {
					Subject parent = new Subject();
					parent.parentId = subjectCursor.getInt(0);
					parent.englishText = subjectCursor.getString(1);
					parent.vietnameseText = subjectCursor.getString(2);
					parent.setParent(true);
					AudioState.subjectTree.add(parent);
					// One child query per parent keeps each parent's children right after it in
					// the flat list.
					Cursor childCursor = database.rawQuery("SELECT * FROM Subject WHERE IDParentSubject=" + parent.parentId, null);
					for (childCursor.moveToFirst(); !childCursor.isAfterLast(); childCursor.moveToNext()) {
						Subject child = new Subject();
						child.setParent(false);
						// Child columns by position: 0 parent id, 1 subject id, 2 and 3 encoded
						// texts, 4 kind, 5 icon id.
						child.parentId = childCursor.getInt(0);
						child.setId(childCursor.getInt(1));
						child.englishText = decrypt(childCursor.getBlob(2));
						child.vietnameseText = decrypt(childCursor.getBlob(3));
						child.setKind(childCursor.getString(4));
						child.setIconId(childCursor.getInt(5));
						AudioState.subjectTree.add(child);
					}

					childCursor.close();
					subjectCursor.moveToNext();
				}
				subjectCursor.close();
				database.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes every OldVocabulary row of this word, whatever date it was saved under.
	 */
	public final void deleteOldVocabulary(int wordID) {
		database = getWritableDatabase();
		String oldVocabulary = "OldVocabulary";
		String whereClause = "IDWord =" + wordID;
		database.delete(oldVocabulary, whereClause, null);
	}

	/**
	 * Groups recent history by day: a date header item comes before each run of rows with the same
	 * OffsetDate. With offsets 740, 740, 738 the list is header, word, word, header, word.
	 * currentOffsetDate must be computed like saveOldVocabulary's offset.
	 */
	public final List getOldVocabulary(int currentOffsetDate) {
		database = getReadableDatabase();
		ArrayList oldVocabulary = new ArrayList();
		// select last 30 days, up to 100 words
		String query = "SELECT * FROM OldVocabulary WHERE OffsetDate>=(" + (currentOffsetDate - 30) + ") ORDER BY OffsetDate DESC LIMIT 100";
		// Rows with OffsetDate at least currentOffsetDate - 30 pass; LIMIT counts table rows, so
		// the headers come on top of up to 100 words.
		Cursor cursor = database.rawQuery(query, null);
		if (cursor != null) {			
			cursor.moveToFirst();
			// No saved offset is negative, so the first row always opens a group.
			int lastOffsetDate = -1;
			while (!cursor.isAfterLast()) {
				if (cursor.getInt(7) != lastOffsetDate) {
					WordItem wordItem = new WordItem();
					wordItem.markDateHeader();
					wordItem.setDate(cursor.getString(6));
					oldVocabulary.add(wordItem);
					lastOffsetDate = cursor.getInt(7);
					// The row that opens a group is read again as that group's first word.
				} else {
					WordItem wordItem = new WordItem();
					wordItem.setSubjectId(cursor.getInt(0));
					wordItem.setWordId(cursor.getInt(1));
					// English and Vietnamese are read without decrypt, because saveOldVocabulary
					// stores the already decoded strings.
					wordItem.setEnglish(cursor.getString(2));
					wordItem.setVietnamese(cursor.getString(3));
					oldVocabulary.add(wordItem);
					cursor.moveToNext();
				}
			}
			cursor.close();
		}
		database.close();
		return oldVocabulary;
	}

	/**
	 * Returns the remembering notes for one word in table order.
	 */
	public final List getRememberNotes(int wordID) {
		// Notes are read as plain strings from column 0, the same form saveRememberNotes writes;
		// no match gives an empty list.
		database = getReadableDatabase();
		ArrayList wayRemember = new ArrayList();
		String query = "SELECT Note FROM WayRemember WHERE IDWord=" + wordID;
		Cursor cursor = database.rawQuery(query, null);
		if (cursor == null)
			database.close();
		else {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				wayRemember.add(cursor.getString(0));
				cursor.moveToNext();
			}
			cursor.close();
			database.close();
		}
		return wayRemember;
	}

	/**
	 * Loads all words of a subject with their examples, every word set to not shown.
	 */
	public final List getWordsBySubject(int subjectId) {
		// Word columns are read by position as in getWordsByIds, but here only a Checked value of
		// 1 counts as checked.
		database = getReadableDatabase();
		ArrayList words = new ArrayList();
		String query = "SELECT * FROM Word WHERE IDSubject=" + subjectId;
		Cursor cursor = database.rawQuery(query, null);
		if (cursor == null)
			database.close();
		else {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				WordItem wordItem = new WordItem();
				// Every word starts as not shown; saveOldVocabulary later stores only the words
				// whose shown flag has been set.
				wordItem.setShown(false);
				wordItem.setSubjectId(cursor.getInt(0));
				wordItem.setWordId(cursor.getInt(1));
				wordItem.setEnglish(decrypt(cursor.getBlob(2)));
				wordItem.setVietnamese(decrypt(cursor.getBlob(3)));
				wordItem.setKind(cursor.getString(4));
				wordItem.setPhonetic(cursor.getString(5));
				if (cursor.getInt(6) == 1)
					wordItem.setChecked(true);
				else
					wordItem.setChecked(false);
				// Examples are looked up by the wordId value, which holds the word's IDWord (column
				// 1).
				ArrayList examples = getExamples(wordItem.getWordId());
				wordItem.setExamples(examples);
				words.add(wordItem);
				cursor.moveToNext();
			}
			cursor.close();
			database.close();
		}
		return words;
	}

}
