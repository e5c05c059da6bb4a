/*
 * Drives the main screen through its full start under Robolectric and checks it in one test. It
 * compares the home list's five rows with the expected titles and icon resources, then checks the
 * SQLite file on disk and the subject tree read from it into the shared AudioState field.
 */
package com.welvirio.toeic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvirio.toeic.R;
import com.welvirio.toeic.audio.AudioState;
import com.welvirio.toeic.model.DatabaseHelper;
import com.welvirio.toeic.model.Subject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Starts the app as a user would: the home list and the database copied on first start.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsTheHomeRowsAndCopiesTheDatabase() {
		// setup() runs create, start and resume, so the adapter and the work those steps do are in
		// place before any assert.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lvlistSubject);
		String[] titles = { "Chủ đề từ vựng", "Từ vựng đánh dấu", "Rèn luyện", "Ôn bài", "Ghi chú" };
		int[] icons = { R.drawable.icon_subject, R.drawable.icon_bookmark, R.drawable.icon_training,
				R.drawable.icon_learning, R.drawable.icon_note };
		assertEquals(titles.length, list.getAdapter().getCount());
		for (int i = 0; i < titles.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			String title = ((TextView) row.findViewById(R.id.tvNameSubject)).getText().toString();
			System.out.println("home row " + i + ": " + title);
			assertEquals(titles[i], title);
			ImageView icon = (ImageView) row.findViewById(R.id.ivIconComponentt);
			// The shadow drawable records the resource id it was built from, which is how each
			// icon is matched to its expected drawable.
			assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}

		assertTrue(activity.getDatabasePath("toeic_database.sqlite").exists());
		// loadSubjectTree returns nothing checked here; the tree is read back from the static
		// AudioState.subjectTree.
		new DatabaseHelper(activity).loadSubjectTree();
		List<Subject> tree = AudioState.subjectTree;
		// The nine entries mix groups and topics in one list: groups are expected at 0 and 6, and
		// a topic at 1.
		assertEquals(9, tree.size());
		assertTrue(tree.get(0).isParent());
		assertEquals("Office and Business", tree.get(0).englishText);
		assertFalse(tree.get(1).isParent());
		assertEquals("Contracts", tree.get(1).englishText);
		assertEquals("Hợp đồng", tree.get(1).vietnameseText);
		assertTrue(tree.get(6).isParent());
		assertEquals("Customer Service", tree.get(8).englishText);
	}
}
