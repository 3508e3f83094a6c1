/*
 * Saving happens in three steps. The pick button starts the system content picker;
 * onActivityResult reads the chosen image into the image field, notes its name and previews it;
 * save checks the type and image and writes a DocumentImage in a Realm transaction. The image and
 * imageName fields hold the last successful pick until save uses them.
 */
package com.talrivan.zyme;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivan.zyme.model.DocumentImage;
import com.talrivan.zyme.utility.UtilityMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import io.realm.Realm;

/**
 * Picks a document type and an image through the system picker and saves both as a
 * DocumentImage. Entry 0 of the type list is a prompt, so it cannot be saved.
 */
public class DocumentSaveActivity extends AppCompatActivity {

    /**
     * Must match the request code checked in onActivityResult.
     */
    static final int PICK_IMAGE = 1;
    Toolbar toolbar_Document;
    TextView textView_Title;
    Spinner spinner_type;
    ImageView imageView_preview;
    Button btPickImage, btSave;
    /**
     * Loaded in onCreate; save stores the entry at the spinner's position as the document type.
     */
    String[] document_array;
    /**
     * Null until a pick succeeds; a later pick replaces it.
     */
    byte[] image;
    String imageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_save);
        UtilityMethod.setClevertap("Document Save Activity", this);
        document_array = getResources().getStringArray(R.array.java_document_save_active_array);
        toolbar_Document = (Toolbar) findViewById(R.id.toolbar_common);
        textView_Title = (TextView) findViewById(R.id.toolbar_title_common);
        textView_Title.setText(getString(R.string.java_document_save_set_text));
        if (toolbar_Document != null) {
            setSupportActionBar(toolbar_Document);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(null);
        }
        spinner_type = (Spinner) findViewById(R.id.spinner_document_type);
        imageView_preview = (ImageView) findViewById(R.id.iv_document_preview);
        btPickImage = (Button) findViewById(R.id.bt_pick_image);
        btPickImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_GET_CONTENT with an image MIME type lets any app that provides images
                // answer.
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_IMAGE);
            }
        });
        btSave = (Button) findViewById(R.id.bt_save_document);
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a different request code or a result without a URI leaves the earlier
        // image in place.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null)
            return;
        Uri uri = data.getData();
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Copies the stream in 8192-byte chunks until read returns -1. For example, a
            // 20000-byte image takes reads of 8192, 8192 and 3616 bytes.
            while ((n = in.read(buffer)) != -1)
                out.write(buffer, 0, n);
            in.close();
            // image is set only after the whole stream has been read, so a failed read keeps the
            // previous pick.
            image = out.toByteArray();
            // The last URI segment serves as the name; what it holds depends on the provider that
            // returned the URI.
            imageName = uri.getLastPathSegment();
            imageView_preview.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.java_document_save_read_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Refuses a save without a chosen type or image; otherwise stores it and closes the screen.
     */
    void save() {
        final int position = spinner_type.getSelectedItemPosition();
        // Position 0 is the prompt, and -1 means nothing is selected; both are refused.
        if (position <= 0) {
            Toast.makeText(this, getString(R.string.java_document_save_no_type), Toast.LENGTH_SHORT).show();
            return;
        }
        if (image == null) {
            Toast.makeText(this, getString(R.string.java_document_save_no_image), Toast.LENGTH_SHORT).show();
            return;
        }
        Realm realm = Realm.getDefaultInstance();
        // executeTransaction runs the block synchronously and commits it, so the Realm can be
        // closed right after.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                DocumentImage documentImage = new DocumentImage();
                documentImage.setName(imageName);
                // The type comes from document_array by spinner position, so it matches what the
                // user saw only if the spinner lists that array in the same order.
                documentImage.setType(document_array[position]);
                documentImage.setImage(image);
                realm.copyToRealm(documentImage);
            }
        });
        realm.close();
        Toast.makeText(this, getString(R.string.java_document_save_saved), Toast.LENGTH_SHORT).show();
        // The screen closes only after a successful save; the refusal paths above leave it open.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
