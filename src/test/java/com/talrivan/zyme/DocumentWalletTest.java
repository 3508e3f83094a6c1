/*
 * Tests the document wallet. The add button opens the save screen, which gets an image through a
 * content picker and stores it in Realm under the chosen type. Each wallet tile opens the image
 * screen titled with its type. pickImage answers the picker with a small PNG served by the shadow
 * content resolver, and saved queries Realm by exact type to check what was stored. A save with no
 * type or no image is refused with a toast and stores nothing.
 */
package com.talrivan.zyme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.talrivan.zyme.model.DocumentImage;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DocumentWalletTest {

    private static RealmResults<DocumentImage> saved(String type) {
        return Realm.getDefaultInstance().where(DocumentImage.class).equalTo("type", type).findAll();
    }

    /** Answers the save screen's picker as the gallery would: a content Uri whose stream holds the image. */
    private static byte[] pickImage(DocumentSaveActivity save, String name) {
        save.findViewById(R.id.bt_pick_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(save).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 by 4 PNG is a real image that decodes but stays small. Its bytes are returned so the
        // caller can compare them with what was stored.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] bytes = png.toByteArray();
        Uri uri = Uri.parse("content://media/external/images/media/" + name);
        // A ByteArrayInputStream can be read only once, so each pick registers a fresh stream for
        // its own Uri.
        shadowOf(save.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
        // RESULT_OK with the Uri as data is the result the screen would get after a gallery pick.
        shadowOf(save).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        return bytes;
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        // Checking the component first means the screen is built only from an intent that truly
        // targets it, with extras such as title intact.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void savedDocumentShowsUnderItsTileAndOtherTilesSayNone() {
        DocumentWalletActivity wallet = Robolectric.setupActivity(DocumentWalletActivity.class);
        wallet.findViewById(R.id.addDocument).performClick();
        DocumentSaveActivity save = open(shadowOf(wallet).getNextStartedActivity(), DocumentSaveActivity.class);

        String name = "insurance";
        ((Spinner) save.findViewById(R.id.spinner_document_type)).setSelection(2);
        byte[] bytes = pickImage(save, name);
        save.findViewById(R.id.bt_save_document).performClick();

        // A successful save finishes the save screen.
        assertTrue(save.isFinishing());
        RealmResults<DocumentImage> insurance = saved("Insurance");
        assertEquals(1, insurance.size());
        assertArrayEquals(bytes, insurance.get(0).getImage());

        wallet.findViewById(R.id.Insurance).performClick();
        Intent tile = shadowOf(wallet).getNextStartedActivity();
        assertEquals("Insurance", tile.getStringExtra("title"));
        DocumentImageActivity images = open(tile, DocumentImageActivity.class);
        LinearLayout list = images.findViewById(R.id.ll_document_images);
        assertEquals(1, list.getChildCount());
        // Each image view carries the picked name as its content description, which is how the
        // saved document is identified here.
        assertEquals(name, list.getChildAt(0).getContentDescription());
        assertEquals(View.GONE, images.findViewById(R.id.tv_no_document).getVisibility());

        // Nothing is saved under PUC: its tile opens on the "none" message.
        wallet.findViewById(R.id.puc).performClick();
        tile = shadowOf(wallet).getNextStartedActivity();
        assertEquals("PUC", tile.getStringExtra("title"));
        images = open(tile, DocumentImageActivity.class);
        assertEquals(0, ((LinearLayout) images.findViewById(R.id.ll_document_images)).getChildCount());
        assertEquals(View.VISIBLE, images.findViewById(R.id.tv_no_document).getVisibility());
    }

    @Test
    public void tilesOpenTheirOwnTitles() {
        DocumentWalletActivity wallet = Robolectric.setupActivity(DocumentWalletActivity.class);
        // Parallel arrays. Each click is checked at once, so the next started intent belongs to
        // that tile.
        int[] tiles = {R.id.licence, R.id.Insurance, R.id.registration, R.id.puc};
        String[] titles = {"Licence", "Insurance", "Registration", "PUC"};
        for (int i = 0; i < tiles.length; i++) {
            wallet.findViewById(tiles[i]).performClick();
            assertEquals(titles[i], shadowOf(wallet).getNextStartedActivity().getStringExtra("title"));
        }
    }

    @Test
    public void saveWithoutTypeOrImageIsRefused() {
        DocumentSaveActivity save = Robolectric.setupActivity(DocumentSaveActivity.class);
        // An image with no type is refused first, with the no-type toast.
        pickImage(save, "untyped");
        save.findViewById(R.id.bt_save_document).performClick();
        assertEquals(save.getString(R.string.java_document_save_no_type), ShadowToast.getTextOfLatestToast());

        save = Robolectric.setupActivity(DocumentSaveActivity.class);
        ((Spinner) save.findViewById(R.id.spinner_document_type)).setSelection(3);
        save.findViewById(R.id.bt_save_document).performClick();
        assertEquals(save.getString(R.string.java_document_save_no_image), ShadowToast.getTextOfLatestToast());

        // A cancelled picker leaves the screen without an image too.
        save.findViewById(R.id.bt_pick_image).performClick();
        // A cancelled result carries no data intent, and the screen must still treat the image as
        // missing.
        shadowOf(save).receiveResult(shadowOf(save).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        save.findViewById(R.id.bt_save_document).performClick();
        assertEquals(save.getString(R.string.java_document_save_no_image), ShadowToast.getTextOfLatestToast());

        assertEquals(0, saved("Registration").size());
        // Refusals leave the save screen open.
        assertTrue(!save.isFinishing());
    }
}
