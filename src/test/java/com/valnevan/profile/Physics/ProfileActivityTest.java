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
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.valnevan.database.Physics.DataBaseHelper;
import com.valnevan.database.Physics.MyIntentService;
import com.velsavan.jeemainiitphy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

	@Before
	public void registeredUser() {
		new DataBaseHelper(RuntimeEnvironment.getApplication()).addContact("Asha Rao", "asha@example.com", "secret1",
				"City College", "India", "Pune", "9876543210", "F", "2000-01-01");
	}

	private String text(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	private Bitmap picture(Activity a) {
		return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.viewImage)).getDrawable()).getBitmap();
	}

	@Test
	public void showEditSaveAndSendToServer() throws Exception {
		Activity a = Robolectric.setupActivity(ProfileActivity.class);
		assertEquals("Asha Rao", text(a, R.id.name));
		assertEquals("asha@example.com", text(a, R.id.emailid));
		assertEquals("City College", text(a, R.id.college_name));
		assertEquals("Pune", text(a, R.id.place));
		assertEquals("India", text(a, R.id.state));

		Button edit = (Button) a.findViewById(R.id.edit);
		edit.performClick();
		assertEquals("Submit", edit.getText().toString());
		assertTrue(a.findViewById(R.id.college_name).isEnabled());
		((EditText) a.findViewById(R.id.college_name)).setText("Hill College");
		((EditText) a.findViewById(R.id.place)).setText("Nashik");
		edit.performClick();
		assertEquals("Edit", edit.getText().toString());

		Activity again = Robolectric.setupActivity(ProfileActivity.class);
		assertEquals("Hill College", text(again, R.id.college_name));
		assertEquals("Nashik", text(again, R.id.place));

		BackendServer server = BackendServer.start(8089);
		try {
			Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			assertEquals(MyIntentService.class.getName(), service.getComponent().getClassName());
			Robolectric.buildService(MyIntentService.class, service).create().startCommand(0, 1);
			List<Map<String, String>> sent = server.records("informationstore");
			for (int i = 0; i < 100 && sent.isEmpty(); i++) {
				Thread.sleep(50);
				sent = server.records("informationstore");
			}
			assertEquals("Hill College", sent.get(0).get("college"));
			assertEquals("Nashik", sent.get(0).get("place"));
			assertEquals("asha@example.com", sent.get(0).get("email_id"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void galleryPhotoIsShownRotatedAndKept() throws Exception {
		// A picture in the gallery: a media row, and the file where the media store keeps it.
		ContentValues row = new ContentValues();
		row.put(MediaStore.Images.Media.DISPLAY_NAME, "me.png");
		row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
		Cursor c = resolver.query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		c.moveToFirst();
		File photo = new File(c.getString(0));
		photo.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", photo);

		Activity a = Robolectric.setupActivity(ProfileActivity.class);
		a.findViewById(R.id.viewImage).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		assertEquals(40, picture(a).getWidth());

		a.findViewById(R.id.btright).performClick();
		assertEquals(20, picture(a).getWidth());
		a.findViewById(R.id.btright).performClick();
		assertEquals(40, picture(a).getWidth());
		a.findViewById(R.id.btleft).performClick();
		assertEquals(20, picture(a).getWidth());

		// Saving the profile after reopening keeps the photo.
		Activity again = Robolectric.setupActivity(ProfileActivity.class);
		assertEquals(40, picture(again).getWidth());
		again.findViewById(R.id.edit).performClick();
		again.findViewById(R.id.edit).performClick();
		assertEquals(40, picture(Robolectric.setupActivity(ProfileActivity.class)).getWidth());
	}
}
