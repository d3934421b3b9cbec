/*
 * Shows and edits one stored profile of name, email, college, place, state and photo path.
 * onCreate loads it as contact 1 from DataBaseHelper, and Submit writes it back through
 * updateContact. A photo from the camera or the gallery reaches onActivityResult, which records
 * its path in imagefullpath and in the database at once, while the displayed picture is kept in
 * bitmap or mBitmap. The Edit button toggles the fields between locked and editable, and Submit
 * saves them and starts MyIntentService. Two buttons rotate the displayed picture on screen only.
 */
package com.valnevan.profile.Physics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.valnevan.database.Physics.DataBaseHelper;
import com.valnevan.database.Physics.MyIntentService;
import com.velsavan.jeemainiitphy.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ProfileActivity extends Activity {

	Button edit;
	EditText name, college_name, emailid, state;
	ImageView viewImage;
	/**
	 * Picture decoded from a gallery file; each rotation replaces it with the rotated copy.
	 */
	Bitmap bitmap;
	boolean focasible = false;
	EditText place;
	Button btleft, btright;
	/**
	 * Bitmap taken from the camera result's extras; the rotate buttons replace it in the same way.
	 */
	private Bitmap mBitmap;
	private String path;
	/**
	 * Path written on Submit. DisplayContact compares the stored path with this same marker text,
	 * ignoring case, to show the default picture, so the two must stay equal.
	 */
	private String imagefullpath = "hell boy";
	private String fullPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_activity);

		name = (EditText) findViewById(R.id.name);
		college_name = (EditText) findViewById(R.id.college_name);

		viewImage = (ImageView) findViewById(R.id.viewImage);
		emailid = (EditText) findViewById(R.id.emailid);
		place = (EditText) findViewById(R.id.place);
		state = (EditText) findViewById(R.id.state);

		name.setTextColor(Color.BLACK);
		college_name.setTextColor(Color.BLACK);
		emailid.setTextColor(Color.BLACK);
		place.setTextColor(Color.BLACK);
		state.setTextColor(Color.BLACK);
		btright = (Button) findViewById(R.id.btright);
		btleft = (Button) findViewById(R.id.btleft);
		edit = (Button) findViewById(R.id.edit);
		// createDataBase errors are only logged, so getContact below still runs against whatever
		// database exists.
		db = new DataBaseHelper(this);
		try {
			db.createDataBase();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Only the first row is shown. With no row, the fields keep their layout text and
		// imagefullpath keeps the marker.
		Cursor c = db.getContact(1);
		if (c.moveToFirst())
			DisplayContact(c);

		viewImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				selectImage();

			}
		});

		edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The label is read once, before the Edit branch renames it. Without this copy,
				// one click on Edit would also fall into the Submit branch and save at once.
				String sbmt = edit.getText().toString();

				if (edit.getText().toString().equals("Edit")) {
					edit.setText("Submit");
					edit.setTextColor(Color.BLACK);
					edit.setBackgroundResource(R.drawable.custom_edittext_selector);
					name.setEnabled(true);
					name.requestFocus();
					emailid.setEnabled(true);
					college_name.setEnabled(true);
					place.setEnabled(true);
					state.setEnabled(true);

					name.setTextColor(Color.BLACK);
					college_name.setTextColor(Color.BLACK);
					emailid.setTextColor(Color.BLACK);
					place.setTextColor(Color.BLACK);
					state.setTextColor(Color.BLACK);

				}

				// Submit locks the fields, saves them, greys them after the save and restores the
				// Edit label. The catch only logs, so the label returns to Edit even when saving
				// throws.
				if (sbmt.equals("Submit")) {

					name.setTextColor(Color.BLACK);
					college_name.setTextColor(Color.BLACK);
					emailid.setTextColor(Color.BLACK);
					place.setTextColor(Color.BLACK);
					state.setTextColor(Color.BLACK);
					String user_name = name.getText().toString();

					String collegename = college_name.getText().toString();
					String email_id = emailid.getText().toString();
					String user_place = place.getText().toString();
					String user_state = state.getText().toString();
					try {
						
						name.setEnabled(false);
						emailid.setEnabled(false);
						college_name.setEnabled(false);
						place.setEnabled(false);
						state.setEnabled(false);

						// This writes imagefullpath: the stored path, or the photo taken or picked
						// since.
						db.updateContact(user_name, email_id, collegename,
								user_place,imagefullpath, user_state);

						name.setTextColor(Color.DKGRAY);

						college_name.setTextColor(Color.DKGRAY);

						emailid.setTextColor(Color.DKGRAY);
						place.setTextColor(Color.DKGRAY);

						state.setTextColor(Color.DKGRAY);
						startService(new Intent(getBaseContext(),MyIntentService.class));

					} catch (Exception e) {
						e.printStackTrace();
					}

					edit.setText("Edit");
					edit.setBackgroundResource(R.drawable.custom_edittext_selector);
					edit.setTextColor(Color.BLACK);

				}
			}
		});

		btleft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (bitmap != null) {
					Matrix mm = new Matrix();
					// Each click rotates the picture on screen by a further quarter turn.
					mm.postRotate(-90);

					// createBitmap with this matrix returns a new bitmap with width and height
					// swapped, so 640x480 becomes 480x640. The file at imagefullpath is not
					// rewritten, so the rotation is gone on the next load.
					bitmap = Bitmap.createBitmap(bitmap, 0, 0,
							bitmap.getWidth(), bitmap.getHeight(), mm, true);
					viewImage.setImageBitmap(bitmap);
				} else

				if (bitmap == null && mBitmap == null) {
					Toast.makeText(ProfileActivity.this,
							"Please Select any image", Toast.LENGTH_SHORT)
							.show();
				}
				// This is outside the else chain; only the latest photo's bitmap is kept.
				if (mBitmap != null) {

					Matrix mmm = new Matrix();
					mmm.postRotate(-90);

					mBitmap = Bitmap.createBitmap(mBitmap, 0, 0,
							mBitmap.getWidth(), mBitmap.getHeight(), mmm, true);
					viewImage.setImageBitmap(mBitmap);
				}

				
			}
		});

		btright.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Mirrors the left button with +90 degrees; four clicks in one direction bring the
				// picture back to its starting orientation.
				if (bitmap != null) {
					Matrix mm = new Matrix();
					mm.postRotate(90);

					bitmap = Bitmap.createBitmap(bitmap, 0, 0,
							bitmap.getWidth(), bitmap.getHeight(), mm, true);
					viewImage.setImageBitmap(bitmap);
				} else

				if (bitmap == null && mBitmap == null) {
					Toast.makeText(ProfileActivity.this,
							"Please Select any image", Toast.LENGTH_SHORT)
							.show();
				}

				if (mBitmap != null) {
					Matrix mmm = new Matrix();
					mmm.postRotate(90);

					mBitmap = Bitmap.createBitmap(mBitmap, 0, 0,
							mBitmap.getWidth(), mBitmap.getHeight(), mmm, true);
					viewImage.setImageBitmap(mBitmap);

				}

			}
		});

	}

	/**
	 * Resolves a content URI to the file path in its DATA column. getColumnIndexOrThrow throws
	 * IllegalArgumentException if that column is absent, and managedQuery ties the cursor to the
	 * activity's lifecycle.
	 */
	private String getPath(Uri newuri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(newuri, projection, null, null, null);
		startManagingCursor(cursor);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	DataBaseHelper db;

	/**
	 * Shows the bitmap and writes it as a JPEG, named by a timestamp, into an IIT folder on
	 * external storage. It returns the file's absolute path, or an empty string when the file
	 * can't be opened or written.
	 */
	public String findpathofimage(Bitmap btm) {

		viewImage.setImageBitmap(btm);

		String imgpath = new String();

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Quality 40 on the 0 to 100 scale; the whole image is compressed into memory before any
		// file is created.
		btm.compress(Bitmap.CompressFormat.JPEG, 40, bytes);

		String currentDateTimeString  = formattedDate();
		File f1 = new File(Environment.getExternalStorageDirectory()
				+ "/IIT");

		// The mkdir result is not checked. If the folder can't be made, opening the stream below
		// fails and the empty path is returned.
		if (!f1.exists()) {
			if (f1.mkdir()) {

			}
		}

		// Names have one-second resolution, so two saves in the same second share a name;
		// createNewFile then keeps the file and the stream overwrites it.
		File f = new File(f1 + File.separator + currentDateTimeString + ".jpg");

		try {
			f.createNewFile();

		} catch (IOException e3) {
			e3.printStackTrace();
		}

		// write the bytes in file
		FileOutputStream fo = null;

		try {
			fo = new FileOutputStream(f);

		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return imgpath;
		}
		try {

			fo.write(bytes.toByteArray());
			// The path is set only after the write succeeds, so a failed write returns the empty
			// string.
			imgpath = f.getAbsolutePath();

		} catch (IOException e) {
			e.printStackTrace();
		}

		// Closing has its own try so the stream is closed even after a failed write.
		try {
			fo.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return imgpath;

	}

	/**
	 * Formats the current time in the default time zone as yyyy-MM-dd HH:mm:ss, then removes the
	 * space and colons. That leaves 16 characters shaped like yyyy-MM-ddHHmmss.
	 */
	public String formattedDate(){
		String formattedDate = null;
		Date today = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		formattedDate=sdf.format(today);
		formattedDate=formattedDate.replace(" ", "");
		formattedDate=formattedDate.replace(":", "");
		return formattedDate;
	}
	/**
	 * Reads columns by position: 1 name, 2 email, 3 college, 4 place, 5 photo path and 6 state, so
	 * the query's column order must match. Copying column 5 into imagefullpath lets a Submit
	 * without a new photo write the same path back.
	 */
	private void DisplayContact(Cursor cm) {

		name.setText(cm.getString(1));
		emailid.setText(cm.getString(2));
		college_name.setText(cm.getString(3));
		place.setText(cm.getString(4));

		state.setText(cm.getString(6));
		imagefullpath = cm.getString(5);

		// The marker means no photo has been chosen. A path whose file is missing or can't be
		// decoded also falls back to the man1 drawable. A null path throws NullPointerException at
		// this comparison.
		if (cm.getString(5).equalsIgnoreCase("hell boy")) {

			viewImage.setImageDrawable(getResources().getDrawable(
					R.drawable.man1));

		}

		else if ((BitmapFactory.decodeFile(cm.getString(5))) == null) {
			viewImage.setImageDrawable(getResources().getDrawable(
					R.drawable.man1));
		}

		else {
			viewImage.setImageBitmap(BitmapFactory
					.decodeFile(cm.getString(5)));
		}

	}

	/**
	 * Request codes 1 and 2 link the camera and gallery choices to their branches in
	 * onActivityResult.
	 */
	private void selectImage() {

		final CharSequence[] options = { "Take Photo", "Choose from Gallery",
				"Cancel" };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Add Photo!");
		builder.setItems(options, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				// Choices are matched by label, so the options array and these comparisons must
				// change together.
				if (options[item].equals("Take Photo")) {
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);

					startActivityForResult(intent, 1);

				} else if (options[item].equals("Choose from Gallery")) {
					Intent intent = new Intent(
							Intent.ACTION_PICK,
							android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

					startActivityForResult(intent, 2);

				} else if (options[item].equals("Cancel")) {
					dialog.dismiss();

				}

			}

		});

		builder.show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, leaving the current picture and path as they
		// were.
		if (resultCode == RESULT_OK) {

			if (requestCode == 1) {
				// The camera bitmap is saved to a file because only a path is stored.
				mBitmap = (Bitmap) data.getExtras().get("data");
				bitmap = null;

				imagefullpath = findpathofimage(mBitmap);

				// The path is saved to the database at once, before Submit; if saving the file
				// failed, an empty path is stored.
				db.updateImagePath(imagefullpath);

			} else if (requestCode == 2) {
				// Queries the picked URI's DATA column for the file path; getColumnIndex returns
				// -1 if the column is absent.
				Uri selectedImage = data.getData();
				String[] filePath = { MediaStore.Images.Media.DATA };
				Cursor c = getContentResolver().query(selectedImage, filePath,
						null, null, null);
				c.moveToFirst();
				int columnIndex = c.getColumnIndex(filePath[0]);
				String picturePath = c.getString(columnIndex);
				c.close();
				// bitmap is set only from the gallery and mBitmap only from the camera; the
				// latest choice clears the other.
				bitmap = (BitmapFactory.decodeFile(picturePath));
				mBitmap = null;
				viewImage.setImageBitmap(bitmap);

				// Only the gallery file's path is stored and the file is not copied, so the
				// picture depends on that file staying in place.
				imagefullpath = picturePath;
				db.updateImagePath(imagefullpath);
			}

		}
	}

	@Override
	protected void onResume() {
		// Nothing is reloaded here; the fields keep what onCreate and later edits set.
		super.onResume();

	}

}
