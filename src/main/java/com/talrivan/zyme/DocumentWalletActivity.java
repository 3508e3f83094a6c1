/*
 * Shows a document wallet screen with four document tiles, an add button and a toolbar. Each
 * tile's click opens DocumentImageActivity and passes one entry of a string array resource as the
 * "title" extra, while the add button opens DocumentSaveActivity. onCreate must load the layout,
 * views and array before the four tile methods attach their listeners. Pressing the toolbar home
 * arrow closes the screen.
 */
package com.talrivan.zyme;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivan.zyme.model.DocumentImage;
import com.talrivan.zyme.utility.UtilityMethod;

import java.util.ArrayList;

public class DocumentWalletActivity extends AppCompatActivity {

    RelativeLayout relativeLayout_insurance, relativeLayout_registration,
            relativeLayout_puc, relativeLayout_licence, relativeLayout_container;
    Button btAddDocument;
    Toolbar toolbar_Document;
    TextView textView_Title;
    String[] document_array;
    ArrayList<DocumentImage> fileList;
    String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_wallet);
        relativeLayout_insurance = (RelativeLayout) findViewById(R.id.Insurance);
        relativeLayout_licence = (RelativeLayout) findViewById(R.id.licence);
        relativeLayout_puc = (RelativeLayout) findViewById(R.id.puc);
        relativeLayout_registration = (RelativeLayout) findViewById(R.id.registration);
        // The tile listeners read indexes 1 through 4 of this array, so the resource needs at
        // least five entries or a tap throws ArrayIndexOutOfBoundsException; index 0 is not read
        // by this class.
        document_array = getResources().getStringArray(R.array.java_document_save_active_array);
        UtilityMethod.setClevertap("Document Wallet Activity",this);
        btAddDocument = (Button) findViewById(R.id.addDocument);
        btAddDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent document = new Intent(DocumentWalletActivity.this, DocumentSaveActivity.class);
                startActivity(document);
            }
        });

        relativeLayout_container = (RelativeLayout) findViewById(R.id.relative_container);
        toolbar_Document = (Toolbar) findViewById(R.id.toolbar_common);
        textView_Title = (TextView) findViewById(R.id.toolbar_title_common);
        textView_Title.setText(getString(R.string.java_document_wallet_set_text));
        fileList = new ArrayList<>();
        // The guard skips action bar setup when the layout has no toolbar_common view, so up
        // navigation is then unavailable.
        if (toolbar_Document != null) {
            setSupportActionBar(toolbar_Document);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Clearing the built-in title leaves textView_Title as the only visible heading.
            getSupportActionBar().setTitle(null);

        }
        // These calls must follow the findViewById lookups above, since each method dereferences
        // its layout field and would throw if that field were still null.
        insurance();
        registration();
        puc();
        licence();
    }

    /**
     * Insurance maps to index 2 of document_array, not to its position in the call order.
     */
    public void insurance(){
        relativeLayout_insurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DocumentWalletActivity.this, DocumentImageActivity.class);
                intent.putExtra("title", document_array[2]);
                // With FLAG_ACTIVITY_NO_HISTORY the opened screen is not kept in the back stack,
                // so leaving it removes it and Back from any later screen skips past it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);
            }
        });
    }
    public void registration(){
        relativeLayout_registration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DocumentWalletActivity.this, DocumentImageActivity.class);
                intent.putExtra("title",document_array[3]);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);
            }
        });
    }
    public void puc(){
        relativeLayout_puc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DocumentWalletActivity.this, DocumentImageActivity.class);
                intent.putExtra("title", document_array[4]);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);
            }
        });
    }
    /**
     * Licence takes index 1, so the tile-to-index mapping is licence 1, insurance 2, registration
     * 3, puc 4.
     */
    public void licence(){
        relativeLayout_licence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DocumentWalletActivity.this, DocumentImageActivity.class);
                intent.putExtra("title", document_array[1]);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home id is the toolbar's up arrow enabled in onCreate, and finishing returns to the
        // previous screen; the super call still runs afterwards and its result is returned.
        if (id == android.R.id.home) {
            this.finish();

        }
        return super.onOptionsItemSelected(item);
    }
}
