/*
 * Walks every chapter file listed in BookChapterName for the three subjects, opens ShowPaper with
 * each file name as the ModelPaperData extra, and checks that the web view loaded exactly that
 * name and that the asset's text carries the chapter title from the parallel name array.
 */
package com.valnevan.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.valnevan.AssetPages;
import com.valnevan.dashboard.BookChapterName;
import com.velsavan.jeemainiitphy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowPaperTest {

	/** Each book chapter the lists name opens in the learn screen with that chapter's page. */
	@Test
	public void bookChapterOpensItsPage() throws Exception {
		String[][] books = { BookChapterName.physics_book_filename, BookChapterName.chemistry_book_filename, BookChapterName.math_book_filename };
		// Names are paired with files by index, so each names array must be at least as long as
		// its files array or the loop throws.
		String[][] names = { BookChapterName.chaptername_physics, BookChapterName.chaptername_chemistry, BookChapterName.chaptername_mathematics };
		for (int s = 0; s < books.length; s++) {
			for (int i = 0; i < books[s].length; i++) {
				Intent intent = new Intent().putExtra("ModelPaperData", books[s][i]);
				Activity page = Robolectric.buildActivity(ShowPaper.class, intent).setup().get();
				// The last loaded URL must equal the raw extra: the screen loads the file name
				// unchanged.
				assertEquals(books[s][i], shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl());
				// The file name is the failure message, so a failure tells which chapter lacks its
				// heading.
				assertTrue(books[s][i], AssetPages.text(page, books[s][i]).contains("<h1>" + names[s][i] + "</h1>"));
			}
		}
	}
}
