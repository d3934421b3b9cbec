/*
 * Checks ProfileActivity. The registered user's details fill the fields, the Edit button turns
 * into Submit and back to save changes, the saved values show on a fresh activity, and the
 * MyIntentService the screen starts sends them to the local backend. The photo tests pick an image
 * from the media store or the camera and follow the shown bitmap's width, which flips between 40
 * and 20 with each quarter-turn.
 */
package com.valnevan.profile.Physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.valnevan.database.Physics.DataBaseHelper;
import com.valnevan.database.Physics.MyIntentService;
import com.velsavan.jeemainiitphy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

	/** The user registered on this device. */
	static void registeredUser() {
		// Writes the one local user row whose values the profile fields are expected to show.
		new DataBaseHelper(RuntimeEnvironment.getApplication()).addContact("Asha Rao", "asha@example.com", "secret1",
				"City College", "India", "Pune", "9876543210", "F", "2000-01-01");
	}

	private String text(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	private Bitmap picture(Activity a) {
		return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.viewImage)).getDrawable()).getBitmap();
	}

	/** Edits the college and place on the profile screen and submits. */
	static void editAndSubmit(Activity a) {
		// One button does both steps: the first click enables the fields and shows Submit, the
		// second saves and shows Edit again.
		Button edit = (Button) a.findViewById(R.id.edit);
		edit.performClick();
		assertEquals("Submit", edit.getText().toString());
		assertTrue(a.findViewById(R.id.college_name).isEnabled());
		((EditText) a.findViewById(R.id.college_name)).setText("Hill College");
		((EditText) a.findViewById(R.id.place)).setText("Nashik");
		edit.performClick();
		assertEquals("Edit", edit.getText().toString());
	}

	/** Runs the service the profile screen started against the backend replacement; what it received. */
	static List<Map<String, String>> sentToServer() throws Exception {
		// The server is up before the service runs so its request is recorded; finally stops it
		// and frees port 8089.
		BackendServer server = BackendServer.start(8089);
		try {
			// The service must be the one the profile save started: MyIntentService.
			Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			assertEquals(MyIntentService.class.getName(), service.getComponent().getClassName());
			// startCommand(0, 1) delivers the intent with no flags and start id 1, running the
			// service's work.
			Robolectric.buildService(MyIntentService.class, service).create().startCommand(0, 1);
			List<Map<String, String>> sent = server.records("informationstore");
			// Polls for up to 100 × 50 ms for the record, and returns an empty list if none
			// arrives.
			for (int i = 0; i < 100 && sent.isEmpty(); i++) {
				Thread.sleep(50);
				sent = server.records("informationstore");
			}
			return sent;
		} finally {
			server.stop();
		}
	}

	@Test
	public void showEditSaveAndSendToServer() throws Exception {
		registeredUser();
		Activity a = Robolectric.setupActivity(ProfileActivity.class);
		assertEquals("Asha Rao", text(a, R.id.name));
		assertEquals("asha@example.com", text(a, R.id.emailid));
		assertEquals("City College", text(a, R.id.college_name));
		assertEquals("Pune", text(a, R.id.place));
		assertEquals("India", text(a, R.id.state));

		editAndSubmit(a);

		// A fresh activity reads the saved row, not the first activity's fields.
		Activity again = Robolectric.setupActivity(ProfileActivity.class);
		assertEquals("Hill College", text(again, R.id.college_name));
		assertEquals("Nashik", text(again, R.id.place));

		List<Map<String, String>> sent = sentToServer();
		assertEquals("Hill College", sent.get(0).get("college"));
		assertEquals("Nashik", sent.get(0).get("place"));
		assertEquals("asha@example.com", sent.get(0).get("email_id"));
	}

	@Test
	public void profileOfAUserWhoLoggedInThroughTheServerIsKeptAndSentOnce() throws Exception {
		// A fresh device: no local user row.
		Activity a = Robolectric.setupActivity(ProfileActivity.class);
		((EditText) a.findViewById(R.id.emailid)).setText("ravi@example.com");
		// The saved email comes only from the typed field, with no local user row to start from.
		editAndSubmit(a);

		Activity again = Robolectric.setupActivity(ProfileActivity.class);
		assertEquals("ravi@example.com Hill College Nashik",
				text(again, R.id.emailid) + " " + text(again, R.id.college_name) + " " + text(again, R.id.place));
		// The user is on the server already: the dashboards' one-time sync must not register them.
		assertEquals(1, new DataBaseHelper(a).getSyncStatus());
		List<Map<String, String>> sent = sentToServer();
		// Exactly one record: the save is sent once.
		assertEquals(1, sent.size());
		assertEquals("ravi@example.com Hill College", sent.get(0).get("email_id") + " " + sent.get(0).get("college"));
	}

	/**
	 * Native graphics mode gives real bitmaps, so the decoded and rotated widths can be checked.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void galleryPhotoIsShownRotatedAndKept() throws Exception {
		registeredUser();
		// A picture in the gallery: a media row, and the file where the media store keeps it.
		ContentValues row = new ContentValues();
		row.put(MediaStore.Images.Media.DISPLAY_NAME, "me.png");
		row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
		// The media store's DATA column gives the file path where the picture itself is then
		// written as a 40 × 20 PNG.
		Cursor c = resolver.query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		c.moveToFirst();
		File photo = new File(c.getString(0));
		photo.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", photo);

		Activity a = Robolectric.setupActivity(ProfileActivity.class);
		a.findViewById(R.id.viewImage).performClick();
		// Item 1 of the chooser picks from the gallery, and item 0 takes a camera photo.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The picked URI is handed back as the result, and the 40 × 20 picture is shown unrotated.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		assertEquals(40, picture(a).getWidth());

		// Each quarter-turn swaps width and height: right gives 20, right again 40, then left 20.
		a.findViewById(R.id.btright).performClick();
		assertEquals(20, picture(a).getWidth());
		a.findViewById(R.id.btright).performClick();
		assertEquals(40, picture(a).getWidth());
		a.findViewById(R.id.btleft).performClick();
		assertEquals(20, picture(a).getWidth());

		// Saving the profile after reopening keeps the photo.
		Activity again = Robolectric.setupActivity(ProfileActivity.class);
		// The reopened screen is expected at width 40, though the last picture shown was 20 wide.
		assertEquals(40, picture(again).getWidth());
		again.findViewById(R.id.edit).performClick();
		again.findViewById(R.id.edit).performClick();
		// Two clicks save the profile unchanged, and the photo must still be there afterwards.
		assertEquals(40, picture(Robolectric.setupActivity(ProfileActivity.class)).getWidth());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void cameraPhotoIsShownWhenStorageIsNotWritable() throws Exception {
		registeredUser();
		// A plain file where the photo's folder would be: the photo cannot be saved.
		File storage = Environment.getExternalStorageDirectory();
		storage.mkdirs();
		// A plain file named IIT takes the place where the photo's folder would go.
		new File(storage, "IIT").createNewFile();
		Activity a = Robolectric.setupActivity(ProfileActivity.class);
		a.findViewById(R.id.viewImage).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent take = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.getAction());
		// The camera returns its bitmap in the "data" extra, and it is shown at 40 wide even
		// though it cannot be saved.
		shadowOf(a).receiveResult(take, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)));
		assertEquals(40, picture(a).getWidth());
	}
}
