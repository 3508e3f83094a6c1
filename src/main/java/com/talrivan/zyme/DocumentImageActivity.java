/*
 * Queries Realm once in onCreate for DocumentImage rows whose type equals the "title" extra. Each
 * row's bytes are decoded into a new ImageView added to the layout. The toolbar's up button closes
 * the screen.
 */
package com.talrivan.zyme;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivan.zyme.model.DocumentImage;
import com.talrivan.zyme.utility.UtilityMethod;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Shows every saved DocumentImage whose type is the "title" extra, or says there are none.
 */
public class DocumentImageActivity extends AppCompatActivity {

    Toolbar toolbar_Document;
    TextView textView_Title, textView_NoDocument;
    LinearLayout linearLayout_images;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_image);
        UtilityMethod.setClevertap("Document Image Activity", this);
        // The same extra serves as the toolbar text and as the exact type to match in the query.
        title = getIntent().getStringExtra("title");
        toolbar_Document = (Toolbar) findViewById(R.id.toolbar_common);
        textView_Title = (TextView) findViewById(R.id.toolbar_title_common);
        textView_Title.setText(title);
        // The layout may have no toolbar, so the action bar is set up only when one is found.
        if (toolbar_Document != null) {
            setSupportActionBar(toolbar_Document);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(null);
        }
        textView_NoDocument = (TextView) findViewById(R.id.tv_no_document);
        linearLayout_images = (LinearLayout) findViewById(R.id.ll_document_images);

        Realm realm = Realm.getDefaultInstance();
        // equalTo matches the type exactly and case-sensitively.
        RealmResults<DocumentImage> documents = realm.where(DocumentImage.class).equalTo("type", title).findAll();
        if (documents.size() == 0) {
            textView_NoDocument.setVisibility(View.VISIBLE);
        }
        for (DocumentImage document : documents) {
            byte[] image = document.getImage();
            ImageView imageView = new ImageView(this);
            imageView.setAdjustViewBounds(true);
            imageView.setContentDescription(document.getName());
            // BitmapFactory returns null for bytes it cannot decode, which leaves that ImageView
            // blank rather than failing.
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
            linearLayout_images.addView(imageView);
        }
        // The Realm is closed only after the loop, because the results and their images are read
        // from the open instance.
        realm.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow only finishes this screen; super still gets the item.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
